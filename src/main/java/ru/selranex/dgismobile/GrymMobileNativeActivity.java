/*
 * Starts the Qt runtime with Qt's default libraries plus QtNetwork and a selected plugin. It also
 * installs a GrymActivityDelegate and turns system broadcasts into CurrentApplication events.
 * onCreate reuses or creates the shared CurrentApplication and registers a receiver for screen and
 * battery broadcasts, which onDestroy unregisters. Low-memory notices go to the same object.
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

import org.qt.core.QtApplicationBase;
import org.qt.core.QtLibraryLoader;
import org.qt.core.QtMutex;
import org.qt.lite.QtActivity;
import org.qtproject.qt.android.QtNative;

public class GrymMobileNativeActivity extends QtActivity
{
	public GrymMobileNativeActivity()
	{
		super(mAppName);
		setKeepaliveService(true);
		QtLibraryLoader.setLibraries(grymSharedLibraries());
	}

	public static final String TAG = "GrymMobileNativeActivity";

	public static final String mAppName = "2gisMobile";

	/**
	 * Appends QtNetwork and the name from getSelectedPluginName to the default list. The result
	 * holds two more entries than the default list had, and all the names are logged in one line.
	 */
	public static LinkedList<String> grymSharedLibraries()
	{
		LinkedList<String> libs = QtLibraryLoader.defaultSharedQtLibraries();
		libs.add("QtNetwork");
		libs.add(getSelectedPluginName());
		String llist = "GrymMobile shared library list - " + libs.size() + " libs:";
		Iterator it = libs.iterator();
		while (it.hasNext())
		{
			llist += " ";
			llist += it.next();
		}
		Log.d(TAG, llist);
		return libs;
	}

	public static boolean grymLoadLibraries(Activity activity)
	{
		// Holding QtMutex.instance makes the check and the load one step, so only one caller
		// loads; after that, calls return true at once. The application name is set between the
		// two loads, and a failure in either load returns false.
		synchronized (QtMutex.instance)
		{
			if (QtLibraryLoader.isApplicationLoaded() == false)
			{
				if (QtLibraryLoader.loadLibraries(grymSharedLibraries(), activity) == false)
					return false;
				setApplicationName(mAppName);
				if (QtLibraryLoader.loadQtApplication(activity) == false)
					return false;
			}
		}
		return true;
	}

	@Override
	protected void onRuntimeStarted()
	{
		super.onRuntimeStarted();
		// Tell Qt where to find fonts.
		QtApplicationBase.qt_android_set_font_path(getExternalFilesDir().getPath());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		QtNative.setActivityDelegate(new GrymActivityDelegate(this));
		super.onCreate(savedInstanceState);

		// A CurrentApplication left over from an earlier activity is reused; otherwise one is
		// built on the application context, which getContext then returns.
		mCurrentApplication = CurrentApplication.getApplication();
		if (mCurrentApplication == null)
			mCurrentApplication = new CurrentApplication(getApplication());

		mReceiver = new IntentReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_BATTERY_LOW);
		filter.addAction(Intent.ACTION_BATTERY_OKAY);
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onLowMemory()
	{
		Log.i(TAG, "onLowMemory()");
		mCurrentApplication.LowMemory();
		super.onLowMemory();
	}

	@Override
	public void onDestroy()
	{
		Log.i(TAG, "onDestroy()");
		unregisterReceiver(mReceiver);
		// Clears the delegate only if it still points at this activity, so a delegate installed by
		// a newer instance stays.
		if (QtNative.activityDelegate() != null && QtNative.activityDelegate().getActivity() == this)
			QtNative.setActivityDelegate(null);
		super.onDestroy();
	}

	private CurrentApplication mCurrentApplication = null;

	private class IntentReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Log.i(TAG, "received intent: " + intent.getAction());
			// Each of the four registered actions maps to one call: screen on and battery low pass
			// true, while screen off and battery okay pass false.
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
				mCurrentApplication.ScreenSwitch(true);
			else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
				mCurrentApplication.ScreenSwitch(false);
			else if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW))
				mCurrentApplication.BatteryLow(true);
			else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY))
				mCurrentApplication.BatteryLow(false);
		}
	}

	private IntentReceiver mReceiver = null;
}
