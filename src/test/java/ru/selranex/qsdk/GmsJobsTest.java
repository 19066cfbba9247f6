package ru.selranex.qsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Play-services and HMS bridges on a device without either: the location-settings dialog and
 * the advertising ids give up at once, and the dialog is not asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class GmsJobsTest {

    @Test
    public void withoutPlayServicesTheDialogAndTheAdIdGiveUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(ApiAvailability.isGooglePlayServicesAvailable(activity));
        assertFalse(GmsLocationMethodsRequest.request(activity, 7, "Location settings can't be changed"));
        assertFalse(GmsLocationMethodsRequest.request(activity, 7, "Location settings can't be changed"));
        assertNull(AdvertisementInfoGMS.getAdvertisingIdInfo(activity));
        assertNull(AdvertisementInfoHMS.getAdvertisingIdInfo(activity));
    }
}
