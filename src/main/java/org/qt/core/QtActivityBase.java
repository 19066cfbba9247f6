package org.qt.core;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the Qt activities: a FragmentActivity whose content is the view the native Qt runtime
 * draws in. Once the libraries are loaded it starts the runtime and calls onRuntimeStarted.
 */
public class QtActivityBase extends AppCompatActivity {

    private static volatile boolean sRuntimeStarted = false;
    private static volatile boolean sShuttingDown = false;

    public static boolean isRuntimeStarted() {
        return sRuntimeStarted;
    }

    public static boolean isShuttingDown() {
        return sShuttingDown;
    }

    /** Loads the native libraries; false when one fails. */
    protected boolean loadRuntime() {
        return true;
    }

    protected void onRuntimeStarted() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sShuttingDown = false;
        FrameLayout content = new FrameLayout(this);
        View qtView = new View(this);
        qtView.setFocusable(true);
        qtView.setFocusableInTouchMode(true);
        content.addView(qtView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(content);
        QtApplicationBase.setImplementationInstance(new QtApplicationBase(this, qtView));
        if (loadRuntime()) {
            QtApplicationBase.qt_android_start_application(this);
            sRuntimeStarted = true;
            onRuntimeStarted();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && sRuntimeStarted) {
            sShuttingDown = true;
            QtApplicationBase.qt_android_quit_application();
            sRuntimeStarted = false;
        }
        if (QtApplicationBase.getActivityStatic() == this)
            QtApplicationBase.setImplementationInstance(null);
        super.onDestroy();
    }
}
