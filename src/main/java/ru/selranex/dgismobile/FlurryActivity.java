/*
 * Screen that exists only to report one analytics event through FlurryAgent and then close.
 * createOpenIntent packs the event name and API key into intent extras, and onCreate shows a blank
 * white view and reads them back. onStart opens a session with the key, onResume logs the event
 * and calls finish, and onStop ends the session as the activity goes away. Each FlurryAgent call
 * is wrapped so an exception is only logged and never stops the activity from finishing.
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;

public class FlurryActivity extends Activity{

    private static final String ARG_EVENT = "arg_event";
    private static final String ARG_APIKEY = "arg_api_key";
    private static final String TAG = "FlurryActivity";
    private String event=null, apikey=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layout);
        view.setBackgroundColor(Color.WHITE);
        setContentView(view);
        try {
            Intent i = getIntent();
            event = i.getStringExtra(ARG_EVENT);
            apikey = i.getStringExtra(ARG_APIKEY);
        } catch (Exception e) {
            Log.e(TAG, "onCreate arguments parse exception", e);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            FlurryAgent.onStartSession(this, apikey);
        } catch (Exception e) {
            Log.e(TAG, "onStart exception", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            FlurryAgent.logEvent(event);
        } catch (Exception e) {
            Log.e(TAG, "onResume exception", e);
        }
        // finish runs even when logging threw, so the screen never stays open.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            Log.d(TAG, "onStop");
            FlurryAgent.onEndSession(this);
        } catch (Exception e) {
            Log.e(TAG, "onStop exception", e);
        }
    }

    public static Intent createOpenIntent(Context context, String event, String apikey) {
        Intent intent = new Intent(context, FlurryActivity.class);
        intent.putExtra(ARG_EVENT, event);
        intent.putExtra(ARG_APIKEY, apikey);
        // Turns off the launch transition for this short-lived screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        return intent;
    }

}
