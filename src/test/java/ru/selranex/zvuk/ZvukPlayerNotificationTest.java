package ru.selranex.zvuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import com.pelsadex.playersdk.R;
import com.pelsadex.playersdk.player.service.ZvukSDKPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.selranex.dgismobile.GrymMobileActivity;

/**
 * The playback notification of ZvukSDKPlayerService and the hardware media button, on a playlist
 * the core started through ZvukSdkWrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class ZvukPlayerNotificationTest {

    @Test
    public void notificationShowsTheTrackAndItsActionsDriveThePlayer() throws IOException {
        Robolectric.buildActivity(GrymMobileActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ZvukSdkWrapper wrapper = new ZvukSdkWrapper(9);
        wrapper.initSdk("{\"apiKey\":\"partner\"}");
        wrapper.initPlayer();
        wrapper.handleDeeplink(writePlaylist(app, "First", "Second"));
        idle();
        assertEquals("PLAYING", wrapper.playerState());

        // The player started its service; the system creates it.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ZvukSDKPlayerService.class.getName(), start.getComponent().getClassName());
        ServiceController<ZvukSDKPlayerService> service = Robolectric.buildService(ZvukSDKPlayerService.class, start).create();
        service.startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("First", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Artist", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Prev, pause (playing), next, then dislike and like for a track.
        assertEquals(5, shown.actions.length);
        assertEquals("Pause", shown.actions[1].title.toString());
        assertEquals(R.drawable.zvuk_player_ic_like_off, shown.actions[4].getIcon().getResId());

        tap(service, shown.actions[1]);
        assertEquals("PAUSED", wrapper.playerState());
        tap(service, shown.actions[4]);

        // Rebuilt for the liked track, the notification shows the like on; its next skips.
        service.destroy();
        idle();
        ServiceController<ZvukSDKPlayerService> again = Robolectric.buildService(ZvukSDKPlayerService.class, start).create();
        Notification liked = shadowOf(again.get()).getLastForegroundNotification();
        assertEquals("First", liked.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Play", liked.actions[1].title.toString());
        assertEquals(R.drawable.zvuk_player_ic_like_on, liked.actions[4].getIcon().getResId());
        tap(again, liked.actions[2]);
        idle();
        assertEquals("Second", wrapper.currentItem().getTitle());
        wrapper.pause();

        // The headset's play/pause key.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        idle();
        assertEquals("PLAYING", wrapper.playerState());
    }

    @Test
    public void withoutAPlayerTheServiceStopsAndHardCodedIdsKeepTheirValues() {
        // The player is gone when the service comes up: it shows a placeholder and stops.
        Robolectric.buildActivity(GrymMobileActivity.class).setup();
        ZvukSdkWrapper wrapper = new ZvukSdkWrapper(10);
        wrapper.initSdk("{\"apiKey\":\"partner\"}");
        wrapper.initPlayer();
        wrapper.releasePlayer();
        ServiceController<ZvukSDKPlayerService> service = Robolectric.buildService(ZvukSDKPlayerService.class).create();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(2131231793, R.drawable.zvuk_player_ic_notification);
        assertEquals(2131231807, R.drawable.zvuk_player_ic_rewind_prev_15s);
        assertEquals(2132018431, R.string.zvuk_player_action_next);
        assertEquals(2132018447, R.string.zvuk_player_notification_empty_title);
    }

    private static void tap(ServiceController<ZvukSDKPlayerService> service, Notification.Action action) {
        service.withIntent(shadowOf(action.actionIntent).getSavedIntent()).startCommand(0, 2);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String writePlaylist(Application app, String... titles) throws IOException {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (String title : titles) {
            File audio = new File(app.getFilesDir(), title + ".wav");
            Files.write(audio.toPath(), new byte[] {'R', 'I', 'F', 'F'});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
            m3u.append("#EXTINF:180,Artist - ").append(title).append('\n').append(audio.getName()).append('\n');
        }
        File list = new File(app.getFilesDir(), "notify.m3u");
        Files.write(list.toPath(), m3u.toString().getBytes(StandardCharsets.UTF_8));
        return list.getPath();
    }
}
