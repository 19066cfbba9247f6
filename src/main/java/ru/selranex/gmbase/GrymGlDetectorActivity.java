package ru.selranex.gmbase;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Opens an OpenGL ES 2.0 surface once to read the GPU's renderer string, stores it for later
 * runs and finishes. LoadRenderer reads the stored string: null until a detection has run.
 */
public class GrymGlDetectorActivity extends Activity
{
    private static final String TAG = "GrymGlDetectorActivity";
    private static final String PREFS = "GrymGlDetector";
    private static final String KEY_RENDERER = "GlRenderer";

    public static String LoadRenderer(Context ctx)
    {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RENDERER, null);
    }

    public static void SaveRenderer(Context ctx, String renderer)
    {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_RENDERER, renderer).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GLSurfaceView view = new GLSurfaceView(this);
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer()
        {
            private boolean mDone = false;

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config)
            {
                if (mDone)
                    return;
                mDone = true;
                String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
                Log.d(TAG, "EGL renderer: " + renderer);
                SaveRenderer(GrymGlDetectorActivity.this, renderer != null ? renderer : "");
                runOnUiThread(GrymGlDetectorActivity.this::finish);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height)
            {
            }

            @Override
            public void onDrawFrame(GL10 gl)
            {
            }
        });
        setContentView(view);
    }
}
