/*
 * Answers every picture-in-picture query with false. setPictureInPictureEnabled ignores all of its
 * arguments. The constructor keeps nothing from the context.
 */
package ru.selranex.pictureinpicture;

import android.app.Activity;
import android.content.Context;

public class PipManager
{
    private static final String TAG = "Grym/PictureInPictureManager";

    /**
     * A public flag that callers read and write directly; nothing in this class reads or sets it.
     */
    public boolean mPipModeNeeded = false;

    public PipManager(Context context) {
    }

    public boolean isPipModeAvailable() {
        return false;
    }

    public boolean isPipModePermitted() {
        return false;
    }

    public void setPictureInPictureEnabled(Activity activity, boolean enabled, int rectLeft, int rectTop, int mapWidth, int mapHeight, int frameLeft, int frameTop) {
    }
}
