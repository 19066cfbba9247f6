/*
 * Periodically pulls push-style messages over HTTP and delivers them through the Firebase receiver
 * path, keeping undelivered ones in a JSON file. A background job with id 4 runs process. process
 * loads the file into the shared static mMessages, appends newly fetched messages, drains every
 * deliverable one and posts each to the main thread, then writes what is left back to disk.
 * Messages flagged do_not_disturb_at_night stay queued from 22:00 to 10:00. scheduleJob cancels
 * duplicate pending jobs before scheduling, and processHelper runs the same pass outside the job.
 */
package ru.selranex.dgismobile;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.selranex.firebase.GrymFirebaseReceiverActivity;
import ru.selranex.logging.Log;

public class AltPushJobService extends JobService {
    private static final String TAG = "Grym/AltPushJobService";

    /**
     * SharedPreferences key for the job period in milliseconds; when it is absent the period is
     * four hours.
     */
    private static final String
            UPDATEJOBSERVICE_JOB_ALT_PUSH_INTERVAL = "alt_push_interval";

    private static final String mMessagesFilename = "messages.json";
    /**
     * Night window for deferred messages: hours 22–23 and 0–9 count as night, and night ends at
     * 10.
     */
    private static final Integer NIGHT_TIME_BEGIN_HOUR = 22;
    private static final Integer NIGHT_TIME_END_HOUR = 10;

    /**
     * In-memory queue shared by all calls; loadMessages replaces it from the file and saveMessages
     * writes it back.
     */
    private static JSONArray mMessages = new JSONArray();

    /**
     * Renames url and external_url_report to their dgis_-prefixed keys in place, keeping the
     * values. It returns the same Bundle, or null for null. It iterates over the separate key map,
     * so removing keys from data does not disturb the loop.
     */
    private static Bundle adoptData(Bundle data) {
        if (data != null) {
            final Map<String, String> keyAssoc = new HashMap<>();
            keyAssoc.put("url", "dgis_external_url");
            keyAssoc.put("external_url_report", "dgis_external_url_report");

            for (String key : keyAssoc.keySet()) {
                if (data.containsKey(key)) {
                    String data_value = data.getString(key);
                    data.putString(keyAssoc.get(key), data_value);
                    data.remove(key);
                }
            }
        }
        return data;
    }

    private static JobInfo buildAltPushJobInfo(Context context) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final long defaultMillis = TimeUnit.HOURS.toMillis(4);
        final long jobIntervalMs = sharedPreferences.getLong(UPDATEJOBSERVICE_JOB_ALT_PUSH_INTERVAL, defaultMillis);

        final JobInfo.Builder builder = new JobInfo.Builder(
                4, // A positive ID, see JobScheduler.schedule() API javadocs.
                new ComponentName(context.getPackageName(), AltPushJobService.class.getName()));

        // From API 24 the period is raised to at least the platform minimum, and the flex is a
        // fifth of the period but no less than the minimum flex.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            long jobMinPeriodMs = JobInfo.getMinPeriodMillis();
            long jobMinFlexMs = JobInfo.getMinFlexMillis();

            // Example: with no stored interval the period is 14,400,000 ms and the flex is
            // 2,880,000 ms, unless the platform minimums are larger.
            long jobPeriod = Math.max(jobIntervalMs, jobMinPeriodMs);
            long jobFlex = Math.max((jobPeriod / 5), jobMinFlexMs);

            Log.i(TAG, "Alternative push job: jobIntervalMs = " + jobPeriod + ", jobFlexMs = " + jobFlex);

            builder.setPeriodic(jobPeriod, jobFlex);
        }
        else
        {
            // Older APIs take the stored interval as is, with no flex.
            builder.setPeriodic(jobIntervalMs);
        }

        // The job survives reboots and runs only while some network connection is available.
        builder.setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false);

        // The battery-not-low constraint exists only from API 26, so older devices can run the job
        // on a low battery.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(true)
                    .setRequiresStorageNotLow(false);
        }

        return builder.build();
    }

    /**
     * Copies JSON keys into a Bundle by value type, recursing into nested objects. Types not
     * listed, such as arrays or JSON null, are logged and skipped. A JSONException stops the loop
     * but keeps the keys already copied.
     */
    public static Bundle convertJsonToBundle(JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        try {
            Iterator iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);
                switch (value.getClass().getSimpleName()) {
                    case "String":
                        bundle.putString(key, (String) value);
                        break;
                    case "Integer":
                        bundle.putInt(key, (int) value);
                        break;
                    case "Long":
                        bundle.putLong(key, (long) value);
                        break;
                    case "Boolean":
                        bundle.putBoolean(key, (boolean) value);
                        break;
                    case "JSONObject":
                        Bundle childBundle = convertJsonToBundle((JSONObject) value);
                        bundle.putBundle(key, childBundle);
                        break;
                    case "Float":
                        bundle.putFloat(key, (float) value);
                        break;
                    case "Double":
                        bundle.putDouble(key, (double) value);
                        break;
                    default:
                        Log.e(TAG, "Enexpected value type met " + value.getClass().getSimpleName());
                        break;
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse json", e);
        }

        return bundle;
    }

    /**
     * Walks the queue from the start and returns the payload of the first message that is not
     * deferred and not expired. Every non-deferred message it reaches is removed, expired or not,
     * while deferred ones are skipped and kept. Repeated calls therefore drain the queue down to
     * deferred messages and then return null. A message missing created_at, ttl or payload is
     * removed, and the error ends this call with null.
     */
    private static Bundle getMessage() {
        long curTimeMs = System.currentTimeMillis();
        int curHourI = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        try {
            for (int i = 0; i < mMessages.length();) {
                JSONObject msg = mMessages.getJSONObject(i);

                boolean do_no_disturb_at_night =
                        msg.optBoolean("do_not_disturb_at_night", false);

                // Example: at 23:00 or 09:00 a night-flagged message is skipped; at 10:00 it is
                // taken.
                if ( do_no_disturb_at_night && ( curHourI >= NIGHT_TIME_BEGIN_HOUR || curHourI < NIGHT_TIME_END_HOUR ))
                {
                    // Only this branch advances i, because the other removes element i and the
                    // next message slides into the same index.
                    ++i;
                    continue;
                } else {
                    mMessages.remove(i);
                    long createdAtTimeMs = msg.getLong("created_at");
                    long ttlMs = msg.getLong("ttl");
                    // ttl is compared directly with the current time in milliseconds, so it works
                    // as an absolute expiry time.
                    if (curTimeMs < ttlMs) {
                        return convertJsonToBundle(msg.getJSONObject("payload"));
                    }
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, "Failed to get message", t);
        }

        return null;
    }

    /**
     * This preferences file holds the job interval and the pull URL, token and user agent.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".SharedPreferencesHelper", Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole file into one string, joining lines without separators. A missing or empty
     * file leaves mMessages untouched. If a read error occurs or the text does not parse, the
     * current queue also stays.
     */
    private synchronized static void loadMessages(Context context) {
        String textMsg = "";
        FileInputStream inputStream = null;
        BufferedReader reader = null;

        try {
            File file = new File(context.getFilesDir(), mMessagesFilename);
            if (file.exists() == false || file.length() == 0) {
                Log.i(TAG, "file does not exist or empty.");
                return;
            }

            inputStream = new FileInputStream(file);
            reader = new BufferedReader( new InputStreamReader(inputStream));
            String line = "";

            while ((line = reader.readLine()) != null) {
                textMsg += line;
            }
        } catch (Throwable t) {
            Log.e(TAG, "Failed to read file", t);
        } finally {
            try {
              if (reader != null) {
                reader.close();
              }
              if (inputStream != null) {
                inputStream.close();
              }
            } catch (Throwable t) {
                Log.e(TAG, "Failed to close", t);
            }
        }

        try {
            mMessages = new JSONArray(textMsg);
        } catch (Throwable t) {
            Log.e(TAG, "Failed create json array", t);
        }
    }

    /**
     * Runs one full pass on the calling thread, which does network I/O and so cannot be the main
     * thread. It blocks until the fetch finishes.
     */
    public static void process(Context context, Handler handler) {
        //Load existing messages from disk
        loadMessages(context);
        //Get new ones
        try {
            String jsonResponse = sendGet(context);
            // An empty response returns here and skips the drain and save steps for this pass. A
            // missing token or a non-200 reply also produces an empty response.
            if (jsonResponse.isEmpty()) {
                Log.i(TAG, "Response is empty. No processing done.");
                return;
            }
            JSONObject jsonOut = new JSONObject(jsonResponse);

            JSONArray array = jsonOut.getJSONArray("messages");

            //Register new messages
            registerMessages(array);
        } catch (Throwable t) {
            // A failed fetch or bad JSON is logged, and the pass still drains and saves the loaded
            // queue.
            Log.e(TAG, "Failed to get alt request: ", t);
        }

        //Process existing ones...
        for (;;) {
            // getMessage removes what it returns, so this loop ends once only deferred messages,
            // or none, remain.
            Bundle data = getMessage();
            if (data == null) {
                break;
            }
            data = adoptData(data);
            final Bundle finalData = data;
            // Delivery runs on the handler's thread, later than this loop and possibly after
            // saveMessages.
            handler.post( () -> {
                GrymFirebaseReceiverActivity.processFirebaseBundle(context, finalData, true);
            });
        }

        //Save the rest to disk
        saveMessages(context);
    }


    /**
     * Runs process on a new single-thread executor with a main-thread handler, without any job
     * bookkeeping.
     */
    public static void processHelper(Context context) {
        try {
            Executor bgexecutor = Executors.newSingleThreadExecutor();
            final Handler handler = new Handler(Looper.getMainLooper());
            bgexecutor.execute( () -> {
                process(context, handler);
            });
        } catch (Throwable t) {
            Log.e(TAG, "Failed to run get alt push request thread: ", t);
        }
    }

    /**
     * Counts pending jobs with id 4. Exactly one is left for schedule to replace; two or more are
     * all cancelled.
     */
    private static void purgeErrorneousAndObsoleteJobs(JobScheduler scheduler) {
        try {
            final List<JobInfo> jobs = scheduler.getAllPendingJobs();
            int nAltPush = 0;
            // Count pending alternative push jobs; duplicates get cancelled below
            for (final JobInfo job : jobs) {
                switch (job.getId()) {
                    case 4: //ALT_PUSH_JOB_ID
                        ++nAltPush;
                        break;
                    default:
                        break;
                }
            }
            purgeJobId(scheduler, 4, nAltPush);
        } catch (Throwable t) {
            Log.e(TAG, "purgeErrorneousAndObsoleteJobs exception: ", t);
        }
    }

    /**
     * When there are duplicates, calls cancel once per counted job; for example, 3 pending jobs
     * give 3 cancel calls.
     */
    private static void purgeJobId(JobScheduler scheduler, int id, int nuJobs) {
        if (nuJobs > 1) {
            Log.w(TAG, "purgeJobId: WORKAROUND: Fixing " + nuJobs + " hanging job(s) with id " + id);
            for (int i = 0; i < nuJobs; ++i) {
                scheduler.cancel(id);
            }
        }
    }

    /**
     * Appends fetched entries after the loaded ones, so older queued messages are delivered first.
     */
    private static void registerMessages(JSONArray array) {
        for (int i = 0; i < array.length(); ++i) {
            JSONObject msg = array.optJSONObject(i);
            mMessages.put(msg);
        }
    }

    /**
     * Overwrites the file with the whole current queue as UTF-8 JSON. If the file cannot be
     * opened, nothing is written and the old file stays as it was.
     */
    private static synchronized void saveMessages(Context context) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            File file = new File(context.getFilesDir(), mMessagesFilename);
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        } catch (Throwable t) {
            Log.e(TAG, "Could not create userdata directory or do initlial message file: " + t);
        }

        if (outputStreamWriter != null) {
            try {
                try {
                    try {
                        outputStreamWriter.write(mMessages.toString());
                    } catch (IOException e) {
                        Log.e(TAG, "File write failed: " + e.toString());
                    }
                } finally {
                    // close runs even after a write error, so the stream is released.
                    outputStreamWriter.close();
                }
            } catch (Throwable t) {
                Log.e(TAG, "Failed to write file", t);
            }
        }
    }

    /**
     * Never throws; any failure is logged and reported as false.
     */
    public static boolean scheduleJob(Context context) {
        try {
            return scheduleJobImpl(context);
        } catch (Throwable t) {
            Log.e(TAG, "Exception in scheduleJob: ", t);
        }
        return false;
    }

    /**
     * Synchronized so concurrent callers cannot interleave the purge and schedule steps.
     * Scheduling id 4 again replaces any existing job with that id.
     */
    synchronized public static boolean scheduleJobImpl(Context context) {
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                Log.w(TAG, "scheduleJobImpl: JobScheduler is null!");
                return false;
            }
            purgeErrorneousAndObsoleteJobs(jobScheduler);

            int altPushJobResult = jobScheduler.schedule(buildAltPushJobInfo(context));

            // A non-success code is thrown into the catch below and ends as false.
            if (altPushJobResult != JobScheduler.RESULT_SUCCESS) {
                throw new Exception("scheduleJobImpl: failed to schedule the jobs, results: " +
                                            altPushJobResult);
            }
            Log.i(TAG, "scheduleJobImpl: scheduled the jobs.");
            return true;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "scheduleJobImpl IllegalArgumentException exception: " + e);
        } catch (Throwable t) {
            Log.e(TAG, "scheduleJobImpl exception: ", t);
        }

        return false;
    }

    /**
     * Builds the pull request from stored preferences, with defaults for the URL and user agent.
     * With no token, no request is made and the result is empty. The token is appended as the
     * first query parameter. Only a 200 reply has its body read, with lines joined without
     * separators; any other code yields an empty string.
     */
    private static String sendGet(Context context) throws IOException {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final String useragent_def_on_missing = "ExampleApp Android";
        String useragent = sharedPreferences.getString("UserAgent", useragent_def_on_missing);
        final String url_def_on_missing = "https://pusher-pull.api.example/api/1.0/fetch";
        String url = sharedPreferences.getString("pusherPullUrl", url_def_on_missing);
        String authToken = sharedPreferences.getString("pusherPullToken", "");

        if (authToken.isEmpty()) {
            return "";
        }

        url += "?token=" + authToken;
        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        try {
            con.setRequestMethod("GET");
            con.setRequestProperty("User-Agent", useragent);

            int responseCode = con.getResponseCode();
            StringBuffer response = new StringBuffer();

            Log.d(TAG, "GET Response Code = " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) { //success
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                try {
                    String inputLine;

                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    in.close();
                }

                // print result
                Log.i(TAG, response.toString());

            } else {
                Log.e(TAG, "GET request not worked");
            }

            return response.toString();
        } finally {
            // The connection is released on every path, including thrown I/O errors.
            con.disconnect();
        }
    }

    /**
     * Runs process on a background thread and, once it returns, posts jobFinished to the main
     * thread without asking for a reschedule. Returning true tells the system the work is still in
     * progress.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.i(TAG, "onStartJob: id = " + params.getJobId());

        try {
            Executor bgexecutor = Executors.newSingleThreadExecutor();
            final Handler handler = new Handler(Looper.getMainLooper());
            bgexecutor.execute(() -> {
                process(getApplicationContext(), handler);
                handler.post(() -> {
                    jobFinished(params, false);
                });
            });
        } catch (Throwable t) {
            Log.e(TAG, "Failed to run get alt push request thread: ", t);
        }

        // Work continues in the background; jobFinished() is called when it is done
        Log.i(TAG, "onStartJob: done.");
        return true;
    }

    /**
     * Returning false asks the system not to retry a stopped run; nothing here interrupts the
     * background pass.
     */
    @Override
    public boolean onStopJob(final JobParameters jobId) {
        Log.i(TAG, "onStopJob");
        return false;
    }
}
