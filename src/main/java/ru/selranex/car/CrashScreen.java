/*
 * Shows a fixed crash message: the template is built once in the constructor through
 * TemplateFactory.crashMessage, and onGetTemplate returns that same instance on every call.
 */
package ru.selranex.car;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Template;

import ru.selranex.car.templates.TemplateFactory;

public final class CrashScreen extends Screen {
    private final Template mTemplate;
    private static final String TAG = "Grym/CrashScreen";

    public CrashScreen(CarContext carContext, TemplateFactory templateFactory, String title,
            String description) {
        super(carContext);
        mTemplate = templateFactory.crashMessage(title, description);
    }

    @Override
    public Template onGetTemplate() {
        return mTemplate;
    }
}
