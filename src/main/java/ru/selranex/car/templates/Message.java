/*
 * Builds a MessageTemplate from a screen's JSON config: the message text, a title, an icon and
 * optional buttons. The icon comes from "MessageIcon" through IconFactory, and the application
 * icon is used when that field is empty. Each entry of "Buttons" becomes an Action, and its click
 * is reported to the ActionListener with the screen element id and the button's "Id".
 */
package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.ParkedOnlyOnClickListener;
import androidx.car.app.model.Template;

import org.json.JSONArray;
import org.json.JSONObject;

public class Message implements TemplateCreator{
	private static final String TAG = "Grym/Car/T/Message";

        public static String TEMPLATE_NAME = "Message";

	public Message(){
	}

	public String templateName(){
		return TEMPLATE_NAME;
	}
                
	public Template create(CarContext carContext, String id, JSONObject screenElementConfig, final ActionListener actionListener) throws Exception{ 
		// optString gives "" when "Message" is absent, and that empty text is passed to the
		// builder.
		MessageTemplate.Builder b = new MessageTemplate.Builder(screenElementConfig.optString("Message"))
                        .setTitle(Helper.getTitle(carContext, screenElementConfig));
                CarIcon icon = null;
                String iconId = screenElementConfig.optString("MessageIcon");
                if(iconId != null && !iconId.isEmpty()){
                        icon = IconFactory.get(carContext, iconId);
                }
                else{
                        icon = IconFactory.get(carContext, IconFactory.ID_APP_ICON);
                }
                if(icon != null) b.setIcon(icon);
                JSONArray buttons = screenElementConfig.optJSONArray("Buttons");
                if(buttons != null && buttons.length() > 0){
                        for(int i = 0; i < buttons.length(); ++i){
                                // Each entry must be a JSON object. Otherwise optJSONObject
                                // returns null and the next line throws out of create.
                                JSONObject button = buttons.optJSONObject(i);
                                Action.Builder ab = new Action.Builder().setTitle(button.optString("Title"));
                                CarIcon action_icon = IconFactory.get(carContext, button.optString("Icon"));
                                if(action_icon != null) ab.setIcon(action_icon);
                                // ParkedOnly buttons are wrapped so the library runs the click
                                // only while the car is parked. In both branches the button "Id"
                                // is read when the button is clicked, not when it is built.
                                if(button.optBoolean("ParkedOnly")){
                                        ab.setOnClickListener(ParkedOnlyOnClickListener.create(() -> actionListener.clicked(id, button.optString("Id"), null)));
                                }
                                else{
                                        ab.setOnClickListener(() -> actionListener.clicked(id, button.optString("Id"), null));
                                }
                                b.addAction(ab.build());
                        }
                }
		return b.build();
	}    
}
