package ru.prirario.mobile.payment.sdk.threeds.impl.utils;

import android.view.View;

/**
 * Visibility helpers of the challenge screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void visible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the view when its text is empty, shows it otherwise.
     */
    public static void setVisibilityIsEmpty(View view, String text) {
        if (StringUtils.isEmpty(text)) {
            hide(view);
        } else {
            visible(view);
        }
    }
}
