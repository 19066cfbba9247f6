package ru.selranex.qsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Play-services bridges on a device without Play services: the location-settings dialog and
 * the advertising id both give up at once, and the dialog is not asked for again.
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
    }
}
