package ru.selranex.dgismobile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.qtproject.qt.android.QtActivityDelegate;

/**
 * The Qt activity delegate of the app's Qt activity: besides tying the native Qt side to the
 * activity, it lets Java code lay its own views over the Qt view (the accessibility overlay).
 */
public class GrymActivityDelegate extends QtActivityDelegate {

    public GrymActivityDelegate(Activity activity) {
        super(activity);
    }

    private ViewGroup layout() {
        return (ViewGroup) getActivity().findViewById(android.R.id.content);
    }

    /** Adds the view over the Qt view; index -1 puts it on top. */
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        layout().addView(view, index, params);
    }

    public void removeView(View view) {
        layout().removeView(view);
    }
}
