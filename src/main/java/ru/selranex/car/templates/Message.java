package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.ParkedOnlyOnClickListener;
import androidx.car.app.model.b0_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a message template from the config keys "Message", "MessageIcon" and "Buttons", plus the
 * title read by Helper.
 */
public class Message implements TemplateCreator{
	private static final String TAG = "Grym/Car/T/Message";

        public static String TEMPLATE_NAME = "Message";

	public Message(){
	}

	public String templateName(){
		return TEMPLATE_NAME;
	}
                
	public b0_2 create(CarContext carContext, String id, JSONObject screenElementConfig, final ActionListener actionListener) throws Exception{ 
		MessageTemplate.a_2 b = new MessageTemplate.a_2(screenElementConfig.optString("Message"))
                        .d(Helper.getTitle(carContext, screenElementConfig));
                CarIcon icon = null;
                // optString returns "" for a missing key. An empty value falls back to the
                // application icon.
                String iconId = screenElementConfig.optString("MessageIcon");
                if(iconId != null && !iconId.isEmpty()){
                        icon = IconFactory.get(carContext, iconId);
                }
                else{
                        icon = IconFactory.get(carContext, IconFactory.ID_APP_ICON);
                }
                if(icon != null) b.c(icon);
                JSONArray buttons = screenElementConfig.optJSONArray("Buttons");
                if(buttons != null && buttons.length() > 0){
                        for(int i = 0; i < buttons.length(); ++i){
                                // Each "Buttons" entry must be an object. Otherwise this is null,
                                // the next line throws, and the exception leaves create().
                                JSONObject button = buttons.optJSONObject(i);
                                Action.a_2 ab = new Action.a_2().d(button.optString("Title"));
                                // A missing "Icon" gives "", for which IconFactory returns null,
                                // so the button has no icon.
                                CarIcon action_icon = IconFactory.get(carContext, button.optString("Icon"));
                                if(action_icon != null) ab.b(action_icon);
                                if(button.optBoolean("ParkedOnly")){
                                        // A button clicked while driving does nothing. A click
                                        // reports the screen id and the button's "Id".
                                        ab.c(ParkedOnlyOnClickListener.create(() -> actionListener.clicked(id, button.optString("Id"), null)));
                                }
                                else{
                                        ab.c(() -> actionListener.clicked(id, button.optString("Id"), null));
                                }
                                b.a(ab.a());
                        }
                }
		return b.b();
	}    
}
