/*
 * Keeps a journal of updater events and turns it into one analytics event. Each log method appends
 * a timestamped comma-separated line to a journal file through logImpl. processLog later reads the
 * journal with takeLog, which then deletes it. processLog pairs run starts with their results,
 * counts events and reasons, and measures intervals between automatic starts. It sends the
 * whitelisted counters to analytics. Writes and the read-and-delete share the class monitor. The
 * last automatic start time is kept in shared preferences, so intervals can span separate journal
 * batches. Under the "--gatest" option the journal is kept, the timestamp is not saved, and values
 * are only logged.
 */
package ru.selranex.statistic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import ru.selranex.dgismobile.UpdateReceiver;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.V4options;

public class UpdaterStatistics {
  public static final String RUN_RESULT_DONE = "Done";
  public static final String RUN_RESULT_ABORTED = "Aborted";
  public static final String RUN_RESULT_ERROR = "Error";
  public static final String RUN_RESULT_KILLED = "Killed";
  public static final String RUN_RESULT_LOST_NETWORK = "NetworkLost";
  public static final String RUN_RESULT_NO_DOWNLOADS_DIR = "NoDataDir";
  public static final String RUN_RESULT_DOWNLOADS_DIR_LOCKED = "DataDirLocked";
  public static final String RUN_RESULT_UNKNOWN = "Unknown";  // Plus a number in the end.

  public static final String NOTSTARTED_REASON_ABORTED_RECENTLY = "AbortedRecently";
  public static final String NOTSTARTED_REASON_UPDATED_RECENTLY = "UpdatedRecently";
  public static final String NOTSTARTED_REASON_DAYTIME = "Daytime";
  public static final String NOTSTARTED_REASON_ECO_CALLING = "Calling";
  public static final String NOTSTARTED_REASON_ECO_SYNC_OFF = "SyncOff";
  public static final String NOTSTARTED_REASON_ECO_BAD_NETWORK = "BadNetwork";
  public static final String NOTSTARTED_REASON_ECO_RAM = "LowRAM";
  public static final String NOTSTARTED_REASON_ECO_LOW_BATTERY = "LowBattery";
  public static final String NOTSTARTED_REASON_ECO_LOW_DOWNLOADS_SPACE = "LowDownloadsDisk";
  public static final String NOTSTARTED_REASON_ECO_LOW_STORAGE = "SystemLowStorage";
  public static final String NOTSTARTED_REASON_DISABLED = "Disabled";

  public static final String NOTSTARTED_REASON_IGNORED = "Ignored";
  /**
   * A reason that is never logged directly. processLog adds a NotStarted_LowDisk count whenever
   * the detail is SystemLowStorage or LowDownloadsDisk, so the two low-space reasons also appear
   * as one combined figure.
   */
  public static final String META_NOTSTARTED_REASON_ECO_LOW_DISK = "LowDisk";

  private static final String UPDATER_STATISTICS_SETTINGS = "update_service";

  /**
   * Names of the values processLog computes. Unknown or unavailable values are stored as -1, and
   * the *Hrs values are whole hours, truncated.
   */
  public static final String META_VALUE_MAX_ELAPSED_MS = "ElapsedMaxMs";
  public static final String META_VALUE_AVERAGE_ELAPSED_MS = "ElapsedAverageMs";
  public static final String META_VALUE_TOTAL_TIME_MS = "TotalTimeMs";
  public static final String META_VALUE_MAX_DONE_ELAPSED_MS = "ElapsedDoneMaxMs";
  public static final String META_VALUE_AVERAGE_DONE_ELAPSED_MS = "ElapsedDoneAverageMs";
  public static final String META_VALUE_DONE_RUNS = "RunsDone";
  public static final String META_VALUE_FAILED_RUNS = "RunsFailed";
  public static final String META_VALUE_DATA_AGE_HOURS = "DataAgeHrs";
  public static final String META_COUNTER_AUTO_DAY_RUNS = "AutoDayRuns";
  public static final String META_COUNTER_AUTO_NIGHT_RUNS = "AutoNightRuns";
  public static final String META_VALUE_AVERAGE_INTERVAL_HOURS = "AutoStartIntervalAverageHrs";
  public static final String META_VALUE_MAX_INTERVAL_HOURS = "AutoStartIntervalMaxHrs";

  /**
   * All whitelisted counters from one processLog call go out together under this single event
   * name.
   */
  public static final String ANALYTICS_COUNTER_EVENT_NAME = "dgs_UpdaterMeasureV1";
  private static final String EVENT_START = "Start";
  private static final String EVENT_NOT_STARTED = "NotStarted";
  private static final String EVENT_JOB_STARTING_CHECK = "JobExecDoesStartCheck";
  private static final String EVENT_START_ERROR = "StartError";
  private static final String EVENT_RUN_RESULT = "RunResult";
  private static final String EVENT_CHECK_AND_RUN = "RunCheck";
  private static final String EVENT_AUTO_RUN = "AutoRun";
  private static final String EVENT_JOB = "JobExec";
  private static final String EVENT_DIRECT_RUN = "DirectRun";
  private static final String EVENT_UPDATERECEIVER = "UpdateReceiver";


  private static final String LOG_FILE = "updater_journal.txt";
  private static final long LOG_FILE_LIMIT = 1024 * 1024;
  private static final String LOG_SEPARATOR = ",";
  private static final String TAG = "Grym/UpdaterStatistics";
  /**
   * Shared-preferences key for the timestamp of the most recent AutoRun. It persists across
   * processLog calls, so the first AutoRun of a new journal batch still yields an interval.
   */
  private static final String UPDATER_LAST_SEEN_AUTOSTART_TIME_KEY = "updater_statistics_last_seen_autostart_time";

  /**
   * Whitelist of counter names forwarded to analytics. Counters such as TotalTimeMs, the
   * ElapsedDone values, JobExec or DirectRun counts are computed and logged, but never sent.
   */
  private static final Set<String> ANALYTICS_EVENT_PARAMETERS = new LinkedHashSet<>();
  static {
    ANALYTICS_EVENT_PARAMETERS.add(META_COUNTER_AUTO_DAY_RUNS);
    ANALYTICS_EVENT_PARAMETERS.add(META_COUNTER_AUTO_NIGHT_RUNS);
    ANALYTICS_EVENT_PARAMETERS.add(META_VALUE_MAX_ELAPSED_MS);
    ANALYTICS_EVENT_PARAMETERS.add(META_VALUE_AVERAGE_ELAPSED_MS);
    ANALYTICS_EVENT_PARAMETERS.add(META_VALUE_DONE_RUNS);
    ANALYTICS_EVENT_PARAMETERS.add(META_VALUE_FAILED_RUNS);
    ANALYTICS_EVENT_PARAMETERS.add(META_VALUE_DATA_AGE_HOURS);
    ANALYTICS_EVENT_PARAMETERS.add(META_VALUE_AVERAGE_INTERVAL_HOURS);
    ANALYTICS_EVENT_PARAMETERS.add(META_VALUE_MAX_INTERVAL_HOURS);
    ANALYTICS_EVENT_PARAMETERS.add(EVENT_START);
    ANALYTICS_EVENT_PARAMETERS.add(EVENT_CHECK_AND_RUN);

    // These names must match what processLog builds from event and detail, e.g.
    // "NotStarted_Daytime"; any other NotStarted reason is counted but filtered out before
    // sending.
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_ABORTED_RECENTLY));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_UPDATED_RECENTLY));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_DAYTIME));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_ECO_CALLING));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_ECO_SYNC_OFF));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_ECO_BAD_NETWORK));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_ECO_RAM));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, NOTSTARTED_REASON_ECO_LOW_BATTERY));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_NOT_STARTED, META_NOTSTARTED_REASON_ECO_LOW_DISK));

    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_RUN_RESULT, RUN_RESULT_ABORTED));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_RUN_RESULT, RUN_RESULT_DONE));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_RUN_RESULT, RUN_RESULT_ERROR));
    ANALYTICS_EVENT_PARAMETERS.add(joinedName(EVENT_RUN_RESULT, RUN_RESULT_LOST_NETWORK));
  }

  /**
   * processLog counts AutoRun lines as day or night runs and uses their timestamps for the
   * auto-start interval values.
   */
  public static void logAutoRun(Context context) {
    logImpl(context, EVENT_AUTO_RUN, null);
  }

  public static void logCheckAndRun(Context context) {
    logImpl(context, EVENT_CHECK_AND_RUN, null);
  }

  public static void logDirectRun(Context context) {
    logImpl(context, EVENT_DIRECT_RUN, null);
  }

  /**
   * One parsed journal line. The detail defaults to an empty string, so lines written with a null
   * detail read back as "", and processLog then skips the joined event_detail counter.
   */
  private static class EventRecord {
    long timestamp = 0;
    String event = "";
    String detail = "";
  }

  /**
   * Uses app-specific external storage when the "--insecure" option is present, otherwise the
   * internal files directory. Writer and reader both call this, so they resolve the same path only
   * while that option stays unchanged.
   */
  private static File logFile(Context context) {
    File dir = V4options.contains(context, "--insecure")
        ? context.getExternalFilesDir(null)
        : context.getFilesDir();
    return new File(dir.getPath() + "/" + LOG_FILE);
  }

  /**
   * Static synchronized, so it holds the same class monitor as takeLog; appends cannot interleave
   * with the read-and-delete in this process. Once the file exceeds 1 MiB (1048576 bytes) it is
   * deleted, so all unprocessed events are lost and the new line starts a fresh file. Failures are
   * logged and never thrown to callers.
   */
  synchronized private static void logImpl(Context context, String event, String detail) {
    try {
      File statisticsFile = logFile(context);
      if (statisticsFile.exists() && statisticsFile.length() > LOG_FILE_LIMIT) {
        Log.e(TAG, "Updater journal file grown up too large!");
        statisticsFile.delete();
      }
      // Append mode creates the file if it is missing, including right after the size-limit
      // delete.
      FileWriter writer = new FileWriter(statisticsFile, true);
      try {
        // Lines look like "1234,Start," for a null detail or "1234,RunResult,Done". A detail
        // containing a comma is cut at that comma when takeLog reads it back.
        String fullEventLine = System.currentTimeMillis() + LOG_SEPARATOR + event + LOG_SEPARATOR
            + (detail == null ? "" : detail) + "\n";
        Log.d(TAG, "Recording event: " + fullEventLine);
        writer.write(fullEventLine);
      } finally {
        writer.close();
      }
    } catch(FileNotFoundException e) {
      Log.e(TAG, "logImpl FileNotFoundException: " + e);
    }
    catch (Throwable e) {
      Log.e(TAG, "logImpl exception: ", e);
    }
  }

  /**
   * The detail carries the id, e.g. id 5 gives "Job5", so processLog counts both "JobExec" and
   * "JobExec_Job5".
   */
  public static void logJobSchedulerRun(Context context, int id) {
    logImpl(context, EVENT_JOB, "Job" + id);
  }

  public static void logJobSchedulerStartingCheck(Context context) {
    logImpl(context, EVENT_JOB_STARTING_CHECK, null);
  }

  public static void logNotStarted(Context context, String reason) {
    logImpl(context, EVENT_NOT_STARTED, reason);
  }

  /**
   * Maps numeric outcomes to result strings. 0 is Done and 2 is Aborted. 1 is refined by
   * errorDetail (1, 2 or 3), and any other detail stays Error. Any other code appends the number,
   * e.g. 7 gives "Unknown7". errorDetail only matters when errorCode is 1.
   */
  public static void logRunResult(Context context, int errorCode, int errorDetail) {
    switch(errorCode) {
      case 0:
        logRunResult(context, RUN_RESULT_DONE);
        break;

      case 1: {
        String description = RUN_RESULT_ERROR;
        switch(errorDetail) {
          case 1: description = RUN_RESULT_LOST_NETWORK; break;
          case 2: description = RUN_RESULT_NO_DOWNLOADS_DIR; break;
          case 3: description = RUN_RESULT_DOWNLOADS_DIR_LOCKED; break;
        }
        logRunResult(context, description);
        break;
      }

      case 2:
        logRunResult(context, RUN_RESULT_ABORTED);
        break;
      default:
        logRunResult(context, RUN_RESULT_UNKNOWN + errorCode);
        break;
    }
  }

  /**
   * processLog counts any result other than exactly "Done" as a failed run, including Aborted,
   * NetworkLost and Unknown values.
   */
  public static void logRunResult(Context context, String result) {
    logImpl(context, EVENT_RUN_RESULT, result);
  }
  public static void logStart(Context context) {
    logImpl(context, EVENT_START, null);
  }

  public static void logStartError(Context context) {
    logImpl(context, EVENT_START_ERROR, null);
  }

  /**
   * The reason is the last dot-separated segment of the intent action, e.g. "a.b.BOOT" gives
   * "BOOT". A null intent, or a null or empty action, logs the event with an empty detail.
   */
  public static void logUpdateReceiverRun(Context context, Intent intent) {
    try {
      String reason = null;
      if (intent != null) {
        String intentAction = intent.getAction();
        if (intentAction != null && !intentAction.isEmpty()) {
          String[] parts = intentAction.split("\\.");
          reason = parts[parts.length - 1];
        }
      }
      logImpl(context, EVENT_UPDATERECEIVER, reason);
    } catch (Throwable e) {
      Log.e(TAG, "logUpdateReceiverRun exception: ", e);
    }
  }

  /**
   * Converts issue info to epoch milliseconds, parsed as UTC. It starts from `date` (yyyy-MM-dd)
   * at midnight. If versionString has the shape "x_YYYY-MM-DDThh-mm-ssZ", that embedded date and
   * time are used instead. Any failure in that refinement keeps the midnight fallback. Returns -1
   * if the final parse fails.
   */
  private static long issueInfoToLocalTimestamp(String date, String versionString) {
    long timestampMs = -1;
    try {
      String parsedDateTimeString = date + " 00-00-00";
      try {
        int tagPos = versionString.indexOf("_");
        if (tagPos > 0) {
          // Takes the 10 characters after the first underscore as the date. A shorter string
          // throws here and is caught by the inner handler, which keeps the fallback.
          String ymd = versionString.substring(tagPos + 1, tagPos + 11);
          String tTag = ymd + "T";
          tagPos = versionString.indexOf(tTag);
          if (tagPos > 0) {
            // The time is everything after "T" except the final character of versionString, and it
            // is only accepted when exactly 8 characters long.
            String S = versionString.substring(tagPos + tTag.length(), versionString.length() - 1);
            if (S.length() == 8) // hh-mm-ss
            {
              parsedDateTimeString = ymd + " " + S;
            } else {
              Log.e(TAG, "Unexpected time string length: \"" + S + "\".");
            }
          } else
            Log.e(TAG, "Did not find time tag in: \"" + versionString + ", parsed date: " + ymd + "\".");
        } else
          Log.e(TAG, "Did not find date tag in: \"" + versionString + "\".");
      } catch (Throwable e) {
        Log.e(TAG, "Exception while parsing state file name " + versionString + " : ", e);
      }

      SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
      formatter2.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date fwdDate = formatter2.parse(parsedDateTimeString);
      timestampMs = fwdDate.getTime();
    } catch (Throwable e) {
      Log.e(TAG, "issueInfoToLocalTimestamp exception: ", e);
    }
    return timestampMs;
  }

  /**
   * Needs at least one name. Each name gets a leading underscore and the first one is stripped,
   * e.g. ("RunResult", "Done") gives "RunResult_Done".
   */
  private static String joinedName(String... names) {
    String result = "";
    for (String name : names) {
      result += "_" + name;
    }
    return result.substring(1);
  }
  /**
   * A missing name starts at 1, so each call counts one occurrence.
   */
  private static void appendCounter(HashMap<String, Long> counters, String name) {
    if (counters.containsKey(name)) {
      counters.put(name, counters.get(name) + 1);
    } else {
      counters.put(name, Long.valueOf(1));
    }
  }

  /**
   * Formats as hours:minutes:seconds.millis, e.g. 3723004 gives "01:02:03.004". Zero or negative
   * values give a fixed placeholder text instead.
   */
  private static String msToLog(long elapsed) {
    return elapsed <= 0
        ? "uknown"
        : String.format("%02d:%02d:%02d.%03d",
          elapsed / (60 * 60 * 1000),
          (elapsed / (60 * 1000)) % 60,
          (elapsed / 1000) % 60,
          (elapsed % 1000)
      );
  }

  /**
   * Consumes the journal: takeLog deletes it outside test mode, so each event is counted once. An
   * empty or missing journal returns before anything is sent or the preference is touched.
   */
  public static void processLog(Context appContext,
      String lastIssueDate, String lastIssueString)
  {
    try {
      long processingTime = System.currentTimeMillis();
      SharedPreferences preferences = appContext.getSharedPreferences(UPDATER_STATISTICS_SETTINGS, Context.MODE_PRIVATE);
      // 0 means no AutoRun has been seen yet, so the first one ever produces no interval.
      long lastSeenAutoRunTimestamp = preferences.getLong(UPDATER_LAST_SEEN_AUTOSTART_TIME_KEY, 0);

      ArrayList<EventRecord> eventList = takeLog(appContext);
      if (eventList.size() == 0) {
        Log.d(TAG, "processLog: the log is empty.");
        return;
      }

      Log.d(TAG, "processLog: processing " + eventList.size() + " entries.");
      HashMap<String, Long> counters = new HashMap<>();
      long totalElapsed = 0;
      long longestElapsed = 0;
      long timesElapsed = 0;
      long totalElapsedDone = 0;
      long longestElapsedDone = 0;
      long timesElapsedDone = 0;
      long timesFailed = 0;

      long totalAutoRunIntervals = 0;
      long totalAutoRunIntervalsSum = 0;
      long longestAutoRunInterval = -1;

      for (int i = 0; i < eventList.size(); ++i) {
        EventRecord e = eventList.get(i);
        // Every event is counted by name, and also as event_detail when it has a detail. For
        // example, "RunResult,Done" increments both "RunResult" and "RunResult_Done".
        appendCounter(counters, e.event);
        if (!e.detail.isEmpty()) {
          appendCounter(counters, joinedName(e.event, e.detail));
        }

        if (e.event.equals(EVENT_AUTO_RUN)) {
          // Auto runs at an unwelcome time of day count as day runs; all others count as night
          // runs.
          appendCounter(counters, UpdateReceiver.isUnwelcomeTimeOfDay(appContext, e.timestamp)
              ? META_COUNTER_AUTO_DAY_RUNS : META_COUNTER_AUTO_NIGHT_RUNS);

          if (lastSeenAutoRunTimestamp > 0) {
            // Measured from the previous AutoRun, which may come from an earlier batch through the
            // stored preference. Non-positive intervals are skipped, but the stored timestamp
            // still advances to this event.
            long interval = e.timestamp - lastSeenAutoRunTimestamp;
            if (interval > 0) {
              ++totalAutoRunIntervals;
              totalAutoRunIntervalsSum += interval;

              if (interval > longestAutoRunInterval) {
                longestAutoRunInterval = interval;
              }
            } else {
              Log.w(TAG, "Negative auto run interval value!");
            }
          }

          lastSeenAutoRunTimestamp = e.timestamp;
          continue;
        }

        if (e.event.equals(EVENT_START)) {
          boolean resultFound = false;
          // The search stops at a later Start, so a Start with no result of its own is not
          // paired with a later run's RunResult.
          for (int j = i + 1; j < eventList.size() && !resultFound; ++j) {
            EventRecord eh = eventList.get(j);

            if (eh.event.equals(EVENT_START)) {
              Log.w(TAG, "processLog: found START without RESULT.");
              break;
            } else if (eh.event.equals(EVENT_RUN_RESULT)) {
              resultFound = true;
              // Pairs a Start with the first RunResult after it, e.g. Start at 1000 and Done at
              // 61000 give 60000 ms. A RunResult with no preceding Start is counted only by name.
              final long elapsed = eh.timestamp - e.timestamp;
              ++timesElapsed;
              totalElapsed += elapsed;
              if (elapsed > longestElapsed) {
                longestElapsed = elapsed;
              }

              if (eh.detail.equals(RUN_RESULT_DONE)) {
                ++timesElapsedDone;
                totalElapsedDone += elapsed;
                if (elapsed > longestElapsedDone) {
                  longestElapsedDone = elapsed;
                }
              } else {
                // Every non-Done result lands here, so RunsFailed includes aborts, network loss
                // and unknown codes.
                ++timesFailed;
              }
            }
          }
          continue;
        }

        if (e.event.equals(EVENT_NOT_STARTED)) {
          if (e.detail.equals(NOTSTARTED_REASON_ECO_LOW_STORAGE)
              || e.detail.equals(NOTSTARTED_REASON_ECO_LOW_DOWNLOADS_SPACE))
          {
            appendCounter(counters, joinedName(e.event, META_NOTSTARTED_REASON_ECO_LOW_DISK));
          }
        }
      }

      // Adding half the divisor rounds to nearest, e.g. total 5 over 2 runs gives 3 rather than 2.
      // The value is -1 when no Start was paired with a result.
      final long averageElapsed = (timesElapsed > 0) ?
        ((timesElapsed / 2 + totalElapsed) / timesElapsed) : -1;

      // Also -1 when the total is 0, so instant Done runs report no average.
      final long averageElapsedDone =
          (totalElapsedDone > 0 && timesElapsedDone > 0) ?
              ((totalElapsedDone + timesElapsedDone / 2) / timesElapsedDone) : -1;

      long dataTimestampMs = issueInfoToLocalTimestamp(lastIssueDate, lastIssueString);
      // -1 when the issue timestamp could not be parsed (-1) or is not positive.
      long dataAgeMs = dataTimestampMs > 0 ? (processingTime - dataTimestampMs) : -1;

      final long averageAutoRunInterval =
          (totalAutoRunIntervals > 0 && totalAutoRunIntervalsSum > 0) ?
              (totalAutoRunIntervalsSum + totalAutoRunIntervals / 2) / totalAutoRunIntervals : -1;

      counters.put(META_VALUE_TOTAL_TIME_MS, totalElapsed);
      counters.put(META_VALUE_MAX_ELAPSED_MS, longestElapsed);
      counters.put(META_VALUE_AVERAGE_ELAPSED_MS, averageElapsed);
      counters.put(META_VALUE_MAX_DONE_ELAPSED_MS, longestElapsedDone);
      counters.put(META_VALUE_AVERAGE_DONE_ELAPSED_MS, averageElapsedDone);
      counters.put(META_VALUE_DONE_RUNS, timesElapsedDone);
      counters.put(META_VALUE_FAILED_RUNS, timesFailed);
      // toHours truncates, e.g. 5400000 ms gives 1. Non-positive ages become -1, which
      // sendCountersToAnalytics drops.
      counters.put(META_VALUE_DATA_AGE_HOURS, dataAgeMs > 0 ? TimeUnit.MILLISECONDS.toHours(dataAgeMs) : -1);

      counters.put(META_VALUE_AVERAGE_INTERVAL_HOURS,
          averageAutoRunInterval > 0 ? TimeUnit.MILLISECONDS.toHours(averageAutoRunInterval) : -1);
      counters.put(META_VALUE_MAX_INTERVAL_HOURS,
          longestAutoRunInterval > 0 ? TimeUnit.MILLISECONDS.toHours(longestAutoRunInterval) : -1);

      String countersStringJoined = "";
      // Sorting gives a stable, alphabetical debug dump; sending does not depend on this order.
      TreeSet<String> sortedCounters = new TreeSet<String>(counters.keySet());
      for (String name : sortedCounters) {
        countersStringJoined += "UPDATER_STATS: " + name + "=" + counters.get(name) + "\n";
      }
      Log.d(TAG, countersStringJoined);

      sendCountersToAnalytics(appContext, counters);

      // Skipped in test mode, where the journal is also kept. Reprocessing the same events then
      // still measures intervals from the earlier stored timestamp.
      if (!testMode(appContext)) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(UPDATER_LAST_SEEN_AUTOSTART_TIME_KEY, lastSeenAutoRunTimestamp);
        editor.apply();
      }

    } catch (Throwable e) {
      Log.e(TAG, "processLog exception: ", e);
    }
  }

  /**
   * Forwards only whitelisted counters. Negative values (the -1 markers) are left out of the
   * bundle entirely rather than sent. In test mode values are logged and nothing is sent.
   */
  private static void sendCountersToAnalytics(Context appContext,
      Map<String, Long> counters) {
    try {
      Map<String, Long> updaterEventCounters = new HashMap<>();
      for (String counterName : counters.keySet()) {
        if (ANALYTICS_EVENT_PARAMETERS.contains(counterName)) {
          updaterEventCounters.put(counterName, counters.get(counterName));
        }
      }
      Bundle eventValues = new Bundle();
      boolean inTestMode = testMode(appContext);
      for (String param : updaterEventCounters.keySet()) {
        long value = updaterEventCounters.get(param);
        // Bundle keys are the counter names after AnalyticsTracker.fixEventNameLength, not the raw
        // names.
        String name = AnalyticsTracker.fixEventNameLength(param);
        if (value >= 0) {
          if (inTestMode) {
            Log.d(TAG, "sendCountersToAnalytics: " + name + " => " + value);
          }

          eventValues.putLong(name, value);
        } else if (inTestMode) {
          Log.d(TAG, "sendCountersToAnalytics: " + name + " => NEGATIVE");
        }
      }
      if (!inTestMode) {
        AnalyticsTracker.sendEvent(appContext, ANALYTICS_COUNTER_EVENT_NAME, eventValues);
        Log.d(TAG, "Event successfully recorded.");
      } else {
        Log.d(TAG, "Analytics event not sent because analytics work in test mode.");
      }
    } catch (Throwable e) {
      Log.e(TAG, "sendCountersToAnalytics exception: ", e);
    }
  }

  // Reads the log into a list of events and deletes the log file unless in test mode.
  private static ArrayList<EventRecord> takeLog(Context context) {
    // This is the same monitor logImpl's static synchronized method holds, so no append in this
    // process can land between reading and deleting the file.
    synchronized (UpdaterStatistics.class) {
      ArrayList<EventRecord> result = new ArrayList<>();

      try {
        File statisticsFile = logFile(context);
        if (!statisticsFile.exists()) {
          return result;
        }

        // Hold a lock on the file until finished processing.
        FileInputStream input = new FileInputStream(statisticsFile);
        // Requests a shared lock over the whole file range, held until the finally block.
        FileLock lock = input.getChannel().tryLock(0, Long.MAX_VALUE, true);
        InputStreamReader inputReader = new InputStreamReader(input);
        BufferedReader reader = new BufferedReader(inputReader);

        try {
          while (true) {
            String line = reader.readLine();
            if (line == null) {
              break;
            }

            // A trailing empty field is dropped by split, so "1234,Start," yields two parts and an
            // empty detail. A line with fewer than two fields ends the read, and lines after it
            // are not returned.
            String[] parts = line.trim().split(LOG_SEPARATOR);
            if (parts.length < 2) {
              break;
            }

            EventRecord record = new EventRecord();
            // A non-numeric timestamp throws out of the loop. The finally block still runs, and
            // the records parsed so far are returned.
            record.timestamp = Long.parseLong(parts[0].trim());
            record.event = parts[1].trim();

            if (parts.length >= 3) {
              record.detail = parts[2];
            }

            result.add(record);
          }
        } finally {
          // Outside test mode the file is deleted here even when reading stopped early or failed,
          // so unread lines are not seen again.
          lock.release();
          reader.close();

          input.close();

          if (!testMode(context)) {
            statisticsFile.delete();
          } else {
            Log.w(TAG, "Updater log was not cleaned up because we're working in test mode.");
          }
        }

      } catch (NumberFormatException e) {
        Log.e(TAG, "takeLog NumberFormatException exception: " + e);
      }
      catch (Throwable e) {
        Log.e(TAG, "takeLog exception: ", e);
      }

      return result;
    }
  }

  /**
   * Test mode is on when the "--gatest" option is present. It keeps the journal, skips saving the
   * auto-run timestamp, and replaces sending with debug logging.
   */
  private static boolean testMode(Context context) {
    return V4options.contains(context, "--gatest");
  }
}
