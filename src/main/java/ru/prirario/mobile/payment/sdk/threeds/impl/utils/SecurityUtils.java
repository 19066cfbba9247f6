package ru.prirario.mobile.payment.sdk.threeds.impl.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class SecurityUtils {

	/**
	 * Prevents screenshots or video recording taking place.
	 *
	 * @param activity a target activity.
	 */
	public static void disableScreenshots(Activity activity) {
		// Passing the flag as its own mask leaves the window's other flags unchanged.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
	}
}
