/*
 * Car app screen for the continue-in-car message. Its template is built once by TemplateFactory in
 * the constructor and returned again on every onGetTemplate call.
 */
package ru.selranex.car;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Template;

import ru.selranex.car.templates.TemplateFactory;

public final class ContinueScreen extends Screen {
    private static final String TAG = "Grym/Car/ContinueScreen";
    private final Template mTemplate;
    public ContinueScreen(CarContext aContext, TemplateFactory templateFactory, String messageText, String hint, String buttonText) {
        super(aContext);
        mTemplate = templateFactory.continueInCarMessage(messageText, hint, buttonText);
    }

    @Override
    public Template onGetTemplate() {
        // Returns the same template instance each time, so an invalidate redraws the same content.
        return mTemplate;
    }
}
