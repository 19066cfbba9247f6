package ru.selranex.dgismobile;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app accepts one of its own (internal) URIs.
 */
public final class UriReceiver {

    public interface UriReceivedListener {
        void onInternalUriAccepted(Intent intent);
    }

    private static final List<UriReceivedListener> sListeners = new CopyOnWriteArrayList<>();

    private UriReceiver() {
    }

    /** A listener added twice is told once. */
    public static void addListener(UriReceivedListener listener) {
        if (!sListeners.contains(listener))
            sListeners.add(listener);
    }

    /** Called where the app accepts an internal URI. */
    public static void internalUriAccepted(Intent intent) {
        for (UriReceivedListener listener : sListeners)
            listener.onInternalUriAccepted(intent);
    }
}
