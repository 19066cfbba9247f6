package org.qt.lite;

import java.io.File;

import org.qt.core.QtActivityBase;
import org.qt.core.QtLibraryLoader;

/**
 * Qt activity of the lite runtime: named after its application library, it loads the shared Qt
 * libraries, the plugin and the application through QtLibraryLoader before the runtime starts.
 */
public class QtActivity extends QtActivityBase {

    private boolean mKeepaliveService = false;

    public QtActivity(String appName) {
        setApplicationName(appName);
    }

    public static void setApplicationName(String appName) {
        QtLibraryLoader.setApplicationName(appName);
    }

    public static String getSelectedPluginName() {
        return QtLibraryLoader.getPlugin();
    }

    public void setKeepaliveService(boolean keepalive) {
        mKeepaliveService = keepalive;
    }

    public File getExternalFilesDir() {
        return getExternalFilesDir(null);
    }

    @Override
    protected boolean loadRuntime() {
        if (QtLibraryLoader.isApplicationLoaded())
            return true;
        return QtLibraryLoader.loadAllRuntime(this) && QtLibraryLoader.loadQtApplication(this);
    }
}
