/*
 * Builds a car list screen from JSON data: a header with a title, a back or app-icon action and an
 * optional action strip, then a loading state, a no-items message or one list of rows. In normal
 * mode each entry becomes either a toggle row or a browsable row. In radio mode the rows are plain
 * and the list's own selection picks the entry. Row taps, toggles and radio selections all call
 * ActionListener.clicked with the page name and the entry Id.
 */
package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Toggle;
import androidx.car.app.model.Template;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.selranex.car.CarService;

public class Settings implements TemplateCreator
{
	private static final String TAG = "Grym/Car/T/Setings";

	public static final String TEMPLATE_NAME = "Settings";

	@Override
	public String templateName()
	{
		return TEMPLATE_NAME;
	}

	/**
	 * Builds a plain row with an optional icon. The row is browsable only when asked, and
	 * clickable only when subID is non-empty. Radio mode passes null, so its rows take no taps of
	 * their own and the list handles selection.
	 */
	private Row createBrowsable(CarContext context, String text, String page, String subID, ActionListener listener, String iconName, boolean browsable)
	{
		Row.Builder builder = new Row.Builder().setTitle(text);

		CarIcon iconMaybe = IconFactory.get(context, iconName);
		if (iconMaybe != null) {
			builder.setImage(iconMaybe);
		}
		if (browsable) {
			builder.setBrowsable(browsable);
		}
		if (subID != null && !subID.isEmpty())
		{
			builder.setOnClickListener(() ->
			{
				listener.clicked(page, subID, null);
			});
		}

		return builder.build();
	}

	/**
	 * Builds a row with a switch preset to isOn. The toggle callback ignores the new value and
	 * reports only the entry Id, so the new state is not passed on.
	 */
	private Row createItemToggleable(CarContext context, String text, boolean isOn, String page, String id, String iconName, ActionListener listener)
	{
		Row.Builder builder = new Row.Builder().setTitle(text);
		CarIcon iconMaybe = IconFactory.get(context, iconName);
		if (iconMaybe != null) {
			builder.setImage(iconMaybe);
		}

		Toggle.Builder toggle = new Toggle.Builder((value) ->
		{
			listener.clicked(page, id, null);
		});
		toggle.setChecked(isOn);
		builder.setToggle(toggle.build());

		return builder.build();
	}

	@Override
	public Template create(CarContext context, String pageName, JSONObject data, ActionListener actionListener) throws Exception
	{
		boolean loading = data.optBoolean("IsLoading");
		String title = Helper.getTitle(context, data);
		ActionStrip actionStrip;

		ListTemplate.Builder builder = new ListTemplate.Builder()
										   .setTitle(title)
										   .setHeaderAction(data.optBoolean("BackButton") ? Action.BACK : Action.APP_ICON)
										   .setLoading(loading);
		// When car API level 4 is supported the non-map strip is used, otherwise the plain strip.
		// Either factory may return null, and then no strip is set.
		if (CarService.isLevelSupported(context, 4))
		{
			actionStrip = ActionFactory.getNonMapStrip(context, actionListener, data);
		}
		else
		{
			actionStrip = ActionFactory.getStrip(context, actionListener, data);
		}
		if (actionStrip != null) {
			builder.setActionStrip(actionStrip);
		}

		// While loading, the template gets no list at all.
		if (!loading)
		{
			ItemList.Builder itemsBuilder = new ItemList.Builder();
			JSONArray array = data.optJSONArray("Lists");
			final boolean isRadio = data.optBoolean("Radio");

			if (array != null && array.length() > 0)
			{
				String[] keys = new String[array.length()];
				int activeKey = 0;
				// Each entry's Id is stored in keys by position, so the radio callback can map a
				// selected index back to an Id. An entry that is not a JSON object gives a null
				// obj and throws here, and TemplateFactory turns that into an error screen.
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject obj = array.optJSONObject(i);
					String id = obj.optString("Id");
					keys[i] = id;
					boolean isToggleable = obj.optBoolean("Toggleable");
					boolean isBrowsable = obj.optBoolean("Browsable");
					String title2 = obj.optString("Title");
					String icon = obj.optString("Icon");

					// Toggleable is ignored in radio mode, so those entries fall through to plain
					// rows.
					if (isToggleable && !isRadio)
					{
						boolean isOn = obj.optBoolean("ToggleState");
						itemsBuilder.addItem(createItemToggleable(context, title2, isOn, pageName, id, icon, actionListener));
					}
					else
					{
						itemsBuilder.addItem(createBrowsable(context, title2, pageName, isRadio ? null : id, actionListener, icon, isBrowsable && !isRadio));
						// The last entry with ToggleState true becomes the selected index, and
						// with none the first entry is selected. For example, states false, true,
						// false give index 1.
						if (isRadio && obj.optBoolean("ToggleState")) {
							activeKey = i;
						}
					}
				}

				if (isRadio)
				{
					// Selecting index 2 reports keys[2], the third entry's Id.
					itemsBuilder.setOnSelectedListener((id) ->
					{
						actionListener.clicked(pageName, keys[id], null);
					}).setSelectedIndex(activeKey);
				}
			}
			else
			{
				// This message shows when Lists is missing or empty; a missing NoItemsMessage key
				// gives an empty string.
				itemsBuilder.setNoItemsMessage(data.optString("NoItemsMessage"));
			}

			builder.setSingleList(itemsBuilder.build());
		}

		return builder.build();
	}
}
