package com.pelsadex.playersdk.ui.screens;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelsadex.playersdk.ui.pkg.RootPlayerFragment;

/**
 * Shows the SDK's root player fragment in a container of the host activity, as the mini or the
 * maxi player, and passes its close event to the host's listener.
 */
public class FragmentController {
    public static final String ROOT_TAG = "ZVUK_ROOT_UI_FRAGMENT";

    public final FragmentManager fragmentManager;
    public FragmentEventListener eventListener;
    private final int containerId;

    public FragmentController(FragmentActivity activity, int containerId) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public void showMini() {
        show(false);
    }

    public void showMaxi() {
        show(true);
    }

    /** The listener goes to the shown root fragment too, which tells it when it closes. */
    public void setEventListener(FragmentEventListener listener) {
        eventListener = listener;
        RootPlayerFragment fragment = (RootPlayerFragment) fragmentManager.findFragmentByTag(ROOT_TAG);
        if (fragment != null) {
            fragment.eventListener = listener;
        }
    }

    private void show(boolean maxi) {
        RootPlayerFragment fragment = (RootPlayerFragment) fragmentManager.findFragmentByTag(ROOT_TAG);
        if (fragment == null) {
            fragment = new RootPlayerFragment();
            fragment.eventListener = eventListener;
            fragmentManager.beginTransaction().add(containerId, fragment, ROOT_TAG).commitNow();
        }
        fragment.setMaxi(maxi);
    }
}
