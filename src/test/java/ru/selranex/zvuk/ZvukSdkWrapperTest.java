package ru.selranex.zvuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.startup.InitializationProvider;

import com.pelsadex.playersdk.core.event.PlayerSdkHolder;
import com.pelsadex.playersdk.initializers.ZvukPlayerSDKInitializer;
import com.pelsadex.playersdk.models.DistributionChannel;
import com.pelsadex.playersdk.ui.pkg.RootPlayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.zvuk.config.ZvukSdkConfig;
import v4android.NativeCore;

/**
 * The music player as the native core drives it: ZvukSdkWrapper(long) on the running launcher,
 * playing a playlist of WAV files made here through the platform player (Robolectric's shadow).
 */
@RunWith(RobolectricTestRunner.class)
public class ZvukSdkWrapperTest {
    private ActivityController<GrymMobileActivity> controller;
    private GrymMobileActivity launcher;
    private ZvukSdkWrapper wrapper;

    @Before
    public void startLauncherAndSdk() {
        controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        launcher = controller.get();
        wrapper = new ZvukSdkWrapper(7);
        wrapper.initSdk("{\"apiKey\":\"partner\",\"storeName\":\"RuStore\"}");
        idle();
    }

    @Test
    public void initializerRanAtStartAndRunsOncePerProcess() {
        // What the system does at process start: create the startup provider of the manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, "ru.selranex.dgismobile.androidx-startup");
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, PlayerSdkHolder.getEnvironment().getApplication());
        assertThrows(IllegalStateException.class, () -> new ZvukPlayerSDKInitializer().create(app));
    }

    @Test
    public void loginWithTokenAndFailureWithoutOne() {
        assertTrue(wrapper.isInitialized());
        assertTrue(calls().contains("ZvukSdkWrapper.initialized(7)"));
        assertFalse(wrapper.isAuthorized());

        wrapper.login(" ");
        assertTrue(calls().contains("ZvukSdkWrapper.loggedInFailed(7, Login failed, code: 401)"));
        wrapper.login("user-token");
        assertTrue(calls().contains("ZvukSdkWrapper.loggedIn(7)"));
        assertTrue(wrapper.isAuthorized());
        wrapper.logout();
        assertTrue(calls().contains("ZvukSdkWrapper.loggedOut(7)"));
        assertFalse(wrapper.isAuthorized());
    }

    @Test
    public void playlistPlaysAndTheCoreControlsIt() throws IOException {
        String playlist = writePlaylist("First", "Second");
        wrapper.initPlayer();
        wrapper.handleDeeplink("file://" + playlist);
        idle();

        assertEquals("PLAYING", wrapper.playerState());
        assertEquals("First", wrapper.currentItem().getTitle());
        assertNull(wrapper.previousItem());
        assertEquals("Second", wrapper.nextItem().getTitle());
        assertTrue(wrapper.hasNextItem());
        assertFalse(wrapper.hasPreviousItem());
        assertTrue(calls().contains("ZvukSdkWrapper.playableItemsChanged(7)"));
        assertTrue(calls().contains("ZvukSdkWrapper.timelineChanged(7, 0, 180000)"));

        wrapper.pause();
        assertEquals("PAUSED", wrapper.playerState());
        wrapper.resume();
        assertEquals("PLAYING", wrapper.playerState());
        wrapper.next();
        idle();
        assertEquals("Second", wrapper.currentItem().getTitle());
        assertEquals("PLAYING", wrapper.playerState());
        wrapper.previous();
        idle();
        assertEquals("First", wrapper.currentItem().getTitle());

        wrapper.releasePlayer();
        assertFalse(wrapper.isPlayerInitialized());
        assertTrue(calls().contains("ZvukSdkWrapper.playerReleased(7)"));
    }

    @Test
    public void resumedTrackReportsItsTimelineOnceEveryQuarterSecond() throws IOException {
        wrapper.initPlayer();
        wrapper.handleDeeplink("file://" + writePlaylist("First", "Second"));
        idle();
        wrapper.pause();
        wrapper.resume();
        idle();
        assertEquals("PLAYING", wrapper.playerState());

        int before = timelineCalls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, timelineCalls() - before);
    }

    private static int timelineCalls() {
        return (int) calls().stream().filter(c -> c.startsWith("ZvukSdkWrapper.timelineChanged(7, ")).count();
    }

    @Test
    public void playbackErrorReachesTheCore() throws IOException {
        ShadowMediaPlayer[] shadow = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, created) -> shadow[0] = created);
        wrapper.initPlayer();
        wrapper.handleDeeplink("file://" + writePlaylist("Only"));
        idle();
        shadow[0].invokeErrorListener(1, -1004);
        assertTrue(calls().contains("ZvukSdkWrapper.playbackError(7, 1)"));
        // Music has no fast forward: the position stays.
        wrapper.fastForward();
        idle();
        assertEquals(0, shadow[0].getCurrentPositionRaw());
    }

    @Test
    public void aTrackWhoseFileIsMissingIsAPlaybackError() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File missing = new File(dir, "Gone.wav");
        // What the platform player throws for a path it cannot open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing.getPath()), new FileNotFoundException(missing.getPath()));
        File list = new File(dir, "missing.m3u");
        Files.write(list.toPath(), ("#EXTM3U\n#EXTINF:180,Artist - Gone\n" + missing.getName() + "\n").getBytes(StandardCharsets.UTF_8));
        wrapper.initPlayer();
        wrapper.handleDeeplink("file://" + list.getPath());
        idle();
        assertTrue(calls().contains("ZvukSdkWrapper.playbackError(7, 1)"));
    }

    @Test
    public void showUiOnTheLauncherAndCloseItWithBack() {
        wrapper.showUi();
        idle();
        assertTrue(calls().contains("ZvukSdkWrapper.uiShown(7)"));
        Fragment root = launcher.getSupportFragmentManager().findFragmentByTag("ZVUK_ROOT_UI_FRAGMENT");
        assertTrue(root instanceof RootPlayerFragment);
        assertNotNull(root.requireView().findViewById(com.pelsadex.playersdk.ui.R.id.zvuk_sdk_ui_root_fragment_draggable_container));
        assertTrue(wrapper.isPlayerInitialized());

        launcher.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(calls().contains("ZvukSdkWrapper.uiClosed(7)"));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("ZVUK_ROOT_UI_FRAGMENT"));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag(ZvukFragment.FRAGMENT_TAG));

        // Shown again after a close.
        wrapper.showMaxiPlayer();
        idle();
        assertTrue(launcher.getSupportFragmentManager().findFragmentByTag("ZVUK_ROOT_UI_FRAGMENT") instanceof RootPlayerFragment);
    }

    /** Once the player is closed, the window's frames no longer dim its backdrop. */
    @Test
    public void closedPlayerStopsDimmingItsBackdropOnEachFrame() {
        wrapper.showUi();
        idle();
        View dim = launcher.getSupportFragmentManager().findFragmentByTag(ZvukFragment.FRAGMENT_TAG)
                .requireView().findViewById(ru.selranex.dgismobile.R.id.zvukFragmentDimBackground);
        dim.setAlpha(0.5f);
        frame();
        assertNotEquals(0.5f, dim.getAlpha(), 0f);

        launcher.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(calls().contains("ZvukSdkWrapper.uiClosed(7)"));
        dim.setAlpha(0.5f);
        frame();
        assertEquals(0.5f, dim.getAlpha(), 0f);
    }

    @Test
    public void showUiTwiceInARowAddsOnePlayerThatBackCloses() {
        wrapper.showUi();
        wrapper.showUi();
        idle();
        assertEquals(1, launcher.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ZvukFragment).count());

        launcher.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(calls().contains("ZvukSdkWrapper.uiClosed(7)"));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag(ZvukFragment.FRAGMENT_TAG));
    }

    @Test
    public void shownPlayerIsRestoredWhenTheLauncherIsRecreated() {
        wrapper.showUi();
        idle();

        controller.recreate();
        idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag(ZvukFragment.FRAGMENT_TAG) instanceof ZvukFragment);
    }

    @Test
    public void configMapsStoreNamesExactlyAndRejectsBlankKey() {
        assertEquals(DistributionChannel.HUAWEI, new ZvukSdkConfig("{\"apiKey\":\"k\",\"storeName\":\"App Gallery\"}").distributionChannel);
        assertEquals(DistributionChannel.UNKNOWN, new ZvukSdkConfig("{\"apiKey\":\"k\",\"storeName\":\"rustore\"}").distributionChannel);
        assertNull(new ZvukSdkConfig("not json").apiKey);

        ZvukSdkWrapper blank = new ZvukSdkWrapper(8);
        blank.initSdk("{\"apiKey\":\" \"}");
        assertFalse(blank.isInitialized());
        assertFalse(calls().contains("ZvukSdkWrapper.initialized(8)"));
    }

    private static List<String> calls() {
        return NativeCore.calls();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws one frame of the launcher's window. */
    private void frame() {
        launcher.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** An M3U playlist of one-second silent WAV files, each known to the platform player as 3 min. */
    static String writePlaylist(String... titles) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (String title : titles) {
            File wav = new File(dir, title + ".wav");
            writeSilentWav(wav);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
            m3u.append("#EXTINF:180,Artist - ").append(title).append('\n').append(wav.getName()).append('\n');
        }
        File list = new File(dir, "list.m3u");
        Files.write(list.toPath(), m3u.toString().getBytes(StandardCharsets.UTF_8));
        return list.getPath();
    }

    private static void writeSilentWav(File file) throws IOException {
        int rate = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) {
            b.put((byte) 0x80);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
    }
}
