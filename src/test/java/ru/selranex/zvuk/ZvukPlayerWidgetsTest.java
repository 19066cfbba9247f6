package ru.selranex.zvuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelsadex.playersdk.ui.R;
import com.pelsadex.playersdk.ui.components.ZvukSdkUiPlayerSeekBarWidget;
import com.pelsadex.playersdk.ui.components.ZvukSdkUiRunningTextView;
import com.pelsadex.playersdk.ui.pkg.PlayerFragment;
import com.pelsadex.playersdk.ui.pkg.RootPlayerFragment;
import com.pelsadex.playersdk.ui.screens.widgets.ZvukSdkUiMiniPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.selranex.dgismobile.GrymMobileActivity;
import v4android.NativeCore;

/**
 * The player's widgets on the launcher, following the player that the core started through
 * ZvukSdkWrapper: the mini player bar, and the maxi player's controls and seek bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ZvukPlayerWidgetsTest {
    private GrymMobileActivity launcher;
    private ZvukSdkWrapper wrapper;

    @Before
    public void playAPlaylist() throws Exception {
        launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        wrapper = new ZvukSdkWrapper(9);
        wrapper.initSdk("{\"apiKey\":\"partner\",\"storeName\":\"RuStore\"}");
        wrapper.login("user-token");
        wrapper.initPlayer();
        wrapper.handleDeeplink("file://" + ZvukSdkWrapperTest.writePlaylist("First", "Second"));
        idle();
    }

    @Test
    public void miniPlayerShowsTheTrackAndItsButtonPausesThePlayer() {
        wrapper.showUi();
        idle();
        ZvukSdkUiMiniPlayerView mini = root().requireView().findViewById(R.id.zvukSdkUiRootMiniPlayer);
        assertEquals("First", mini.getTitleView().getText().toString());
        assertEquals("Artist", mini.getSubtitleView().getText().toString());

        mini.getPrimaryControl().performClick();
        assertEquals("PAUSED", wrapper.playerState());
        mini.getPrimaryControl().performClick();
        assertEquals("PLAYING", wrapper.playerState());
        mini.getSecondaryControl().performClick();
        idle();
        assertEquals("Second", mini.getTitleView().getText().toString());
        assertEquals(View.GONE, mini.getSecondaryControl().getVisibility());

        // A tap on the bar opens the maxi player.
        mini.performClick();
        assertTrue(maxi() instanceof PlayerFragment);
        assertEquals(View.GONE, mini.getVisibility());
    }

    @Test
    public void maxiPlayerControlsSkipAndItsSeekBarSeeks() {
        wrapper.showMaxiPlayer();
        idle();
        View screen = maxi().requireView();
        assertEquals("First", ((ZvukSdkUiRunningTextView) screen.findViewById(R.id.zvukSdkUiPlayerTitle)).getText().toString());

        screen.findViewById(R.id.zvukSdkUiPlayerControlsbuttonNext).performClick();
        idle();
        assertEquals("Second", wrapper.currentItem().getTitle());
        screen.findViewById(R.id.zvukSdkUiPlayerControlsButtonPlay).performClick();
        assertEquals("PAUSED", wrapper.playerState());

        // Dragged to the middle of a 300 px bar (12 px insets at both ends): half of 3 min.
        ZvukSdkUiPlayerSeekBarWidget seekBar = screen.findViewById(R.id.zvukSdkUiPlayerSeekBar);
        seekBar.layout(0, 0, 300, 24);
        touch(seekBar, MotionEvent.ACTION_DOWN, 40f);
        touch(seekBar, MotionEvent.ACTION_MOVE, 100f);
        touch(seekBar, MotionEvent.ACTION_UP, 150f);
        idle();
        // The player seeked, and the wrapper told the core the new position.
        assertTrue(NativeCore.calls().contains("ZvukSdkWrapper.timelineChanged(9, 90000, 180000)"));
        assertEquals(0.5f, seekBar.getProgress(), 0.001f);

        // The header collapses the player to the mini player.
        screen.findViewById(R.id.zvukSdkUiPlayerHeader).performClick();
        assertEquals(null, maxi());
        assertEquals(View.VISIBLE, root().requireView().findViewById(R.id.zvukSdkUiRootMiniPlayer).getVisibility());
    }

    @Test
    public void aPressAtTheSeekBarsLeftEdgeLeavesThePlayerTouchable() {
        wrapper.showMaxiPlayer();
        idle();
        PlayerFragment player = (PlayerFragment) maxi();
        ZvukSdkUiPlayerSeekBarWidget seekBar = player.requireView().findViewById(R.id.zvukSdkUiPlayerSeekBar);
        seekBar.layout(0, 0, 300, 24);
        touch(seekBar, MotionEvent.ACTION_DOWN, 0f);
        touch(seekBar, MotionEvent.ACTION_UP, 0f);
        idle();
        assertTrue(player.getRootCoordinator().getTouchEnabled());
    }

    private Fragment root() {
        return launcher.getSupportFragmentManager().findFragmentByTag("ZVUK_ROOT_UI_FRAGMENT");
    }

    private Fragment maxi() {
        return ((RootPlayerFragment) root()).getChildFragmentManager().findFragmentById(R.id.zvukSdkUiRootScreens);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 12f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
