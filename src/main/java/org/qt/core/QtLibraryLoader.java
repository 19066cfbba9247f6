/*
 * Loads native shared libraries into the process, searching a fixed series of locations for each
 * name and recording what was loaded so that repeat requests are skipped. A configurable list of
 * shared libraries, seeded from three defaults, is loaded first, then a plugin library, then an
 * application library, through loadAllRuntime and loadQtApplication. An optional size table,
 * parsed from text, lets verifyFile reject files whose length on disk differs from the listed
 * size. Nearly all state is read and written while holding the QtMutex instance; Java monitors are
 * reentrant, so the nested synchronized calls between these methods do not deadlock.
 */
package org.qt.core;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.qt.util.AssetUtil;
import org.qt.util.LibraryLoadListener;

public class QtLibraryLoader {
    /**
     * The three libraries that seed the configurable list; defaultSharedQtLibraries hands out
     * copies of these.
     */
    private static final String[] m_defaultLibs = {"QtCore","QtGui","QAndroidCore"};
    private static final LinkedList<String> m_defaultLibsList = new LinkedList<String>(Arrays.asList(m_defaultLibs));

    // Own copy, so that changing the list leaves the defaults intact.
    private static LinkedList<String> m_libsList = new LinkedList<String>(m_defaultLibsList);

    /**
     * Plugin library name used by loadPlugin; replaced by setPlugin.
     */
    private static String m_plugin = "QwpLiteApi8";

    /**
     * Application library name loaded by loadQtApplication; empty until setApplicationName is
     * called, and loadLibrary rejects an empty name.
     */
    private static String m_applicationLibrary = "";

    /**
     * Holds bare names and, for libraries found on disk, the full path they were loaded from, so
     * isLibraryLoaded matches either form; asset-extracted libraries are recorded by name only.
     */
    private static Set<String> mLoadedLibraries = new TreeSet<String>();

    /**
     * Cached outcomes of loadQtApplication and loadPlugin, read back by the isApplicationLoaded
     * and isPluginLoaded queries.
     */
    private static boolean m_ApplicationLoaded = false;
    private static boolean m_PluginLoaded = false;

    /**
     * Weak, so registering a listener does not keep it alive; once it is collected, loadLibraries
     * reports no progress.
     */
    private static WeakReference<LibraryLoadListener> m_Listener = null;

    public static void setLoadListener(LibraryLoadListener listener){
        m_Listener = new WeakReference<LibraryLoadListener>(listener);
    }

    /**
     * For package com.example.app this gives /data/data/com.example.app/lib; a null app gives an
     * empty path.
     */
    public static String apkLibraryDir(Application app) {
        if (app == null) {
            return "";
        }

        return "/data/data/" + app.getPackageName() + "/lib";
    }

    /**
     * For lib "QtCore" this yields <apk lib dir>/libQtCore.so.
     */
    public static String apkLibraryPath(String lib, Application app){
        if (app == null) {
            return "";
        }
        return apkLibraryDir(app) + "/lib"+ lib + ".so";
    }

    /**
     * Fixed-directory candidates for loadLibrary's search, each wrapping the name as lib<name>.so.
     */
    public static String qtLibraryPath(String lib){
        return "/data/local/qt/lib/lib"+ lib + ".so";
    }

    public static String systemLocalLibraryPath(String lib){
        return "/data/local/lib/lib"+ lib + ".so";
    }

    public static String systemLibraryPath(String lib){
        return "/system/lib/lib"+ lib + ".so";
    }

    /**
     * Matches either a bare name or a full path, since loadLibrary stores both.
     */
    public static boolean isLibraryLoaded(String lib) {
        synchronized (QtMutex.instance) {
            return mLoadedLibraries.contains(lib);
        }
    }

    /**
     * Expected byte size of one library file, keyed by bare file name in
     * m_libraryVerificationInfo.
     */
    static public class QLibraryVerificationInfo
    {
        public String name = new String();
        public int size = 0;

        QLibraryVerificationInfo(){}
    };

    /**
     * Stays null until a size table is added; while null, verifyFile accepts every file.
     */
    private static Map<String, QLibraryVerificationInfo> m_libraryVerificationInfo = null;

    /**
     * Parses lines of the form "<filename> <size>", e.g. "libQtCore.so 123456". Entries accumulate
     * across calls and a repeated file name overwrites the earlier entry. A non-numeric size makes
     * Integer.parseInt throw NumberFormatException out of this method, leaving entries parsed
     * before it in place.
     */
    static public void addLibrarySizeInformationTextTable(String txtFile)
    {
        synchronized (QtMutex.instance) {
            if (txtFile == null) {
                return;
            }
            // Splitting on runs of CR and LF handles both line-ending styles and drops blank lines
            // between entries; a leading newline still yields an empty first element, which the
            // loop skips.
            String[] lines = txtFile.split("[\\r\\n]+");

            int l = lines.length;
            if (l == 0) {
                return;
            }

            // Created before any line is checked, so a non-empty table with no valid lines still
            // switches verification on.
            if (m_libraryVerificationInfo == null) {
                m_libraryVerificationInfo = new HashMap<String, QLibraryVerificationInfo>();
            }

            for (int i = 0; i < l; ++i) {
                if (lines[i].length() < 1) {
                    continue;
                }

                // Splits on a single space, so two spaces between fields leave an empty size token
                // that parseInt rejects.
                String[] tok = lines[i].split(" ");
                if (tok.length < 2) {
                    Log.d("Qt JAVA", "Warning - bad line in library size table: " + lines[i]);
                    continue;
                }

                String file = tok[0];
                String size = tok[1];

                int sized = Integer.parseInt(size);
                if (sized <= 0) {
                    Log.d("Qt JAVA", "Warning - bad file size in library size table: " + lines[i]);
                    continue;
                }

                QLibraryVerificationInfo vi = new QLibraryVerificationInfo();
                vi.name = file;
                vi.size = sized;
                m_libraryVerificationInfo.put(file, vi);
            }
        }
    }

    /**
     * Looks entries up by file name only, ignoring the directory. A file with no entry is logged
     * and accepted; only a size mismatch rejects, e.g. an entry of 1000 against a 998-byte file
     * returns false.
     */
    static public boolean verifyFile(String filePath)
    {
        synchronized (QtMutex.instance) {
            if (m_libraryVerificationInfo == null) { // no verification is active
                return true;
            }

            File file = new File(filePath);
            String filename = file.getName();
            // A path with an empty final name component is rejected, but only while verification
            // is active.
            if (filename.length() < 1) {
                return false;
            }

            QLibraryVerificationInfo info = m_libraryVerificationInfo.get(filename);
            if (info == null) {
                Log.d("Qt JAVA", "No verification information about this library: " + filename);
            } else {
                long actualSize = file.length();
                if (info.size != actualSize) {
                    Log.d("Qt JAVA", "File has wrong size: " + filename + ", expected: " + info.size + ", actual: " + actualSize);
                    return false;
                }
                Log.d("Qt JAVA", "File passed check: " + filename);
            }
        }

        return true;
    }

    /* Extracts a library from the .apk assets, stores it in a temp file
       (which gets deleted again after loading), and loads it from there. */
    private static boolean loadAssetLibrary(String lib, Activity activity) {
        /* Approximate library name. */
        String fileName = "lib"+lib+".so";

        /* Generate temp lib path and report it. */
        String tempLibPath = null;
        try {
            // Checked before any path is built, so a missing asset returns false with tempLibPath
            // still null and nothing to delete.
            if (!AssetUtil.splitAssetExists(activity, fileName)) {
                return false;
            }
            // Extraction target is <app files dir>/tmplib/lib<name>.so.
            String tempLibDir = activity.getApplication().getFilesDir().getPath();
            tempLibDir += "/tmplib";
            tempLibPath = tempLibDir + "/" + fileName;
            Log.d("Qt JAVA", "======== Loading '" + lib + "' as '"
                  + tempLibPath + "' (AssetLibrary)... ========");

            /* Extract the asset. */
            if (!AssetUtil.extractSplitAsset(activity, tempLibDir, fileName, true)) {
                Log.e("Qt JAVA", "Failed to extract asset library!");
                return false;
            }

            /* Load the temporary library and delete the library. */
            File temporaryLibraryFile = new File(tempLibPath);
            // Unlike the on-disk path in loadLibrary, no verifyFile size check runs here. The set
            // is updated under the caller's lock, since loadLibrary is the only caller and holds
            // QtMutex.
            System.load(tempLibPath);
            mLoadedLibraries.add(lib);
            Log.d("Qt JAVA", "........" + lib + " loaded successfully.");
            if (!temporaryLibraryFile.delete()) {
                Log.e("Qt JAVA", "Failed to delete asset library temp file: " + tempLibPath);
            } else {
                Log.e("Qt JAVA", "Cleaned up temporary file.");
            }

            /* We appear to have succeeded. */
            return true;
        } catch (UnsatisfiedLinkError linkExc) {
            Log.e("Qt JAVA", "Could not load '"+lib+"' because linking failed. "
                +  "Please check that all native libraries it requires have been loaded before. Exception: "
                + linkExc);
        } catch (SecurityException secExc) {
            Log.e("Qt JAVA", "Could not load '"+lib+"' because of a security exception: " + secExc);
        } catch (Exception e) {
            Log.e("Qt JAVA", "Could not load '"+lib+"' because of an exception: " + e);
        }
        // Reached after any caught failure, removing a partly extracted or unloadable temp copy;
        // the delete result is ignored.
        if (tempLibPath != null) {
            /* Even if it didn't work. */
            File temporaryLibraryFile = new File(tempLibPath);
            temporaryLibraryFile.delete();
        }
        return false;
    }

    /**
     * Search order: APK lib directory, then packaged assets (loaded from a temp copy), then
     * /data/local/qt/lib, System.mapLibraryName relative to the working directory,
     * /data/local/lib, /system/lib, and finally lib itself as a path. E.g. "QtGui" present only at
     * /system/lib/libQtGui.so loads with mode SystemLib. Failures are logged and return false,
     * with no retry.
     */
    static public boolean loadLibrary(String lib, Activity activity) {
        // activity must be non-null: it is dereferenced before any other check.
        Application app = activity.getApplication();
        if (lib.length() < 1) {
            Log.d("Qt JAVA", "Empty library name!");
            return false;
        }

        synchronized (QtMutex.instance) {

            if (isLibraryLoaded(lib)) {
                Log.d("Qt JAVA", "Library already loaded: " + lib);
                return true;
            }

            // System.load throws UnsatisfiedLinkError, an Error rather than an Exception, so it
            // needs its own catch below.
            try {
                String soPath = apkLibraryPath(lib, app);
                String mode = "APK";
                File file = new File(soPath);

                // Assets are tried only when the APK file is missing; if that fails the search
                // continues with the remaining locations.
                if (! file.exists()) {
                    /* Try to look into the .apk asset for packaged libs. */
                    if (loadAssetLibrary(lib, activity)) {
                        return true;
                    }
                    /* If they didn't work, further search. */
                    soPath = qtLibraryPath(lib);
                    mode = "QtLibDir";
                    file = new File(soPath);
                }

                if (!file.exists()) {
                    // mapLibraryName yields a bare file name such as libQtGui.so, so this check
                    // resolves against the process working directory.
                    soPath = System.mapLibraryName(lib);
                    mode = "mapLibraryName()";
                    file = new File(soPath);
                }

                if (!file.exists()) {
                    soPath = systemLocalLibraryPath(lib);
                    mode = "SystemLocalLib";
                    file = new File(soPath);
                }

                if (!file.exists()) {
                    soPath = systemLibraryPath(lib);
                    mode = "SystemLib";
                    file = new File(soPath);
                }

                if (!file.exists()) {
                    // Lets a caller pass a full path as the library name.
                    soPath = lib;
                    mode = "AsIs";
                    file = new File(soPath);
                }

                if (file.exists()) {
                    Log.d("Qt JAVA", "======== Loading '" + lib + "' as '" + soPath + "' ("+mode+")... ========");

                    // Only the file that won the search is size-checked; a mismatch ends the
                    // search instead of trying later locations.
                    if (!verifyFile(file.getPath())){
                        Log.d("Qt JAVA", "Could not load '"+lib+"' because the file seems damaged. ***************************************");
                        return false;
                    }

                    System.load(soPath);
                    mLoadedLibraries.add(lib);
                    // Recording the resolved path too makes isLibraryLoaded(soPath) true as well.
                    mLoadedLibraries.add(soPath);
                    Log.d("Qt JAVA", "........" + lib + " loaded successfully.");
                    return true;
                } else {
                    Log.d("Qt JAVA", "Could not load '"+lib+"' because the file could not be located. ***************************************");
                }
            } catch (UnsatisfiedLinkError linkExc) {
                Log.e("Qt JAVA", "Could not load '"+lib+"' because linking failed. "
                        +  "Please check that all native libraries it requires have been loaded before. Exception: "
                        + linkExc);
            } catch (SecurityException secExc) {
                Log.e("Qt JAVA", "Could not load '"+lib+"' because of a security exception: " + secExc);
            } catch (Exception e) {
                Log.e("Qt JAVA", "Could not load '"+lib+"' because of an exception: " + e);
            }

            return false;
        }
    }

    /**
     * Loads in list order, which matters because a library's dependencies must already be loaded.
     * A failure does not stop the loop; the result is false if any load failed. For three names a,
     * b, c the listener gets (0,3,a), (1,3,b), (2,3,c), then (3,3,null), including entries already
     * loaded.
     */
    static public boolean loadLibraries(List<String> libraries, Activity activity) {
        synchronized (QtMutex.instance) {
            Log.d("Qt JAVA", "loadLibraries");

            String llist = "Loading "+libraries.size()+" libraries: ";
            Iterator<String> iter = libraries.iterator();
            while (iter.hasNext()) {
                llist += iter.next();
                if (iter.hasNext())
                    llist += " ";
            }
            Log.d("Qt JAVA", "........" + llist);

            // Resolved once, so the listener stays reachable for the whole run.
            LibraryLoadListener listener = null;
            if (m_Listener != null) {
                listener = m_Listener.get();
            }

            int currentLibraryNumber = 0;
            boolean retval = true;
            for (String filename : libraries) {
                if (listener != null) {
                    listener.onProgress(currentLibraryNumber, libraries.size(), filename);
                }
                if (!isLibraryLoaded(filename)) {
                    boolean status = loadLibrary(filename, activity);
                    if (status == false) {
                        retval = false;
                    }
                }
                currentLibraryNumber++;
            }

            if (listener != null) {
                listener.onProgress(libraries.size(), libraries.size(), null);
            }

            return retval;
        }
    }

    /**
     * A fresh copy, so callers cannot alter the defaults.
     */
    public static LinkedList<String> defaultSharedQtLibraries()
    {
        synchronized (QtMutex.instance) {
            LinkedList<String> l = new LinkedList<String>();
            for (String s : m_defaultLibsList ){
                l.add(s);
            }
            return l;
        }
    }


    /**
     * A fresh copy; loadSharedLibraries iterates it, so list edits during loading do not affect
     * the run.
     */
    public static List<String> sharedLibraries()
    {
        synchronized (QtMutex.instance) {
            LinkedList<String> l = new LinkedList<String>();
            for (String s : m_libsList ){
                l.add(s);
            }
            return l;
        }
    }

    /**
     * Replaces the contents in place and keeps duplicates as given, unlike addLibrary.
     */
    static public void setLibraries(List<String> newLibString) {
        synchronized (QtMutex.instance) {
            m_libsList.clear();
            String llist = "setLibraries: Set "+newLibString.size()+" libraries to be loaded: ";
            Iterator<String> iter = newLibString.iterator();
            while (iter.hasNext()) {
                String s = iter.next();
                llist += s;
                m_libsList.add(s);
                if (iter.hasNext())
                    llist += " ";
            }
            Log.d("Qt JAVA", llist + "; total: " + m_libsList.size());
        }
    }

    static public void clearLibraries(){
        synchronized (QtMutex.instance) {
            Log.d("Qt JAVA", "clearLibraries");
            m_libsList.clear();
        }
    }

    /**
     * Checks membership in the configured list only, not in the set of loaded libraries.
     */
    static public void addLibrary(String name){
        synchronized (QtMutex.instance) {
            if (!m_libsList.contains(name)) {
                Log.d("Qt JAVA", "addLibrary(\""+name+"\"): adding");
                m_libsList.add(name);
            } else {
                Log.d("Qt JAVA", "addLibrary(\""+name+"\"): library is already loaded");
            }
        }
    }


    /**
     * Removes only the first occurrence of name.
     */
    static public void removeLibrary(String name){
        synchronized (QtMutex.instance) {
            int index = m_libsList.indexOf(name);
            if (index != -1) {
                Log.d("Qt JAVA", "removeLibrary(\""+name+"\"): library unlisted");
                m_libsList.remove(index);
            } else {
                Log.d("Qt JAVA", "removeLibrary(\""+name+"\"): library was not listed");
            }
        }
    }

    /**
     * Reads the field without taking the lock, unlike setPlugin.
     */
    static public String getPlugin() {
        return m_plugin;
    }

    static public void setPlugin(String pluginLib){
        synchronized (QtMutex.instance) {
            Log.d("Qt JAVA", "setPlugin: \"" + pluginLib + "\", previous plugin: \""+ m_plugin + "\"");
            m_plugin = pluginLib;
        }
    }

    static public void setApplicationName(String app){
        synchronized (QtMutex.instance) {

            Log.d("Qt JAVA", "setApplicationName: \"" + app + "\", previous name: \""+ m_applicationLibrary + "\"");
            m_applicationLibrary = app;
        }
    }

    /**
     * Loads the configured list, not the defaults; after clearLibraries it loads nothing and
     * returns true.
     */
    static public boolean loadSharedLibraries(Activity activity){
        synchronized (QtMutex.instance) {
            Log.d("Qt JAVA", "loadSharedLibraries");
            return loadLibraries(sharedLibraries(), activity);
        }
    }

    /**
     * If QAndroidCore is absent, loads QtCore, QtGui, QtNetwork and QAndroidCore first, ignoring
     * their results. Once the plugin loads, later calls return true even if setPlugin has changed
     * the name; a false result is not cached, so later calls retry.
     */
    static public boolean loadPlugin(Activity activity){
        synchronized (QtMutex.instance) {
            Log.d("Qt JAVA", "loadPlugin; name=\"" + m_plugin + "\"");

            if (!isQAndroidCoreLoaded()) {
                Log.d("Qt JAVA", "........ERROR: QAndroidCore is not loaded! Engaging bad bad workaround...");
                loadLibrary("QtCore", activity);
                loadLibrary("QtGui", activity);
                loadLibrary("QtNetwork", activity);
                loadLibrary("QAndroidCore", activity);
            }

            if (m_PluginLoaded) {
                Log.d("Qt JAVA", "........Already loaded!");
                return true;
            }
            m_PluginLoaded = loadLibrary(m_plugin, activity);
            return m_PluginLoaded;
        }
    }

    /**
     * The plugin step runs even when some shared library failed; both must succeed for true.
     */
    static public boolean loadAllRuntime(Activity activity){
        synchronized (QtMutex.instance) {
            Log.d("Qt JAVA", "loadAllRuntime");

            boolean shar = loadSharedLibraries(activity);
            Log.d("Qt JAVA", "........Shared libraries loaded: " + shar);

            boolean plug = loadPlugin(activity);
            Log.d("Qt JAVA", "........Plugin: " + plug);

            return shar && plug;
        }
    }

    /**
     * The null check does not cover the default empty name, which loadLibrary rejects. An already
     * loaded library still returns true.
     */
    static public boolean loadQtApplication(Activity activity) {
        synchronized (QtMutex.instance) {
            if (m_applicationLibrary == null) {
                Log.e("Qt JAVA", "loadQtApplication: app library is null!");
                return false;
            }
            if (activity == null) {
                Log.e("Qt JAVA", "loadQtApplication: activity is null!");
                return false;
            }
            Log.d("Qt JAVA", "loadQtApplication; name=\"" + m_applicationLibrary + "\"");
            m_ApplicationLoaded = loadLibrary(m_applicationLibrary, activity);
            return m_ApplicationLoaded;
        }
    }

    static public boolean isQAndroidCoreLoaded() {
        synchronized (QtMutex.instance) {
            return isLibraryLoaded("QAndroidCore");
        }
    }

    static public boolean isPluginLoaded() {
        synchronized (QtMutex.instance) {
            return m_PluginLoaded;
        }
    }

    static public boolean isApplicationLoaded() {
        synchronized (QtMutex.instance) {
            return m_ApplicationLoaded;
        }
    }
}
