package ru.selranex.qsdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start options, such as "--developer" or "--log-count 10": whitespace-separated words
 * read once per process from the file "v4options" in the app's external files folder. An option
 * takes its value from the next word or from "option=value".
 */
public final class V4options {

    public static final String FILE_NAME = "v4options";

    private static List<String> sOptions = null;

    private V4options() {
    }

    private static synchronized List<String> options(Context context) {
        if (sOptions == null) {
            List<String> options = new ArrayList<>();
            File dir = context != null ? context.getExternalFilesDir(null) : null;
            File file = dir != null ? new File(dir, FILE_NAME) : null;
            if (file != null && file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] data = new byte[(int) file.length()];
                    int read = 0;
                    while (read < data.length) {
                        int n = in.read(data, read, data.length - read);
                        if (n < 0)
                            break;
                        read += n;
                    }
                    String text = new String(data, 0, read, StandardCharsets.UTF_8).trim();
                    if (!text.isEmpty())
                        options.addAll(Arrays.asList(text.split("\\s+")));
                } catch (IOException e) {
                    android.util.Log.e("Grym/V4options", "Can't read " + file, e);
                }
            }
            sOptions = options;
        }
        return sOptions;
    }

    /** Forgets the options read, so that the next call reads the file again. */
    public static synchronized void reset() {
        sOptions = null;
    }

    public static boolean contains(Context context, String option) {
        for (String word : options(context)) {
            if (word.equals(option) || word.startsWith(option + "="))
                return true;
        }
        return false;
    }

    /** The option's value, or null when the option is absent or has none. */
    public static String value(Context context, String option) {
        List<String> words = options(context);
        for (int i = 0; i < words.size(); ++i) {
            String word = words.get(i);
            if (word.startsWith(option + "="))
                return word.substring(option.length() + 1);
            if (word.equals(option))
                return i + 1 < words.size() && !words.get(i + 1).startsWith("-") ? words.get(i + 1) : null;
        }
        return null;
    }

    public static long longValue(Context context, String option, long defaultValue) {
        String value = value(context, option);
        if (value == null)
            return defaultValue;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean devMode(Context context) {
        return contains(context, "--developer");
    }

    public static boolean verboseMode(Context context) {
        return contains(context, "--verbose");
    }
}
