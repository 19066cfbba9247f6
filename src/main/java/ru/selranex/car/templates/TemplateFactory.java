package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.b0_2;

import java.util.Vector;

import org.json.JSONObject;

import ru.selranex.logging.Log;

public class TemplateFactory 
{
	private static final String TAG = "Grym/Car/T/Factory";

	private final CarContext mContext;
	private final ActionListener mActionListener;
	/**
	 * The first creator whose name matches wins, so the order matters only if two creators share a
	 * name.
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
	 * Error screen with a single Exit action that calls finishOnCriticalError(). The app icon is
	 * added only when IconFactory finds it.
	 */
	public b0_2 crashMessage(String shortText, String longText) {

		MessageTemplate.a_2 builder = new MessageTemplate.a_2(longText)
				.d(shortText)
				.a(new Action.a_2()
						.d("Exit")
						.c(() -> mActionListener.finishOnCriticalError())
						.a());

		CarIcon iconMaybe = IconFactory.get(mContext, "AppIcon");
		if (iconMaybe != null) {
			builder.c(iconMaybe);
		}

		return builder.b();
	}

	/**
	 * Null input, an unknown name, a null result or any Throwable from a creator all turn into an
	 * error template instead of propagating.
	 */
	public b0_2 create(String what, String pageName, JSONObject data)
	{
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

			b0_2 template = creatorMaybe.create(mContext, pageName, data, mActionListener);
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
			// Throwable, not just Exception, so Errors raised by a creator also end in the error
			// screen.
			Log.e(TAG, "Template creation exception: ", t);
			return crashMessage(t.toString(), what, pageName, data.toString());
		}
	}

	/**
	 * Logs the full JSON and shows "what.pageName Factory Error" as the title. For example,
	 * "Settings" and "Main" give "Settings.Main Factory Error".
	 */
	private b0_2 crashMessage(String reason, String what, String pageName, String dataStr)
	{
		Log.e(TAG, "Returning error stub template for " + what + "." + pageName + ": " + reason + " DATA: " + dataStr);
		return crashMessage(what + "." + pageName + " Factory Error", reason);
	}
}
