package ru.selranex.androidhelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ru.selranex.logging.Log;

/**
 * File chores of the desktop kind the app does on the device.
 */
public class DesktopUtils {
    private static final String TAG = "Grym/DesktopUtils";

    /**
     * Packs the files into one zip archive, each under its own name; a path given twice is packed
     * once, a missing file is skipped. False when the archive can't be written.
     */
    public static boolean zipFiles(String[] files, String zipPath) {
        Set<String> names = new HashSet<>();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (String path : files) {
                File file = new File(path);
                if (!file.isFile() || !names.add(file.getName()))
                    continue;
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0)
                        zip.write(buffer, 0, n);
                }
                zip.closeEntry();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Can't zip files to " + zipPath, e);
            return false;
        }
    }
}
