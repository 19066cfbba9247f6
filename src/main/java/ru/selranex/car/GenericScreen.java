package ru.selranex.car;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Template;

import org.json.JSONObject;

import ru.selranex.car.templates.ActionListener;
import ru.selranex.car.templates.TemplateFactory;
import ru.selranex.logging.Log;

public final class GenericScreen extends Screen {
    private static final String TAG = "Grym/CarGenericScreen";

    private final TemplateFactory mTemplateFactory;
    private String mTemplate;
    private JSONObject mJson;
    private boolean mHandleBack = true;
    private final ActionListener mActionListener;
    /** The root screen holds the car surface's renderer, which the services only reference weakly. */
    private final SurfaceRenderer mSurfaceRenderer;

    public GenericScreen(
            CarContext context,
            TemplateFactory tf,
            String heightString,
            String markerId,
            String params,
            ActionListener actionListener,
            SurfaceRenderer surfaceRenderer
    ) {
        super(context);
        // Runs before mTemplateFactory is assigned, which is fine because setData does not use it.
        setData(heightString, params);
        setMarker(markerId);
        mActionListener = actionListener;
        mTemplateFactory = tf;
        mSurfaceRenderer = surfaceRenderer;
    }

    /**
     * If params is not valid JSON, mTemplate is still replaced but mJson and mHandleBack keep
     * their previous values. On the first call those are null and true. When params is valid but
     * lacks HandleBack, optBoolean gives false, not the field's initial true.
     */
    private void setData(String heightString, String params) {
        try {
            mTemplate = heightString;
            mJson = new JSONObject(params);
            mHandleBack = mJson.optBoolean("HandleBack");
        } catch (Throwable t) {
            Log.e(TAG, "setData exception: ", t);
        }
    }

    public boolean handleBack() {
        return mHandleBack;
    }

    /**
     * Invalidates this generic template, re-creating it with the new template and new parameters.
     *
     * @param heightString template to be created
     * @param params parameters of the template to be re-created
     */
    public void invalidate(String heightString, String params) {
        setData(heightString, params);
        invalidate();
    }

    @Override
    public Template onGetTemplate() {
        // mJson is null here if the first params string failed to parse.
        return mTemplateFactory.create(mTemplate, getMarker(), mJson);
    }
}
