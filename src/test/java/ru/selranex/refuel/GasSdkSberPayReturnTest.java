package ru.selranex.refuel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant;
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.SberPayActivity;

/**
 * The return from the bank app: the link the SberPay variant hands to the bank app opens
 * SberPayActivity through the manifest, and the activity closes on exactly that link.
 */
@RunWith(RobolectricTestRunner.class)
public class GasSdkSberPayReturnTest {

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void returnLinkOfTheVariantOpensAndClosesTheReturnScreen() {
        String link = new PaymentVariant.SberPay().getLink();
        Intent intent = view(link);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).stream()
                .anyMatch(r -> SberPayActivity.class.getName().equals(r.activityInfo.name)));

        SberPayActivity activity = Robolectric.buildActivity(SberPayActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherLinkKeepsTheReturnScreenOpen() {
        SberPayActivity activity = Robolectric.buildActivity(SberPayActivity.class,
                view("dgis://zapravki.sberpay/other")).setup().get();
        assertFalse(activity.isFinishing());
    }
}
