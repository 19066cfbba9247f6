package ru.selranex.logging;

/** Sink that writes to the Android log. */
class AndroidLogLogger implements IVerboseLogger, IDebugLogger, IInfoLogger, IWarningLogger, IErrorLogger {

    @Override
    public void v(String tag, String text) {
        android.util.Log.v(tag, text);
    }

    @Override
    public void v(String tag, String text, Throwable exception) {
        android.util.Log.v(tag, text, exception);
    }

    @Override
    public void d(String tag, String text) {
        android.util.Log.d(tag, text);
    }

    @Override
    public void d(String tag, String text, Throwable exception) {
        android.util.Log.d(tag, text, exception);
    }

    @Override
    public void i(String tag, String text) {
        android.util.Log.i(tag, text);
    }

    @Override
    public void i(String tag, String text, Throwable exception) {
        android.util.Log.i(tag, text, exception);
    }

    @Override
    public void w(String tag, String text) {
        android.util.Log.w(tag, text);
    }

    @Override
    public void w(String tag, String text, Throwable exception) {
        android.util.Log.w(tag, text, exception);
    }

    @Override
    public void w(String tag, Throwable exception) {
        android.util.Log.w(tag, exception);
    }

    @Override
    public void e(String tag, String text) {
        android.util.Log.e(tag, text);
    }

    @Override
    public void e(String tag, String text, Throwable exception) {
        android.util.Log.e(tag, text, exception);
    }
}
