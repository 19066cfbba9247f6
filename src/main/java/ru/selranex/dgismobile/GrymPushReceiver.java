/*
 * Handles incoming Google Cloud Messaging broadcasts. Error and deleted-message notices are only
 * logged, while a data message that carries a "pushdial" extra opens the dialer with that number.
 * Before dialing, callNumber signals the user by vibration, plus the default notification sound
 * when the screen is off. It then shows the optional "message" text as a long toast and raises a
 * persistent counter kept in a private app file as one decimal integer. Every helper catches its
 * own exceptions, so a failing step is logged and the broadcast still completes.
 */
package ru.selranex.dgismobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class GrymPushReceiver extends BroadcastReceiver 
{
    static final String TAG = "Grym GCM Receiver";

    @Override
    public void onReceive(Context context, Intent intent) 
    {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        // getMessageType classifies the intent; any type other than the three checked below gets
        // only the debug log.
        String messageType = gcm.getMessageType(intent);
        Bundle extras = intent.getExtras();
        
        Log.d(TAG, "Intent: action="+intent.getAction() + ", messageType="+messageType);

        // A push with no extras carries neither a number nor a message, so it is ignored whatever
        // its type.
        if (!extras.isEmpty()) 
        {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
            {
                Log.e(TAG, "Send error: " + extras.toString());
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
            {
                Log.w(TAG, "Deleted messages on server: " + extras.toString());
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) 
            {
                if (extras.containsKey("pushdial"))
                {
                    // message stays null when the key is absent, and callNumber then skips the
                    // toast.
                    String message = null;
                    if (extras.containsKey("message"))
                    {
                        message = extras.getString("message");
                    }
                    callNumber(context,
                               extras.getString("pushdial"),
                               message);
                }
                else
                {
                    Log.d(TAG, "Unknown push message received: " + extras.toString());
                }
            }
        }        
    }
    
    /**
     * Returns true unless a step from the signal through the counter update throws; an exception
     * skips all the steps after it.
     */
    private static boolean callNumber(Context context, String number, final String message) 
    {
        boolean ret = true;
        try 
        {
            Log.i(TAG, "Will call number: " + number);
            
            // notifyOnPush swallows its own errors and runs before startActivity, so the user
            // still gets the signal even if the dialer fails to open.
            notifyOnPush(context);
            
            final Intent dial_intent = new Intent(Intent.ACTION_VIEW);
            // A receiver context has no activity task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            dial_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ACTION_VIEW with a tel: URI such as "tel:123" shows the number in the dialer rather
            // than placing the call.
            dial_intent.setData(Uri.parse("tel:"+number));
            context.startActivity(dial_intent);
            
            // Whitespace-only text such as "  " counts as empty and shows no toast.
            if (null != message && message.trim().length() > 0)
            {
                final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.show();
            }
            
            // Reached only when the dial and toast steps did not throw, so a failed dial is not
            // counted.
            IncrementCounter(context, "pushtodial");
        }
        catch (final Exception e) 
        {
            Log.e(TAG, "callNumber exception: " + e);
            ret = false;
        }
        
        return ret;
    }


      private static void notifyOnPush(Context context)
      {
          Log.i(TAG, "notifyOnPush");
          // Defaults to awake, so a failed power-service lookup gives the short vibration without
          // sound.
          boolean is_sleeping = false;
          try
          {
              PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
              if ( null != pm )
              {
                  // A screen that is off is treated as a sleeping device.
                  is_sleeping = !pm.isScreenOn();
              }
          }
          catch (final Exception e)
          {
              Log.e(TAG, "notifyOnPush notification exception: " + e);
          }
          // A sleeping device gets a 250 ms buzz and the notification sound; an awake one gets
          // only a 100 ms buzz.
          if ( is_sleeping )
          {
              Vibrate(context, 250);
              NotificationSound(context);
          }
          else
          {
              Vibrate(context, 100);
          }
      }
  
     private static void Vibrate(Context context, int time_ms)
      {
          try
          {
              Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
              if ( null == vibrator )
              {
                  Log.w(TAG, "Vibrator service not found.");
              }
              else
              {
                  Log.i(TAG, "Vibrate " + time_ms);
                  vibrator.vibrate(time_ms);
              }
          }
          catch (final Exception e)
          {
              Log.e(TAG, "Vibrator exception:" + e);
          }
          catch (final LinkageError e) {
              Log.e(TAG, "Vibrator linkage error:" + e);
          }
      }
  
     private static void NotificationSound(Context context)
      {
          try
          {
              // Plays the user's default notification tone; if getRingtone returns null, play
              // throws and the error is logged below.
              Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
              Ringtone r = RingtoneManager.getRingtone(context, notification);
              r.play();
          }
          catch (final Exception e)
          {
              Log.e(TAG, "Notification sound exception: " + e);
          }
     }
    
    private static void IncrementCounter(Context ctx, String counter) 
    {
        Log.i(TAG, "Increment: " + counter);
        try
        {
            // There is one file per counter name; for example, "pushtodial" is stored in
            // java_counter_pushtodial and holds only the decimal value.
            String filename = "java_counter_" + counter;
            int counter_value = 0;
            // Any read failure, including a missing file on first use, leaves counter_value at 0,
            // so the count restarts at 1.
            try 
            {
                InputStream inputStream = ctx.openFileInput(filename);
                if ( inputStream != null ) 
                {
                    java.lang.String result = null;
                    try {
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        // Only the first line is read; an empty file makes readLine return null,
                        // and the trim then throws, which the outer catch treats like a missing
                        // file.
                        result = bufferedReader.readLine().trim();
                    } finally {
                        inputStream.close();
                    }
                    
                    try {
                        // A non-numeric line also falls back to 0; for example, a file holding
                        // "41" is rewritten as "42".
                        counter_value = Integer.parseInt(result);
                    } catch(Exception e) {
                        Log.w(TAG, "Failed to parse string as int: " + e);
                    }
                }
            }
            catch (final Exception e)
            {
                Log.d(TAG, "Failed to open counter: " + e);
            }
            
            ++counter_value;

            // MODE_PRIVATE replaces the existing content, so the new value is written from the
            // start of the file.
            FileOutputStream fos = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
            FileLock lock = null;
            try 
            {
                FileChannel channel = fos.getChannel();
                // A lock failure is only logged, and the write proceeds without the lock.
                lock  = channel.lock();
            }
            catch (final Exception lock_e) 
            {
                Log.e(TAG, "Counter file lock exception: " + lock_e);
            }
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
            outputStreamWriter.write(Integer.toString(counter_value));
            if (null != lock)
            {
                lock.release();
            }
            // Closing the writer flushes the text and closes the underlying file stream.
            outputStreamWriter.close();
            Log.i(TAG, "Counter updated.");
        }
        catch (final Exception e) 
        {
            Log.e(TAG, "Counter exception: " + e);
        }
    }    
}
