/*
 * Builds the NavigationTemplate from a screen's JSON config, with a fixed custom background color.
 * Actions go through ActionFactory, either in one strip or split into map and non-map strips,
 * depending on whether CarService reports car API level 2 as supported. Unless "FreeRoam" is set,
 * the template's travel estimate and navigation info are filled from the "State" or "ArrivalInfo"
 * objects through NavigationHelper.
 */
package ru.selranex.car.templates;

import android.graphics.Color;

import androidx.car.app.CarContext;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.Template;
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

        /**
         * A state is valid when it exists and at least one of ManeuverIcon or ManeuverTitle is
         * non-empty. For example, {"ManeuverTitle":"Turn"} is valid but {} is not.
         */
        private boolean isStateValid(JSONObject state){
                return state != null && !(state.optString("ManeuverIcon").isEmpty() && state.optString("ManeuverTitle").isEmpty());
        }
                
	public Template create(CarContext carContext, String id, JSONObject screenElementConfig, final ActionListener actionListener) throws Exception{
        
		// The same color is passed for both the regular and the dark variant, so the background
		// stays the same in either host theme.
		NavigationTemplate.Builder b = new NavigationTemplate.Builder().setBackgroundColor(CarColor.createCustom(backgroundColor, backgroundColor));

                ActionStrip nonMapStrip = null, mapStrip = null;

                // Worked case for the ids ["ZoomIn","Search","WhereAmI"]: below level 2 the single
                // strip holds ZoomIn and Search, and WhereAmI is dropped. At level 2 the action
                // strip holds Search and the map strip holds ZoomIn and WhereAmI.
                if(!CarService.isLevelSupported(carContext, 2)){
                        nonMapStrip = ActionFactory.getStrip(carContext, actionListener, screenElementConfig);
                }
                else {
                        nonMapStrip = ActionFactory.getNonMapStrip(carContext, actionListener, screenElementConfig);
                        mapStrip = ActionFactory.getMapStrip(carContext, actionListener, screenElementConfig);
                }
		if(nonMapStrip != null){
			b.setActionStrip(nonMapStrip);
		}
		if(mapStrip != null){
			b.setMapActionStrip(mapStrip);
		}
                // In free-roam mode neither a travel estimate nor navigation info is set.
                if(!screenElementConfig.optBoolean("FreeRoam")){
                        JSONObject state = screenElementConfig.optJSONObject("State");
                        JSONObject arrivalInfo = screenElementConfig.optJSONObject("ArrivalInfo");

                        // A valid State is used in preference to ArrivalInfo. A missing or empty
                        // state falls through to ArrivalInfo, and then to a loading RoutingInfo.
                        if(isStateValid(state)){
                                b.setDestinationTravelEstimate(NavigationHelper.createTravelEstimate(state));
                                b.setNavigationInfo(NavigationHelper.createNavigationInfo(carContext, state));
                        }
                        else if(arrivalInfo != null){
                                b.setNavigationInfo(NavigationHelper.createArrivalInfo(arrivalInfo));
                        }
                        else{
                                //Fallback routing info when neither state nor arrival info is given
                                RoutingInfo ri = new RoutingInfo.Builder().setLoading(true).build();
                                b.setNavigationInfo(ri);
                        }                
                }       
		return b.build();
	}
}
