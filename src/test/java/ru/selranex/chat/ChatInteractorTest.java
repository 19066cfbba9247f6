package ru.selranex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.R;
import v4android.NativeCore;

/** The web chat, opened by the core's ChatInteractor on the running launcher. */
@RunWith(RobolectricTestRunner.class)
public class ChatInteractorTest {

    private static final String URL = "http://127.0.0.1:8080/chat/index.html";

    @Test
    public void coreOpensChatAndBackClosesIt() {
        GrymMobileActivity launcher = Robolectric.buildActivity(GrymMobileActivity.class).setup().get();
        ChatInteractor chat = new ChatInteractor(7L);

        chat.open(URL, "{}", "ChatAgent/1.0");
        shadowOf(Looper.getMainLooper()).idle();

        ChatFragment fragment = (ChatFragment) launcher.getSupportFragmentManager().findFragmentByTag("WEB_CHAT_FRAGMENT");
        assertNotNull(fragment);
        WebView webView = (WebView) ((android.view.ViewGroup) fragment.requireView().findViewById(R.id.chatWebViewContainer)).getChildAt(0);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("ChatAgent/1.0", webView.getSettings().getUserAgentString());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.chatProgressBar).getVisibility());
        assertTrue(NativeCore.calls().contains("ChatInteractor.openHandle(7)"));

        // A second open while the chat is shown adds nothing.
        chat.open(URL, "{}", "ChatAgent/1.0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, NativeCore.calls().stream().filter(c -> c.equals("ChatInteractor.openHandle(7)")).count());

        // Back with no page history closes the chat and tells the core.
        launcher.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeCore.calls().contains("ChatInteractor.closeHandle(7)"));
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("WEB_CHAT_FRAGMENT"));
    }

    @Test
    public void openChatIsRestoredWhenTheLauncherIsRecreated() {
        ActivityController<GrymMobileActivity> controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        new ChatInteractor(8L).open(URL, "{}", "ChatAgent/1.0");
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("WEB_CHAT_FRAGMENT") instanceof ChatFragment);
    }
}
