package sid.sdk.core.global.utils.sms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMS user-consent rules of the web sign-in: only a successful SMS Retriever broadcast that
 * arrives before the sign-in is cancelled opens the consent screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SIDSMSBroadcastReceiverTest {
    private static final String ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";

    private final List<Intent> launched = new ArrayList<>();

    private static Intent broadcast(int statusCode, Intent consent) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(statusCode));
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", consent);
        return intent;
    }

    @Test
    public void onlyASuccessfulBroadcastBeforeCancelOpensTheConsentScreen() {
        ActivityResultRegistry registry = new ActivityResultRegistry() {
            @Override
            public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
                                        ActivityOptionsCompat options) {
                launched.add((Intent) input);
            }
        };
        SIDSMSUserConsent.INSTANCE.setLauncher(registry.register("sms", new ActivityResultContracts.StartActivityForResult(), r -> { }));
        boolean[] cancelled = {false};
        SIDSMSBroadcastReceiver receiver = new SIDSMSBroadcastReceiver(() -> cancelled[0]);
        Intent consent = new Intent("consent");

        receiver.onReceive(RuntimeEnvironment.getApplication(), broadcast(CommonStatusCodes.TIMEOUT, consent));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("other").putExtras(new Bundle()));
        assertEquals(0, launched.size());

        receiver.onReceive(RuntimeEnvironment.getApplication(), broadcast(CommonStatusCodes.SUCCESS, consent));
        assertEquals(List.of(consent), launched);

        cancelled[0] = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), broadcast(CommonStatusCodes.SUCCESS, consent));
        assertEquals(1, launched.size());
    }
}
