package org.qt.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.qt.util.SplashScreenPainter;

/**
 * The Java half of the Qt application: holds the running Qt activity and its view, and declares
 * the entry points of the native Qt runtime (font setup, start, and the text input that
 * QtWindowInputConnection forwards to the focused Qt editor).
 */
public class QtApplicationBase {

    private static QtApplicationBase sInstance = null;
    private static SplashScreenPainter sSplashScreenPainter = null;

    private final QtActivityBase mActivity;
    private final View mView;

    QtApplicationBase(QtActivityBase activity, View view) {
        mActivity = activity;
        mView = view;
    }

    static void setImplementationInstance(QtApplicationBase instance) {
        sInstance = instance;
    }

    public static QtApplicationBase getImplementationInstance() {
        return sInstance;
    }

    public static QtActivityBase getActivityStatic() {
        return sInstance != null ? sInstance.mActivity : null;
    }

    public View getView() {
        return mView;
    }

    public static void SetSplashScreenPainter(SplashScreenPainter painter) {
        sSplashScreenPainter = painter;
    }

    public static SplashScreenPainter getSplashScreenPainter() {
        return sSplashScreenPainter;
    }

    public static int qt_android_java_get_api_level() {
        return Build.VERSION.SDK_INT;
    }

    /** Shows or hides the soft keyboard for the Qt view. */
    public static void qt_android_java_set_sip(boolean visible) {
        if (sInstance == null || sInstance.mView == null)
            return;
        View view = sInstance.mView;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        if (visible)
            imm.showSoftInput(view, 0);
        else
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // The native Qt runtime.
    static native void qt_android_start_application(QtActivityBase activity);
    static native void qt_android_quit_application();
    public static native void qt_android_set_font_path(String path);
    public static native void qt_android_set_font_mask(String mask);
    public static native boolean qt_android_update_selection_data();
    public static native int qt_android_get_selection_start();
    public static native int qt_android_get_selection_length();
    public static native boolean qt_android_get_is_multiline_edit();
    public static native String qt_android_editor_text();
    public static native String qt_android_composing_text();
    public static native int qt_android_cursor_position();
    public static native void qt_android_input_apply_text();
    public static native void qt_android_input_key_event(int keyCode, int metaState);
    public static native void qt_android_input_composing_text(String text, int newCursorPosition);
    public static native void qt_android_input_commit_text(String text, int newCursorPosition);
    public static native void qt_android_delete_surrounding_text(int leftLength, int rightLength);
    public static native void qt_android_set_selection(int start, int length);
}
