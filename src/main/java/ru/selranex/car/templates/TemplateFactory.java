/*
 * Turns a template name, page name and JSON data into a car screen. It finds the registered
 * creator whose templateName matches and delegates to it. A null argument, unknown name, null
 * result or thrown error gives a logged error message screen instead of an exception. The class
 * also builds standalone error and continue-in-car message screens, whose buttons report back
 * through the shared ActionListener.
 */
package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Template;

import java.util.Vector;

import org.json.JSONObject;

import ru.selranex.logging.Log;

public class TemplateFactory 
{
	private static final String TAG = "Grym/Car/T/Factory";

	private final CarContext mContext;
	private final ActionListener mActionListener;
	/**
	 * Creators are scanned in this order and the first name match wins, so a duplicate name
	 * shadows any later entry.
	 */
	private final Vector<TemplateCreator> mCreators;
	
	public TemplateFactory(CarContext context, ActionListener actionListener)
	{
		mContext = context;
		mActionListener = actionListener;
		
		mCreators = new Vector<>();
		mCreators.add(new Search());
		mCreators.add(new SearchResult());
		mCreators.add(new ObjectInfo());
		mCreators.add(new PlaceListNavigation());
		mCreators.add(new RoutePreviewNavigation());
		mCreators.add(new Navigation());
		mCreators.add(new Message());
		mCreators.add(new Settings());
		mCreators.add(new Rubrics());
	}

	/**
	 * Builds an error screen with longText as the body, shortText as the title and one Exit action
	 * that calls finishOnCriticalError. The app icon is added only when IconFactory finds it.
	 */
	public Template crashMessage(String shortText, String longText) {

		MessageTemplate.Builder builder = new MessageTemplate.Builder(longText)
				.setTitle(shortText)
				.addAction(new Action.Builder()
						.setTitle("Exit")
						.setOnClickListener(() -> mActionListener.finishOnCriticalError())
						.build());

		CarIcon iconMaybe = IconFactory.get(mContext, "AppIcon");
		if (iconMaybe != null) {
			builder.setIcon(iconMaybe);
		}

		return builder.build();
	}

	/**
	 * "Continue in the car" message: the app's name as the title and a button that reports the
	 * tap. With an empty title and button text (the in-progress variant) only the message shows.
	 */
	public Template continueInCarMessage(String title, String buttonText, String message) {
		MessageTemplate.Builder builder = new MessageTemplate.Builder(message);
		if (!title.isEmpty())
			builder.setTitle(title);
		if (!buttonText.isEmpty())
			builder.addAction(new Action.Builder()
					.setTitle(buttonText)
					.setOnClickListener(() -> mActionListener.tapOnContinueInCar())
					.build());
		else
			builder.setLoading(true);

		CarIcon iconMaybe = IconFactory.get(mContext, "AppIcon");
		// The icon appears only together with the button, so the in-progress variant shows no
		// icon.
		if (iconMaybe != null && !buttonText.isEmpty())
			builder.setIcon(iconMaybe);
		return builder.build();
	}

	public Template create(String what, String pageName, JSONObject data)
	{
		// mContext is checked too, but only the three arguments appear in the error text, each
		// shown as <null> when missing.
		if (mContext == null || what == null || data == null || pageName == null)
		{
			return crashMessage("Parameters cannot be null",
					what == null ? "<null>" : what,
					pageName == null ? "<null>" : pageName,
					data != null ? data.toString() : "<null>");
		}

		try
		{
			Log.i(TAG, "Get " + what + "." + pageName);

			TemplateCreator creatorMaybe = null;

			for (TemplateCreator creator : mCreators)
			{
				if (what.equals(creator.templateName()))
				{
					creatorMaybe = creator;
					break;
				}
			}

			if (creatorMaybe == null)
			{
				return crashMessage("Could not find creator for template", what, pageName, data.toString());
			}

			Template template = creatorMaybe.create(mContext, pageName, data, mActionListener);
			if (template == null)
			{
				return crashMessage("Creator returned null template", what, pageName, data.toString());
			}
			else
			{
				return template;
			}
		}
		catch (Throwable t)
		{
			// Throwable is caught, so runtime exceptions and Errors from a creator also become an
			// error screen, with the throwable's toString as the body.
			Log.e(TAG, "Template creation exception: ", t);
			return crashMessage(t.toString(), what, pageName, data.toString());
		}
	}

	/**
	 * Logs the full data, then builds the error screen titled from the template and page. For
	 * example, what Settings and page main give the title "Settings.main Factory Error", with the
	 * reason as the body.
	 */
	private Template crashMessage(String reason, String what, String pageName, String dataStr)
	{
		Log.e(TAG, "Returning error stub template for " + what + "." + pageName + ": " + reason + " DATA: " + dataStr);
		return crashMessage(what + "." + pageName + " Factory Error", reason);
	}
}
