package ru.selranex.socialnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ru.selranex.dgismobile.GrymMobileActivity;

/**
 * Social sign-in as the app joins it: the launcher holds the SocialNetworkManager; the core sets
 * its listener and asks for a network by its index; the network's sign-in screen answers through
 * the launcher's activity result (or, after a browser sign-in, a new intent), and the result
 * reaches the listener tagged with the network.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    private final List<String> mEvents = new ArrayList<>();

    private final SocialNetworkManagerListener mListener = new SocialNetworkManagerListener() {
        @Override
        public void login(SocialNetworkManager.NetworkType networkType, String token, String secret,
                          String email, String userId, String error) {
            mEvents.add("login " + networkType + " " + token + " " + secret + " " + email + " " + error);
        }

        @Override
        public void cancel(SocialNetworkManager.NetworkType networkType) {
            mEvents.add("cancel " + networkType);
        }

        @Override
        public void error(SocialNetworkManager.NetworkType networkType, String message) {
            mEvents.add("error " + networkType + " " + message);
        }
    };

    private ActivityController<GrymMobileActivity> startLauncher() {
        ActivityController<GrymMobileActivity> controller = Robolectric.buildActivity(GrymMobileActivity.class).setup();
        controller.get().getSocialNetworkManager().setSocialNetworkManagerListener(mListener);
        return controller;
    }

    @Test
    public void vkSignInReachesTheListenerThroughTheLauncherActivityResult() {
        GrymMobileActivity activity = startLauncher().get();

        activity.getSocialNetworkManager().askAuthorization(SocialNetworkManager.NetworkType.Vkontakte.ordinal());

        // The VK SDK opens its sign-in screen; the screen answers with the token it got.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(signIn);
        Intent token = new Intent().putExtra("extra-token-data",
                "access_token=vk-token&secret=vk-secret&email=user@example.com&user_id=7");
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, token);

        assertEquals(List.of("login Vkontakte vk-token vk-secret user@example.com "), mEvents);
    }

    @Test
    public void sberSignInReturnsAsABrowserRedirectForItsOwnRequestOnly() {
        ActivityController<GrymMobileActivity> launcher = startLauncher();
        GrymMobileActivity activity = launcher.get();

        activity.getSocialNetworkManager().askAuthorization(SocialNetworkManager.NetworkType.Sber.ordinal());

        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        String state = page.getQueryParameter("state");
        String redirect = page.getQueryParameter("redirect_uri");
        // A redirect for another request is not taken; the one for this request is.
        launcher.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect + "?code=old&state=other")));
        launcher.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect + "?code=sber-code&state=" + state)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("login Sber sber-code   " + redirect), mEvents);
    }

    @Test
    public void sberSignInWithNoBrowserToOpenItReportsAnError() {
        GrymMobileActivity activity = startLauncher().get();
        // No browser is installed, so the sign-in page can't be opened.
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.getSocialNetworkManager().askAuthorization(SocialNetworkManager.NetworkType.Sber.ordinal());

        assertEquals(1, mEvents.size());
        assertTrue(mEvents.get(0), mEvents.get(0).startsWith("error Sber android.content.ActivityNotFoundException"));
    }
}
