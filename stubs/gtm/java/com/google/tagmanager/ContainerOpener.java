package com.google.tagmanager;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Tag Manager v3 SDK (see DataLayer): opens a container. Nothing can be
 * downloaded, so the notifier gets the default container on the main thread.
 */
public class ContainerOpener {
    public enum OpenType { PREFER_NON_DEFAULT, PREFER_FRESH }

    public interface Notifier {
        void containerAvailable(Container container);
    }

    public static void openContainer(TagManager tagManager, String containerId, OpenType openType, Long timeoutMillis, final Notifier notifier) {
        if (containerId == null || containerId.isEmpty())
            throw new IllegalArgumentException("containerId is empty");
        final Container container = new Container(containerId);
        if (notifier != null)
            new Handler(Looper.getMainLooper()).post(() -> notifier.containerAvailable(container));
    }
}
