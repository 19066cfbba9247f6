/*
 * Opens a Tag Manager container once at startup and, when the container becomes available, pushes
 * a single launch event into its data layer. initialize keeps only a weak reference to the
 * activity. pushLaunchEvent runs later from the container callback, so it must recover the context
 * from that reference, and it gives up with a logged error if the activity has already been
 * collected.
 */
package ru.selranex.gtm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.tagmanager.Container;
import com.google.tagmanager.ContainerOpener;
import com.google.tagmanager.DataLayer;
import com.google.tagmanager.TagManager;

import java.lang.ref.WeakReference;

public class GrymGoogleTagManager {
	private static final String GTM_EVENT_LAUNCH = "DGisAndroidLaunch";
	private static final String GTM_CONTAINER_ID = "GTM-NV6GTX";
	private static final String GTM_SCREEN_NAME = "DGisMainScreen";

	private static Long CONTAINER_DOWNLOAD_TIMEOUT_MILLISECONDS = 2000L;
	private static long DELAY_OF_EVENT_REGISTRATION_MILLISECONDS = 2000L;

	private static WeakReference<Context> context = null; 
	private static String TAG = "GrymGoogleTagManager";

	public static void initialize(Activity mainAcitivity) {
		/**
		 * Google Tag Manager initialization
		 */
		/* keep reference on main activity */
		try {
			GrymGoogleTagManager.context = new WeakReference<Context>(mainAcitivity);
			TagManager tagManager = TagManager.getInstance(mainAcitivity);

			ContainerOpener.openContainer(
				tagManager,
				GTM_CONTAINER_ID,
			    ContainerOpener.OpenType.PREFER_NON_DEFAULT,
			    CONTAINER_DOWNLOAD_TIMEOUT_MILLISECONDS,
			    new ContainerOpener.Notifier() {
				    @Override
				    public void containerAvailable(Container container) {
						try {
							// The container is stored before the event is pushed. Any failure is
							// logged here rather than escaping the library callback.
							ContainerHolder.setContainer(container);
							pushLaunchEvent();
						} catch (Exception e) {
							Log.e(TAG, "exception: " + e.getMessage());
						}
				    }
					
				});
		} catch (Exception e) {
			Log.e(TAG, "exception", e);			
		}
	}

	private static void pushLaunchEvent() {
		/**
		 * Launch event push
		 */
		Log.d(TAG, "pushLaunchEvent");
		try {
			Context ctx = context.get();
			if (ctx == null)
				throw new Exception("Context is already destroyed. Is main activity dead? Launch event will not be count");

			TagManager tagManager = TagManager.getInstance(ctx);

			DataLayer dl = tagManager.getDataLayer();

			// The map puts the launch event name under "event" and the screen name under
			// "screenName", both taken from the constants above.
			dl.push(DataLayer.mapOf("event", GTM_EVENT_LAUNCH, "screenName", GTM_SCREEN_NAME));

		} catch (Exception e) {
			Log.e(TAG,"exception", e);			
		}
	}
}
