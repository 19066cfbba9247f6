package ru.selranex.qsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qt.core.QtApplicationBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAudioManager;

import ru.selranex.dgismobile.CurrentApplication;
import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.gmbase.WindowLayoutObserver;
import v4android.NativeCore;

/**
 * The qsdk and gmbase bridges on the running launcher: accessibility overlay, window layout and
 * insets, app state, audio focus, voice input, the previous session's crash and frame callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class QsdkBridgesTest {

    private ActivityController<GrymMobileActivity> controller;
    private GrymMobileActivity activity;

    @Before
    public void startLauncher() {
        new CurrentApplication(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopLauncher() {
        controller.pause().stop().destroy();
    }

    @Test
    public void accessibilityOverlayExposesTheCoreNodesAndForwardsActions() {
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int childrenBefore = content.getChildCount();

        AccessibilityBackend backend = new AccessibilityBackend(71);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeCore.calls().contains("AccessibilityBackend.enableAccessibility(71, true)"));
        assertEquals(childrenBefore + 1, content.getChildCount());
        View overlay = content.getChildAt(content.getChildCount() - 1);

        AccessibilityNodeProvider provider = overlay.getAccessibilityNodeProvider();
        assertNotNull(provider.createAccessibilityNodeInfo(View.NO_ID));
        assertTrue(NativeCore.calls().contains("AccessibilityBackend.getAccessibleRootId(71)"));
        // The core fills nodes; the stand-in fills none, so the node is dropped.
        assertNull(provider.createAccessibilityNodeInfo(5));
        assertFalse(provider.performAction(5, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertTrue(NativeCore.calls().contains("AccessibilityBackend.performClickAction(71, 5)"));
        assertTrue(provider.performAction(5, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));

        // Turned off: the overlay goes, and after the core is gone its calls carry no pointer.
        shadowOf(manager).setEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeCore.calls().contains("AccessibilityBackend.enableAccessibility(71, false)"));
        assertEquals(childrenBefore, content.getChildCount());
        backend.cppDestroyed();
        provider.performAction(6, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        assertTrue(NativeCore.calls().contains("AccessibilityBackend.performScrollForwardAction(0, 6)"));
    }

    /** Once the core has let its backend go, turning accessibility on no longer reaches it. */
    @Test
    public void accessibilityOfABackendTheCoreDestroyedIsNoLongerFollowed() {
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int childrenBefore = content.getChildCount();

        new AccessibilityBackend(73).cppDestroyed();
        int callsBefore = NativeCore.calls().size();
        shadowOf(manager).setEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NativeCore.calls().subList(callsBefore, NativeCore.calls().size()).contains("AccessibilityBackend.enableAccessibility(0, true)"));
        assertEquals(childrenBefore, content.getChildCount());
    }

    @Test
    public void windowLayoutInsetsAndAppStateReachTheirListeners() {
        WindowLayoutObserver.AddNativeListener(72);
        View qtView = QtApplicationBase.getImplementationInstance().getView();
        qtView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(NativeCore.calls().contains("WindowLayoutObserver.onGlobalLayoutCallback(72)"));
        Rect visible = WindowLayoutObserver.GetVisibleRect();
        assertEquals(0, visible.left);
        assertEquals(0, visible.top);
        WindowLayoutObserver.RemoveNativeListener(72);
        int before = NativeCore.calls().size();
        qtView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(before, NativeCore.calls().size());

        List<InsetsDispatcher.Insets> seen = new ArrayList<>();
        InsetsDispatcher.Listener listener = seen::add;
        InsetsDispatcher.instance().addListener(listener);
        InsetsDispatcher.instance().addListener(listener);
        InsetsDispatcher.instance().dispatch(24, 48, 0, 100, 0, 0);
        assertEquals(1, seen.size());
        assertEquals(48, seen.get(0).systemWindowInsetBottom);
        assertSame(seen.get(0), InsetsDispatcher.instance().insets());
        InsetsDispatcher.instance().removeListener(listener);
        InsetsDispatcher.instance().dispatch(0, 0, 0, 0, 0, 0);
        assertEquals(1, seen.size());

        IntegrationApplicationStateDispatcher state = IntegrationApplicationStateDispatcher.instance(activity);
        int[] speedUpdates = {0};
        Runnable onSpeed = () -> speedUpdates[0]++;
        state.addSpeedInfoListener(onSpeed);
        state.setSpeedInfo(60.0, true, false);
        assertEquals(1, speedUpdates[0]);
        assertEquals(60.0, state.getSpeedInfo().mSpeedLimit, 0.0);
        assertTrue(state.getSpeedInfo().mExceedingMaxSpeedLimit);
        state.removeSpeedInfoListener(onSpeed);
        state.setSpeedInfo(90.0, false, false);
        assertEquals(1, speedUpdates[0]);
    }

    @Test
    public void audioFocusIsRequestedForGuidanceAndGivenBack() {
        ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        AudioFocusHelper.setAudioFocus(activity, true, AudioFocusHelper.BEHAVIOUR_DUCK_OTHERS);
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, request.audioFocusRequest.getFocusGain());
        // Focus already held: a second request changes nothing.
        AudioFocusHelper.setAudioFocus(activity, true, AudioFocusHelper.BEHAVIOUR_MUTE_OTHERS);
        assertSame(request.audioFocusRequest, audio.getLastAudioFocusRequest().audioFocusRequest);
        AudioFocusHelper.setAudioFocus(activity, false, 0);
        assertSame(request.audioFocusRequest, audio.getLastAbandonedAudioFocusRequest());

        AudioFocusHelper.setVolumeControl(activity, true);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        AudioFocusHelper.setVolumeControl(activity, false);
        assertEquals(AudioManager.USE_DEFAULT_STREAM_TYPE, activity.getVolumeControlStream());
    }

    @Test
    public void voiceInputNumbersBecomeDigitsWithinEachSentence() {
        assertEquals("20, 1", VoiceInputAdjuster.adjust("двадцать, один"));
        assertEquals("21", VoiceInputAdjuster.adjust("двадцать один"));
        assertEquals("3/4", VoiceInputAdjuster.adjust("три дробь четыре"));
    }

    @Test
    public void voiceInputThousandsInEachCaseFormBecomeDigits() {
        assertEquals("3500", VoiceInputAdjuster.adjust("три тысячи пятьсот"));
        assertEquals("2026", VoiceInputAdjuster.adjust("две тысячи двадцать шесть"));
        assertEquals("1000", VoiceInputAdjuster.adjust("одна тысяча"));
    }

    @Test
    public void previousSessionCrashIsReadFromTheExitRecord() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(activity.getPackageName())
                .setReason(ApplicationExitInfo.REASON_CRASH_NATIVE)
                .setDescription("signal 11")
                .setTimestamp(1234L)
                .build());
        assertTrue(PreviousSessionCrashDetector.didPreviousSessionCrash(activity));
        assertEquals("signal 11", PreviousSessionCrashDetector.getLastExitDescription(activity));
        assertEquals(1234L, PreviousSessionCrashDetector.getLastExitTimestamp(activity));
    }

    @Test
    public void framesReachTheCoreOnlyWhileItHasAReceiver() {
        SurfaceTextureOnFrameAvailableListener frames = new SurfaceTextureOnFrameAvailableListener();
        SurfaceTexture texture = new SurfaceTexture(0);
        frames.onFrameAvailable(texture);
        frames.setNativePtr(73);
        frames.onFrameAvailable(texture);
        frames.setNativePtr(0);
        frames.onFrameAvailable(texture);
        assertEquals(1, NativeCore.calls().stream().filter(c -> c.startsWith("SurfaceTextureOnFrameAvailableListener.frameAvailable(")).count());
        assertTrue(NativeCore.calls().contains("SurfaceTextureOnFrameAvailableListener.frameAvailable(73)"));
    }

    /** The core sets the jurisdiction: anonymization is kept in the preferences until it is lifted. */
    @Test
    public void jurisdictionFromTheCoreIsKept() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            Jurisdiction.setJurisdiction(app, true);
            assertTrue(Jurisdiction.anonymize(app));
            assertTrue(Jurisdiction.isInitializedFromCpp(app));
            assertTrue(app.getSharedPreferences("Jurisdiction", Context.MODE_PRIVATE).getBoolean("Anonymize", false));
        } finally {
            Jurisdiction.setJurisdiction(app, false);
        }
        assertFalse(Jurisdiction.anonymize(app));
    }

    /** On a fresh install the core's first jurisdiction is the default one (no anonymization): it is kept all the same. */
    @Test
    public void firstJurisdictionEqualToTheDefaultIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field loaded = Jurisdiction.class.getDeclaredField("mLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);

        Jurisdiction.setJurisdiction(app, false);

        assertTrue(Jurisdiction.isInitializedFromCpp(app));
        assertTrue(app.getSharedPreferences("Jurisdiction", Context.MODE_PRIVATE).contains("Anonymize"));
        assertFalse(Jurisdiction.anonymize(app));
    }
}
