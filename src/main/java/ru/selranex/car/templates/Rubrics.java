/*
 * Shows categories from the JSON Lists array as a GridTemplate. Each entry becomes a grid item
 * with its title, an optional icon from IconFactory and, when it has an Id, a click that reports
 * that Id to the ActionListener.
 */
package ru.selranex.car.templates;

import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Template;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rubrics implements TemplateCreator {
    public static final String TEMPLATE_NAME = "Rubrics";
    private static final String TAG = "Grym/Car/T/Rubrics";
    @Override
    public String templateName() {
        return TEMPLATE_NAME;
    }

    /**
     * Items without an Id are still shown but cannot be clicked. A click passes the screen id, the
     * item Id and a null payload.
     */
    private GridItem createItem(CarContext context, String title, String id, String item_id, ActionListener alistener, String iconName) {
        GridItem.Builder builder = new GridItem.Builder()
                .setTitle(title);
        CarIcon icon = IconFactory.get(context, iconName);
        if (icon != null) {
            builder.setImage(icon);
        }

        if (item_id != null && !item_id.isEmpty()) {
            builder.setOnClickListener(() -> alistener.clicked(id, item_id, null));
        }
        return builder.build();
    }

    @Override
    public Template create(CarContext context, String id, JSONObject obj, ActionListener alistener) throws Exception {
        boolean isLoading = obj.optBoolean("IsLoading");
        Action backAction = (obj.optBoolean("BackButton") ? Action.BACK : Action.APP_ICON);

        GridTemplate.Builder builder = new GridTemplate.Builder()
                .setTitle(Helper.getTitle(context, obj))
                .setHeaderAction(backAction)
                .setLoading(isLoading);

        // The grid is built only when not loading; this screen sets no action strip.
        if (!isLoading) {
            ItemList.Builder lbuilder = new ItemList.Builder();
            JSONArray array = obj.optJSONArray("Lists");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Every element of Lists must be a JSON object. A non-object element gives a
                    // null aobj, and the optString calls then throw out of create.
                    JSONObject aobj = array.optJSONObject(i);
                    GridItem item = createItem(context,
                            aobj.optString("Title"),
                            id, aobj.optString("Id"), alistener, aobj.optString("Icon"));
                    lbuilder.addItem(item);
                }
            } else {
                // The empty-list message is set only when Lists is missing or empty.
                String message = obj.optString("NoItemsMessage");
                lbuilder.setNoItemsMessage(message);
            }
            builder.setSingleList(lbuilder.build());
        }

        return builder.build();
    }
}
