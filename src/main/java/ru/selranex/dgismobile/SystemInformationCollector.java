/*
 * Collects device, app and environment facts and writes them as typed key/value pairs into a
 * SystemInformationHolder, which records whether any stored value changed. collectInformation is
 * the entry point: it reads system properties, sysfs CPU files, display metrics, package data,
 * telephony and free disk space, then calls put for each key. Each put also mirrors the value to
 * Crashlytics custom keys whether or not it changed. The static helpers can be used alone;
 * v3HasBeenInstalled also caches its result in private SharedPreferences, which
 * v3HasBeenInstalledCached reads back first.
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.V4options;

public class SystemInformationCollector {
    private static final String TAG = "Grym/SysInfoCollector";

    // Free space changes smaller than 256 MB and smaller than 25% are ignored.
    private final long DISK_SPACE_CHANGE_THRESHOLD = 256 * 1024 * 1024;
    /**
     * Minimum relative change, in percent, for a free-space value to be rewritten when thresholds
     * are in use; a change must reach this or DISK_SPACE_CHANGE_THRESHOLD.
     */
    private final float DISK_SPACE_CHANGE_PERCENT_THRESHOLD = 25;

    /**
     * Used for package, display and telephony lookups, so collectInformation and the display
     * methods need a non-null activity.
     */
    private Activity activity_ = null;
    /**
     * Set by the first successful displayMetrics call and reused afterwards; it stays null while
     * lookups fail.
     */
    private DisplayMetrics display_metrics_cache_ = null;

    public SystemInformationCollector(Activity activity) {
        activity_ = activity;
    }

    /**
     * Subclasses supply storage through the set/get/has methods; the final put overloads compare
     * the new value against the stored one and call set only when it differs, raising the changed
     * flag.
     */
    public static abstract class SystemInformationHolder {
        private static final String TAG = SystemInformationCollector.TAG + "/SystemInformationHolder";

        private static final boolean verbose_ = false;

        /**
         * Called by put only after a change is detected, so an implementation can treat every call
         * as a real update.
         */
        protected abstract void set(String key, long value);

        protected abstract void set(String key, int value);

        protected abstract void set(String key, boolean value);

        protected abstract void set(String key, double value);

        protected abstract void set(String key, String value);

        public abstract long getLong(String key);

        public abstract int getInt(String key);

        public abstract boolean getBoolean(String key);

        public abstract double getDouble(String key);

        public abstract String getString(String key);

        protected abstract boolean has(String key);

        /**
         * Crashlytics is updated before the comparison, so the crash reporter always gets the
         * latest value even when the stored one is unchanged.
         */
        public final void put(String key, int value) {
            Crashlytics.setInt(key, value);
            if (has(key) && getInt(key) == value) {
                if (verbose_) {
                    Log.d(TAG, "Value " + key + " is " + value + " and it has not changed.");
                }
                return;
            }
            if (verbose_) {
                Log.d(TAG, "Value " + key + " has changed to " + value + ".");
            }
            is_changed_ = true;
            set(key, value);
        }

        public final void put(String key, boolean value) {
            Crashlytics.setBool(key, value);
            if (has(key) && getBoolean(key) == value) {
                if (verbose_) {
                    Log.d(TAG, "Value " + key + " is " + value + " and it has not changed.");
                }
                return;
            }
            if (verbose_) {
                Log.d(TAG, "Value " + key + " has changed to " + value + ".");
            }
            is_changed_ = true;
            set(key, value);
        }

        public final void put(String key, double value) {
            Crashlytics.setDouble(key, value);
            if (has(key) && getDouble(key) == value) {
                if (verbose_) {
                    Log.d(TAG, "Value " + key + " is " + value + " and it has not changed.");
                }
                return;
            }
            if (verbose_) {
                Log.d(TAG, "Value " + key + " has changed to " + value + ".");
            }
            is_changed_ = true;
            set(key, value);
        }

        /**
         * Two nulls count as equal, and a null and a non-null value count as different; a null
         * value is stored as an empty string because set receives "" in its place.
         */
        public final void put(String key, String value) {
            Crashlytics.setString(key, value);

            if (has(key)) {
                String cur_value = getString(key);
                if ((cur_value == null && value == null)
                        || (cur_value != null && value != null && cur_value.equals(value))) {
                    if (verbose_) {
                        Log.d(TAG, "Value " + key + " is \"" + value + "\" and it has not changed.");
                    }
                    return;
                }
            }
            if (verbose_) {
                Log.d(TAG, "Value " + key + " has changed to \"" + value + "\".");
            }
            // Reached when the key is absent or the value differs; for an absent key this counts
            // as a change.
            is_changed_ = true;
            set(key, value == null ? "" : value);
        }

        public final void put(String key, long value) {
            Crashlytics.setLong(key, value);
            if (has(key) && getLong(key) == value) {
                if (verbose_) {
                    Log.d(TAG, "Value " + key + " is " + value + " and it has not changed.");
                }
                return;
            }
            if (verbose_) {
                Log.d(TAG, "Value " + key + " has changed to " + value + ".");
            }
            is_changed_ = true;
            set(key, value);
        }

        /**
         * Damps noisy values: a differing value is stored only if the absolute change is at least
         * threshold, or the relative change reaches percent_threshold, or the stored value is zero
         * or negative. A missing key is always stored. Accepted values go through put(key, long),
         * which repeats the Crashlytics call and sets the changed flag.
         */
        public final void put(String key, long value, long threshold, float percent_threshold) {
            Crashlytics.setLong(key, value);
            if (!has(key)) {
                if (verbose_) {
                    Log.d(TAG, "Value " + key + " does not exist and the value in the map is " +
                            value + ".");
                }
                put(key, value);
            } else {
                long cur_val = getLong(key);
                if (cur_val == value) {
                    if (verbose_) {
                        Log.d(TAG, "Value " + key + " had been not changed.");
                    }
                    return;
                }

                // Check the threshold and percantage to limit sending of loads of data to the
                // server.
                if (Math.abs(cur_val - value) >= threshold) {
                    // Absolute change threshold is reached.
                    if (verbose_) {
                        Log.d(TAG, "Value " + key + " has changed to " + value +
                                " which is more than the limit " + threshold + " from " + cur_val +
                                ".");
                    }
                    put(key, value);
                } else if (cur_val > 0) {
                    // Relative change against the stored value; for example stored 1000 and new
                    // 900 gives 100 / 1000 = 0.1, which is 10%, below 25%, so the value is not
                    // stored.
                    float change_percent = (float) Math.abs(value - cur_val) / cur_val;
                    // Ratios above 1 are inverted so a growth is measured like the matching
                    // shrink: stored 100 and new 300 gives 2.0, inverted to 0.5, which is 50%.
                    if (change_percent > 1) {
                        change_percent = 1.0f / change_percent;
                    }
                    change_percent *= 100.0f;
                    if (change_percent >= percent_threshold) {
                        if (verbose_) {
                            Log.d(TAG, "Value " + key + " has changed to " + value +
                                    " which is more than the limit " + percent_threshold +
                                    "% from " + cur_val + ".");
                        }
                        put(key, value);
                    } else {
                        if (verbose_) {
                            Log.d(TAG, "Value " + key + " has changed to " + value +
                                    " which is less than the limit " + percent_threshold + " from " +
                                    cur_val + ".");
                        }
                    }
                } else {
                    if (verbose_) {
                        Log.d(TAG, "Value " + key + " has changed to " + value +
                                " which is more than the limit zero/negative from " + cur_val + ".");
                    }
                    put(key, value);
                }
            }
        }

        /**
         * Becomes true on the first real change through any put and nothing in this class clears
         * it, so it reports whether anything changed over the holder's lifetime.
         */
        private boolean is_changed_ = false;

        public boolean isChanged() {
            return is_changed_;
        }
    }

    // Returns the number of CPU cores in the system.
    public static int cpuCores() {
        // Counts entries whose whole name is "cpu" followed by digits, so files such as cpufreq or
        // cpuidle are skipped. If listFiles returns null, the length access throws and the catch
        // gives 1.
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    String cpu_id_pattern = "cpu[0-9]+";
                    return Pattern.matches(cpu_id_pattern, pathname.getName());
                }
            });

            // The result is never below 1, so callers can use it as a loop bound or divisor.
            if (files.length > 0) {
                return files.length;
            } else {
                Log.e(TAG, "Did not find any /sys/devices/system/cpu/cpu* files.");
                return 1;
            }
        } catch (Throwable e) {
            Log.e(TAG, "cpuCores exception: ", e);
        }
        return 1;
    }

    /**
     * Reads the first line of a per-core cpufreq file and parses it as an integer; under the Linux
     * cpufreq interface these values are in kHz. A missing file, for example for an offline core,
     * quietly gives 0; other errors are logged and also give 0.
     */
    private static int cpuFrequency(int cpu_id, String file_name) {
        try {
            File file = new File("/sys/devices/system/cpu/cpu" + cpu_id + "/cpufreq/" + file_name);
            InputStream is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            try {
                BufferedReader br = new BufferedReader(isr);
                // Leading and trailing whitespace, including the trailing newline, must be removed
                // or parseInt would throw.
                line = br.readLine().trim();
                br.close();
            } finally {
                is.close();
            }
            return Integer.parseInt(line);
        } catch (FileNotFoundException e) {
            return 0;
        } catch (Throwable e) {
            Log.e(TAG, "cpuFrequency exception: " + e);
        }
        return 0;
    }

    public static int cpuMaxFrequency(int cpu_id) {
        return cpuFrequency(cpu_id, "cpuinfo_max_freq");
    }

    public static int cpuCurrentFrequency(int cpu_id) {
        return cpuFrequency(cpu_id, "scaling_cur_freq");
    }

    /**
     * Probes cores 0 to cores_count-1 and keeps the highest maximum. Cores that give 0 do not
     * lower it, and the result is 0 only if no core could be read.
     */
    public static int cpuBestMaxFrequency(int cores_count) {
        int max_freq = 0;
        for (int i = 0; i < cores_count; ++i) {
            int freq = cpuMaxFrequency(i);
            if (freq > max_freq)
                max_freq = freq;
        }
        return max_freq;
    }

    /**
     * Maps a GL renderer string to a tier: 0 for null, empty or software renderers containing
     * "Mesa"; 1 for the explicitly listed weak GPUs; 2 for the listed mid-range ones; 3 for
     * anything else recognised as non-garbage.
     */
    public static int gpuLevel(String renderer) {
        if (renderer == null || renderer.length() == 0 || renderer.contains("Mesa")) {
            // Garbage value, can do nothing about it.
        } else {
            // Model numbers match only as a separate word, either at the end after a space or
            // surrounded by spaces. A renderer ending in " 205" counts as tier 1, while one
            // containing " 2050" does not match here.
            if (
                            !renderer.equals("Adreno")
                            && !(
                                renderer.contains("Adreno")
                                && (renderer.endsWith(" 200") || renderer.contains(" 200 ")
                                    || renderer.endsWith(" 203") || renderer.contains(" 203 ")
                                    || renderer.endsWith(" 205") || renderer.contains(" 205 ")))
                            && !renderer.equals("PowerVR SGX 520")
                            && !renderer.equals("PowerVR SGX 530")
                            && !renderer.equals("PowerVR SGX 531")
                            && !renderer.equals("Mali-400")
                            && !renderer.equals("GC800 core")
                            && !renderer.equals("GC800")
                            && !renderer.startsWith("Broadcom VideoCore IV")
                            && !renderer.startsWith("VideoCore IV")
                            ) {
                // Only renderers that passed the tier-1 exclusion reach this check, so tier 2 is
                // chosen from the remaining names and every other name falls to tier 3.
                if (
                    (
                            renderer.contains("Adreno")
                                    && (renderer.endsWith(" 302") || renderer.contains(" 302 ")
                                    || renderer.endsWith(" 304") || renderer.contains(" 304 ")
                                    || renderer.endsWith(" 305") || renderer.contains(" 305 ")))
                            || renderer.equals("PowerVR SGX 540")
                            || renderer.equals("PowerVR SGX 543MP")
                            || renderer.equals("PowerVR SGX 543MP2")
                            || renderer.equals("Mali-400 MP")
                            || renderer.equals("Mali-400 MP2")
                            || renderer.equals("GC1000 core")
                            || renderer.equals("GC1000")
                            || renderer.equals("NVIDIA Tegra")
                            ) {
                    return 2;
                }
                return 3;
            } else {
                return 1;
            }
        }
        // Reached only for the garbage case, because both inner branches return.
        return 0;
    }

    /**
     * Returns the network operator name, or "" when it is empty, null or cannot be read; a
     * SecurityException is logged separately from other failures.
     */
    public static String mobileCarrier(Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String carrier_name = telephonyManager.getNetworkOperatorName();
            if (carrier_name != null && carrier_name.length() != 0) {
                return carrier_name;
            } else {
                Log.d(TAG, "Mobile carrier is not connected.");
                return "";
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Failed to get mobile carrier name because of SecurityException: " + e);
        } catch (Throwable e) {
            Log.e(TAG, "Failed to get mobile carrier name: ", e);
        }
        return "";
    }

    /** Total RAM in whole gigabytes, to the nearest: 3.7 GB gives "4". */
    public static String getMemorySizeRoundedGb(Context context) {
        // The double divisor keeps the fraction so Math.round can round to the nearest whole
        // gigabyte instead of truncating.
        return String.valueOf(Math.round(DeviceState.getMemorySize(context) / (1024.0 * 1024.0 * 1024.0)));
    }

    /**
     * Requires both the com.android.vending package and an activity named AssetBrowserActivity
     * inside it. A package without that activity is treated as a stub and gives false, as does any
     * lookup failure.
     */
    public static boolean isGooglePlayInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();

            final String google_play_package_name = "com.android.vending";

            PackageInfo package_info = pm.getPackageInfo(google_play_package_name, 0);
            if (null == package_info) {
                return false;
            }
            // A second lookup with GET_ACTIVITIES fills package_info.activities, which the first
            // call with flags 0 leaves unset.
            package_info = pm.getPackageInfo(google_play_package_name, PackageManager.GET_ACTIVITIES);
            if (null == package_info) {
                Log.d(TAG, "Failed to get Google Play activity list.");
                return false;
            }
            if (null != package_info.activities) {
                for (int i = 0; i < package_info.activities.length; ++i) {
                    ActivityInfo activity_info = package_info.activities[i];
                    if (null == activity_info || null == activity_info.name) {
                        Log.e(TAG, "Google Play: null activity info or name.");
                        continue;
                    }
                    if (activity_info.name.equals("com.android.vending.AssetBrowserActivity")) {
                        return true;
                    }
                }
                Log.d(TAG, "Google Play package exists but looks like a stub package.");
                return false;
            }
            Log.d(TAG, "There are no activities in the Google Play package.");
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Google Play is not installed.");
            return false;
        } catch (Throwable e) {
            Log.d(TAG, "Google Play detection error: ", e);
        }
        return false;
    }

    // Checks whether a V3 config file exists under the given storage directory.
    private static boolean v3ConfigExists(File dir, String file_path) {
        // The storage directory may be null, for example when external storage is unavailable, and
        // this check turns that into "not found" instead of an exception.
        if (dir == null || file_path == null) {
            return false;
        }
        String path = dir.getPath() + "/" + file_path;
        if (new File(path).exists()) {
            Log.d(TAG, "V3 config found at: " + path);
            return true;
        }
        return false;
    }

    /**
     * Checks three places in order: internal settings.ini, external settings.ini, then its .backup
     * copy. The || stops at the first hit. The result, true or false, is stored in preferences so
     * later cached reads skip the file checks.
     */
    public static boolean v3HasBeenInstalled(Context context) {
        boolean ret = false;
        boolean found_v3_config = false;

        try {
            File external_dir = Environment.getExternalStorageDirectory();
            // It can be at internal storage
            found_v3_config = v3ConfigExists(context.getFilesDir(), "settings.ini")
                    // Or it can be at external storage
                    || v3ConfigExists(external_dir, "2gisMobile/settings.ini")
                    // Or maybe we've got only a backup
                    || v3ConfigExists(external_dir, "2gisMobile/settings.ini.backup");
            if (!found_v3_config) {
                Log.d(TAG, "V3 config not found.");
            }
            // Save the value after it has been determined.
            SharedPreferences.Editor prefs_editor = context.
                    getSharedPreferences(SystemInformationCollector.class.getSimpleName(),
                            Context.MODE_PRIVATE).edit();
            // The write happens only when no exception occurred first; after a failure nothing is
            // cached and the method returns false.
            prefs_editor.putBoolean("userHadV3Installed", found_v3_config);
            // apply writes asynchronously, so an immediate cached read in the same process still
            // sees the value through the in-memory preferences.
            prefs_editor.apply();
            ret = found_v3_config;
        } catch (Throwable e) {
            Log.e(TAG, "v3HasBeenInstalled exception: " + e);
        }

        return ret;
    }

    /**
     * Once any value has been stored it is returned from then on and the files are not rechecked;
     * only a missing key triggers the live check, which also stores its result.
     */
    public static boolean v3HasBeenInstalledCached(Context context) {
        // Read the cached value first and do the real time check if there is none.
        SharedPreferences prefs = context.getSharedPreferences(SystemInformationCollector.class.
                getSimpleName(), Context.MODE_PRIVATE);
        if (prefs.contains("userHadV3Installed")) {
            return prefs.getBoolean("userHadV3Installed", false);
        } else {
            return v3HasBeenInstalled(context);
        }
    }

    /**
     * The command-line style option --pushtag takes priority; the parsetag file on external
     * storage is read only when the option is null or empty. Any failure leaves the result as "".
     */
    public static String developerTag(Context context) {
        String ret = "";
        String v4option = V4options.value(context, "--pushtag");
        if (v4option != null && !v4option.isEmpty()) {
            ret = v4option;
            Log.d(TAG, "Found developer tag set via --pushtag: \"" + ret + "\"");
        } else {
            try {
                File dir = Environment.getExternalStorageDirectory();
                File file = new File(dir.getPath() + "/2gisMobile/parsetag");
                if (file.exists()) {
                    InputStream is = new FileInputStream(file);
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    // Only the first line counts, trimmed; a line that is blank after trimming
                    // leaves the tag empty.
                    String line = br.readLine().trim();
                    is.close();
                    if (line.length() > 0) {
                        ret = line;
                        Log.d(TAG, "Found developer tag set via parsetag file: \"" + ret + "\"");
                    }
                }
            } catch (Throwable e) {
                Log.e(TAG, "developerTag exception: ", e);
            }
        }
        return ret;
    }

    /**
     * Writes every key into map in a fixed order. Keys dgs_appVersion, dgs_appVersionCode and both
     * free-space keys are skipped when their lookups fail, so the holder may lack them.
     * use_disk_change_thresholds switches the free-space keys to the damped put.
     */
    public void collectInformation(SystemInformationHolder map,
                                          boolean use_disk_change_thresholds, String build_id,
                                          String user_locale, String data_dir_path) {
        map.put("dgs_osName", "Android");
        map.put("dgs_androidApiLevel", android.os.Build.VERSION.SDK_INT);
        map.put("dgs_osVersion", Build.VERSION.RELEASE);
        map.put("dgs_manufacturer", Build.MANUFACTURER.toUpperCase());
        String device_model = Build.MODEL;
        // The manufacturer is prepended unless the model already starts with it, compared
        // case-insensitively. For example manufacturer "Acme" with model "X1" gives "Acme X1",
        // while model "ACME X1" stays as is.
        if (!Build.MODEL.toUpperCase().startsWith(Build.MANUFACTURER.toUpperCase())) {
            device_model = Build.MANUFACTURER + " " + Build.MODEL;
        }
        map.put("dgs_deviceModel", device_model);
        String gl_renderer = ru.selranex.gmbase.GrymGlDetectorActivity.LoadRenderer(activity_);
        map.put("dgs_glRenderer", gl_renderer);
        int gpu = gpuLevel(gl_renderer);
        Log.d(TAG, "GPU level for \"" + gl_renderer + "\" is " + gpu);
        map.put("dgs_gpuLevel", gpu);
        int cores_count = cpuCores();
        // Divides the kHz reading by 1000 to get MHz; for example 1800000 gives 1800. It is 0 when
        // no core frequency could be read.
        int mhz = cpuBestMaxFrequency(cores_count) / 1000;
        Log.d(TAG, "Found " + cores_count + " CPU cores with " + mhz + " MHz max");
        map.put("dgs_cpuCores", cores_count);
        map.put("dgs_cpuMHz", mhz);
        // Bytes converted to whole megabytes by integer division, so 3.5 MB of remainder is
        // dropped.
        long ram = DeviceState.getMemorySize(activity_) / (1024L * 1024L);
        Log.d(TAG, "Memory size: " + ram + " Mb");
        map.put("dgs_ram", ram);
        map.put("dgs_pixelCount", pixelCount());
        map.put("dgs_ppi", ppi());
        // TODO: Obtain some real information for CPU ABI.
        String cpuAbi = "armeabi-v7a";
        map.put("dgs_cpuAbi", cpuAbi);
        map.put("dgs_appBuild", build_id);
        try {
            PackageInfo package_info = activity_.getPackageManager().getPackageInfo(
                    activity_.getPackageName(), 0);
            map.put("dgs_appVersion", package_info.versionName);
            // Only the last three digits are stored; for example versionCode 4012345 gives 345.
            map.put("dgs_appVersionCode", package_info.versionCode % 1000);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to retreive application info: ", e);
        }
        String v4beta_name = "";
        int v4beta_version_code = 0;
        try {
            String package_name = "ru.selranex.dgismobile4preview";
            PackageInfo package_info = activity_.getPackageManager().getPackageInfo(package_name, 0);
            v4beta_name = package_info.versionName;
            v4beta_version_code = package_info.versionCode;
            Log.d(TAG, "2GIS beta found: " + v4beta_name + " (" + v4beta_version_code + ")");
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "2GIS beta is not installed.");
        }
        map.put("dgs_v4BetaVersion", v4beta_name);
        // Stays 0 and "" when the preview package is absent, so an absent package is recorded as
        // values instead of missing keys.
        map.put("dgs_v4BetaVersionCode", v4beta_version_code % 1000);
        map.put("dgs_localeIdentifier", user_locale);

        try {
            File path = new File(data_dir_path);
            long space = path.getFreeSpace();
            // With thresholds, a free-space change smaller than both 256 MB and 25% of the stored
            // value leaves the old value in place and the changed flag untouched.
            if (use_disk_change_thresholds) {
                map.put("dgs_freeDiskSpaceCityPath", space, DISK_SPACE_CHANGE_THRESHOLD,
                        DISK_SPACE_CHANGE_PERCENT_THRESHOLD);
            } else {
                map.put("dgs_freeDiskSpaceCityPath", space);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to get free space in: \"" + data_dir_path + "\", exception: ", e);
        }

        // These helpers catch their own errors and return "" or false, so each of these keys is
        // always written.
        String dev_tag = developerTag(activity_);
        map.put("dgs_developerTag", dev_tag);
        boolean google_play_installed = isGooglePlayInstalled(activity_);
        map.put("dgs_googlePlayInstalled", google_play_installed);
        String mobile_carrier = mobileCarrier(activity_);
        map.put("dgs_carrierName", mobile_carrier);

        try {
            // Same damping as the data directory, applied to the external storage root.
            if (use_disk_change_thresholds) {
                map.put("dgs_freeDiskSpace",
                        Environment.getExternalStorageDirectory().getFreeSpace(),
                        DISK_SPACE_CHANGE_THRESHOLD,
                        DISK_SPACE_CHANGE_PERCENT_THRESHOLD);
            } else {
                map.put("dgs_freeDiskSpace",
                        Environment.getExternalStorageDirectory().getFreeSpace());
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to get sdcard free space: ", e);
        }

        // TODO: Add is own 2GIS v4 check.
        boolean can_run_map = true;
        map.put("dgs_canRunV4", can_run_map);
    }

    /**
     * Lazily fetches metrics from the activity's default display. A failed fetch returns null and
     * is retried on the next call, because the cache is only set on success.
     */
    public DisplayMetrics displayMetrics() {
        if (display_metrics_cache_ == null) {
            try {
                DisplayMetrics dispMetrics = new DisplayMetrics();
                activity_.getWindowManager().getDefaultDisplay().getMetrics(dispMetrics);
                display_metrics_cache_ = dispMetrics;
            } catch (Throwable e) {
                Log.e(TAG, "Failed to get display metrics: ", e);
            }
        }
        return display_metrics_cache_;
    }

    public int pixelCount() {
        DisplayMetrics dm = displayMetrics();
        // Width times height in pixels, or 0 when metrics are unavailable; for example 1080 by
        // 1920 gives 2073600.
        return (null != dm) ? (dm.widthPixels * dm.heightPixels) : 0;
    }

    public int ppi() {
        DisplayMetrics dm = displayMetrics();
        // Averages the horizontal and vertical densities and truncates; for example 400.5 and
        // 401.9 give 401.2, stored as 401.
        return (null != dm) ? (int) ((dm.xdpi + dm.ydpi) / 2.0) : 0;
    }
}
