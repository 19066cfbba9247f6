/*
 * Wraps the Flurry analytics agent behind static methods that any thread may call. Callers first
 * supply an activity and an API key, and then start opens a session; before that, and after stop,
 * every logging call does nothing. Each public method locks on the same TAG string, so the started
 * flag, the key, the activity reference and the pending parameter map change for one caller at a
 * time. The actual agent calls are posted to the activity's UI thread through runOnUiThread.
 * Parameters added with addParam accumulate, and the next logged event attaches and then clears
 * them.
 */
package ru.selranex.flurry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.selranex.dgismobile.FlurryActivity;

public class Flurry 
{
    private static final String TAG = "Flurry";
    /**
     * Pending event parameters, shared between addParam and doLogEvent and guarded by the TAG
     * lock.
     */
    private static final Map<String, String> params = new HashMap<String, String>();
    
    private static String apiKey = null;
    /**
     * Held weakly so this static holder does not keep a finished activity alive; once the activity
     * is collected, posted work is dropped.
     */
    private static WeakReference<Activity> activityWeak = null;
    private static boolean started = false;
    
    public static void setActivity(Activity act)
    {
        // The literal TAG is the single lock for all mutable state in this class.
        synchronized(TAG)
        {
            activityWeak = new WeakReference<Activity>(act);
        }
    }
    
    public static void setApiKey(String key)
    {
        synchronized(TAG)
        {
            apiKey = key;
        }
    }
    
    public static void start()
    {
        synchronized(TAG)
        {
            // A second call while started does nothing, and a call with no live activity or with a
            // null or empty key leaves started false so that start can be tried again.
            if (!started && dataIsCorrect())
            {
                started = true;
                // The activity is captured under the lock and handed to the posted session start.
                final Activity act = activityWeak.get();
                runOnUiThread(
                    new Runnable() {
                        public void run() {
                            FlurryImp.startSession(act, apiKey);
                        }
                    }
                );
            }
        }
    }
    
    public static void stop()
    {
        synchronized(TAG)
        {
            // Stopping when not started does nothing, so start and stop calls need not be
            // balanced.
            if (started)
            {
                started = false;
                final Activity act = activityWeak.get();
                runOnUiThread(
                    new Runnable() {
                        public void run() {
                            FlurryImp.stopSession(act);
                        }
                    }
                );
            }
        }
    }
    
    /**
     * Does not use the session key; the event is sent through a separate activity with the key
     * given here, and only while a session is started.
     */
    public static void logEventWithSpecApiKey(String eventId, String specApiKey)
    {
        synchronized(TAG)
        {
            doLogEventWithSpecApiKey(eventId, specApiKey);
        }
    }
    
    public static void logEvent(String eventId)
    {
        synchronized(TAG)
        {
            doLogEvent(eventId, false);
        }
    }
    
    public static void logEventTimed(String eventId)
    {
        synchronized(TAG)
        {
            doLogEvent(eventId, true);
        }
    }
    
    public static void endTimedEvent(final String eventId)
    {
        synchronized(TAG)
        {
            if (started)
            {
                // Ends a timer begun by logEventTimed with the same id.
                runOnUiThread(
                    new Runnable() {
                        public void run() {
                            FlurryImp.endTimedEvent(eventId);
                        }
                    }
                );
            }
        }
    }
    
    public static void addParam(String key, String val)
    {
        synchronized(TAG)
        {
            try
            {
                // Parameters added before start or after stop are discarded, not queued.
                if (started)
                {
                    params.put(key, val);
                }
            }
            catch (final Exception e)
            {
                Log.e(TAG, "addParam(" + key + ", " + val + ")", e);
            }
        }
    }
    
    private static boolean dataIsCorrect()
    {
        // Requires setActivity and setApiKey to have been called; an empty key such as "" fails
        // the length check.
        return null != activityWeak.get() &&
            null != apiKey &&
            0 < apiKey.length();
    }
    
    /**
     * Runs the task later on the activity's UI thread; when the activity is gone, the task is
     * skipped without any log.
     */
    private static void runOnUiThread(Runnable runnable)
    {
        try
        {
            final Activity act = activityWeak.get();
            if (null != act)
            {
                act.runOnUiThread(runnable);
            }
        }
        catch (final Exception e)
        {
            Log.e(TAG, "tryRunOnUiThread", e);
        }
    }
    
    private static void doLogEvent(final String eventId, final boolean eventTimed)
    {
        if (started)
        {
            if (params.isEmpty())
            {
                runOnUiThread(
                    new Runnable() {
                        public void run() {
                            FlurryImp.logEvent(eventId, eventTimed);
                        }
                    }
                );
            }
            else
            {
                // The runnable gets a copy because the shared map is cleared right after posting,
                // before the UI thread runs. For example, addParam("a","1") then logEvent("e")
                // sends e with {a=1}, and the next event goes without it.
                final Map<String, String> params_loc = new HashMap<String, String>(params);
                runOnUiThread(
                    new Runnable() {
                        public void run() {
                            FlurryImp.logEvent(eventId, params_loc, eventTimed);
                        }
                    }
                );
                params.clear();
            }
        }
    }
    
    private static void doLogEventWithSpecApiKey(final String eventId, final String specApiKey)
    {
        if (started)
        {
            final Activity act = activityWeak.get();
            runOnUiThread(
                new Runnable() {
                    public void run() {
                        FlurryImp.logEventWithSpecApiKey(act, eventId, specApiKey);
                    }
                }
            );
        }
    }
    
    /**
     * Direct agent calls, each run on the UI thread; each one catches its own exceptions so that
     * analytics failures never reach the callers.
     */
    private static class FlurryImp
    {
        private static final String TAG = "FlurryImp";
        
        private static void startSession(Context context, String sessionApiKey)
        {
            try
            {
                FlurryAgent.setLogLevel(0);
                FlurryAgent.onStartSession(context, sessionApiKey);
            }
            catch (final Exception e)
            {
                Log.e(TAG, "startSession", e);
            }
        }
        
        private static void stopSession(Context context)
        {
            try
            {
                FlurryAgent.onEndSession(context);
            }
            catch (final Exception e)
            {
                Log.e(TAG, "stopSession", e);
            }
        }
        
        private static void logEvent(String eventId, boolean timed)
        {
            try
            {
                if (!timed)
                {
                    FlurryAgent.logEvent(eventId);
                }
                else
                {
                    FlurryAgent.logEvent(eventId, true);
                }
            }
            catch (final Exception e)
            {
                Log.e(TAG, "logEvent", e);
            }
        }
        
        private static void logEvent(String eventId, Map<String, String> params, boolean timed)
        {
            try
            {
                if (!timed)
                {
                    FlurryAgent.logEvent(eventId, params);
                }
                else
                {
                    // Here timed is true, so this is the timed form with parameters.
                    FlurryAgent.logEvent(eventId, params, timed);
                }
            }
            catch (final Exception e)
            {
                Log.e(TAG, "logEvent", e);
            }
        }
        
        private static void logEventWithSpecApiKey(Context context, String eventId, String specApiKey)
        {
            try
            {
                // The event and key are delivered by starting the activity built by
                // createOpenIntent, using the context captured in doLogEventWithSpecApiKey.
                final Intent intent = FlurryActivity.createOpenIntent(context, eventId, specApiKey);
                context.startActivity(intent);
            }
            catch (final Exception e)
            {
                Log.e(TAG, "logEventWithSpecApiKey", e);
            }
        }        
        
        private static void endTimedEvent(String eventId)
        {
            try
            {
                FlurryAgent.endTimedEvent(eventId);
            }
            catch (final Exception e)
            {
                Log.e(TAG, "endTimedEvent", e);
            }
        }
    }
    
 }
