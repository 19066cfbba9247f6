package ru.selranex.car.templates;

import android.graphics.Color;

import androidx.car.app.CarContext;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.b0_2;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;

import org.json.JSONObject;

import ru.selranex.car.CarService;

public class Navigation implements TemplateCreator{
	private static final String TAG = "Grym/Car/T/Nav";

	//Background color of the navigation template
	private static final int backgroundColor = Color.parseColor("#448B47"); 

	public Navigation(){
	}

	public String templateName(){
		return "Navigation";
	}

        private boolean isStateValid(JSONObject state){
                // Valid when the state exists and at least one of ManeuverIcon or ManeuverTitle is
                // non-empty.
                return state != null && !(state.optString("ManeuverIcon").isEmpty() && state.optString("ManeuverTitle").isEmpty());
        }
                
	public b0_2 create(CarContext carContext, String id, JSONObject screenElementConfig, final ActionListener actionListener) throws Exception{
        
		NavigationTemplate.a_2 b = new NavigationTemplate.a_2().c(CarColor.createCustom(backgroundColor, backgroundColor));

                ActionStrip nonMapStrip = null, mapStrip = null;

                // Without level 2 all actions share one strip, and Panning and WhereAmI are
                // dropped from it. From level 2 on, map controls go to a separate map strip.
                if(!CarService.isLevelSupported(carContext, 2)){
                        nonMapStrip = ActionFactory.getStrip(carContext, actionListener, screenElementConfig);
                }
                else {
                        nonMapStrip = ActionFactory.getNonMapStrip(carContext, actionListener, screenElementConfig);
                        mapStrip = ActionFactory.getMapStrip(carContext, actionListener, screenElementConfig);
                }
		if(nonMapStrip != null){
			b.b(nonMapStrip);
		}
		if(mapStrip != null){
			b.e(mapStrip);
		}
                // In free roam the template gets no travel estimate and no routing info.
                if(!screenElementConfig.optBoolean("FreeRoam")){
                        JSONObject state = screenElementConfig.optJSONObject("State");
                        JSONObject arrivalInfo = screenElementConfig.optJSONObject("ArrivalInfo");

                        // A valid state wins over ArrivalInfo, even when both are present.
                        if(isStateValid(state)){
                                b.d(NavigationHelper.createTravelEstimate(state));
                                b.f(NavigationHelper.createNavigationInfo(carContext, state));
                        }
                        else if(arrivalInfo != null){
                                b.f(NavigationHelper.createArrivalInfo(arrivalInfo));
                        }
                        else{
                                //Fallback routing info when neither state nor arrival info is given
                                RoutingInfo ri = new RoutingInfo.a_2().c(true).a();
                                b.f(ri);
                        }                
                }       
		return b.a();
	}
}
