package ru.selranex.dgismobile;

import android.content.Context;
import android.content.res.Configuration;

/** The day or night theme that the launcher shows last. */
public class ThemeManager {

    private final Context mContext;

    public ThemeManager(Context context) {
        mContext = context;
    }

    public boolean isLastThemeNight() {
        int mode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
