package com.facebook.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Facebook's in-app notifications library (retired, not served on Maven Central).
 * A push carrying the "fb_push_card" payload can be presented; the stand-in keeps the presented
 * card payloads in memory instead of drawing the card.
 */
public final class NotificationsManager {
    private static final String CARD_KEY = "fb_push_card";
    private static final List<String> sPresented = new ArrayList<>();

    private NotificationsManager() {
    }

    public static boolean canPresentCard(Bundle bundle) {
        return bundle != null && bundle.getString(CARD_KEY) != null;
    }

    public static synchronized boolean presentCardFromNotification(Activity activity, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!canPresentCard(extras))
            return false;
        sPresented.add(extras.getString(CARD_KEY));
        return true;
    }

    public static synchronized List<String> getPresentedCards() {
        return Collections.unmodifiableList(new ArrayList<>(sPresented));
    }
}
