package ru.selranex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.koin.java.KoinJavaComponent;

import ru.selranex.androidhelpers.DirectoriesHelper;
import ru.selranex.androidhelpers.SharedPreferencesHelper;
import ru.selranex.common.entity.FeatureFlag;
import ru.selranex.common.repository.IEnableChangeListener;
import ru.selranex.common.repository.IFeatureConfig;
import ru.selranex.qsdk.SidElkInfoProvider;
import ru.selranex.qsdk.UserInfoProvider;

/**
 * Feature flags follow their preference and tell only real flips; the user facts that the core
 * keeps in its settings reach the parts through Koin; the directories helper lists the external
 * files directories for the core.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsAndDirectoriesTest {

    @Test
    public void flagFollowsItsPreferenceAndTellsOnlyFlips() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("flags", Context.MODE_PRIVATE);
        FeatureFlagManager manager = new FeatureFlagManager(prefs);
        FeatureFlag flag = FeatureFlag.AUTH_TOKEN_REFRESH;
        assertFalse(manager.isEnabled(flag));

        IFeatureConfig config = manager.getFeatureConfig(flag);
        assertSame(config, manager.getFeatureConfig(flag));
        List<String> heard = new ArrayList<>();
        config.setEnableChangeListener(new IEnableChangeListener() {
            @Override public void featureEnabled() { heard.add("on"); }
            @Override public void featureDisabled() { heard.add("off"); }
        });

        prefs.edit().putBoolean(flag.getKey(), true).commit();
        prefs.edit().putString("other", "x").commit();
        prefs.edit().putBoolean(flag.getKey(), true).commit();
        assertTrue(manager.isEnabled(flag));
        prefs.edit().remove(flag.getKey()).commit();
        assertFalse(manager.isEnabled(flag));
        assertEquals(List.of("on", "off"), heard);
    }

    @Test
    public void userFactsFollowTheCoreSettings() {
        Context context = KoinJavaComponent.get(Context.class);
        UserInfoProvider user = KoinJavaComponent.get(UserInfoProvider.class);
        SidElkInfoProvider sid = KoinJavaComponent.get(SidElkInfoProvider.class);
        SharedPreferences settings = SharedPreferencesHelper.getQAndroidSharedPreference(context);
        settings.edit().putString("AuthToken", "").putString("AppInstanceId", "").putString("SidClientId", "").commit();
        assertFalse(user.getHasUserInfo());

        settings.edit().putString("AuthToken", "t1").putString("AppInstanceId", "i1").putString("SidClientId", "c1").commit();
        assertTrue(user.getHasUserInfo());
        assertEquals("t1", user.getTokenFlow().getValue());
        assertEquals("c1", sid.sidClientId());
        sid.resetSidClientId();
        assertFalse(sid.hasSidClientId());
    }

    @Test
    public void externalFilesDirectoriesAreListedOnePerLine() {
        Application app = RuntimeEnvironment.getApplication();
        String dirs = DirectoriesHelper.getExternalFilesDirs(app, "maps");
        assertTrue(dirs.startsWith(app.getExternalFilesDir("maps").getPath() + "\n"));
        assertEquals("", DirectoriesHelper.getExternalFilesDirs(null, "maps"));
    }
}
