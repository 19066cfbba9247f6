/*
 * Screen builder contract: templateName is the key TemplateFactory matches, and create turns page
 * JSON into a car Template.
 */
package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.Template;

import org.json.JSONObject;

public interface TemplateCreator
{
	String templateName();
	Template create(CarContext context, String pageName, JSONObject data, ActionListener actionListener) throws Exception;
}
