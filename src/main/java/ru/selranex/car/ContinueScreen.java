package ru.selranex.car;

import androidx.car.app.model.Y_2;
import androidx.car.app.q;
import androidx.car.app.z_2;

import ru.selranex.car.templates.TemplateFactory;

/**
 * The template is built once in the constructor, and onGetTemplate returns that same instance on
 * every call.
 */
public final class ContinueScreen extends z_2 {
    private static final String TAG = "Grym/Car/ContinueScreen";
    private final Y_2 mTemplate;
    public ContinueScreen(q aContext, TemplateFactory templateFactory, String messageText, String hint, String buttonText) {
        super(aContext);
        mTemplate = templateFactory.continueInCarMessage(messageText, hint, buttonText);
    }

    @Override
    public Y_2 onGetTemplate() {
        return mTemplate;
    }
}
