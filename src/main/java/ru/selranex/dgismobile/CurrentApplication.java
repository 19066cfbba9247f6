/*
 * Keeps one process-wide instance and a Context in static fields, both set by the constructor. It
 * forwards screen, battery and low-memory events to a single DeviceListener. Forwarding, adding
 * and removing all synchronize on the instance. The listener hands each event, with its stored
 * long value, to a native method.
 */
package ru.selranex.dgismobile;

import android.content.Context;
import android.util.Log;

public class CurrentApplication
{
	private static final String tag = "CurrentApplication";

	/**
	 * mParam is 0 until setParam is called, and every do-method passes it as the first native
	 * argument.
	 */
	public static class DeviceListener
	{
		public void doScreenSwitch(boolean on)
		{
			ScreenSwitch(mParam, on);
		}

		public void doBatteryLow(boolean on)
		{
			BatteryLow(mParam, on);
		}

		public void doLowMemory()
		{
			LowMemory(mParam);
		}

		public void setParam(long param)
		{
			mParam = param;
		}

		private native void ScreenSwitch(long param, boolean on);

		private native void BatteryLow(long param, boolean on);

		private native void LowMemory(long param);

		private long mParam;
	}

	public CurrentApplication(Context ctx)
	{
		mSelf = this;
		mContext = ctx;
	}

	public static Context getContext()
	{
		return mContext;
	}

	public static CurrentApplication getApplication()
	{
		return mSelf;
	}

	public synchronized void addListener(DeviceListener devl)
	{
		Log.d("CurrentApplication", "addListener");
		// Only one listener is held, so adding replaces any earlier one.
		listener = devl;
	}

	public synchronized void removeListener(DeviceListener devl)
	{
		Log.d("CurrentApplication", "removeListener");
		// Clears the held listener whichever listener is passed in.
		listener = null;
	}

	public synchronized void ScreenSwitch(boolean on)
	{
		Log.d("CurrentApplication", "ScreenSwitch");
		if (listener != null)
			listener.doScreenSwitch(on);
	}

	public synchronized void BatteryLow(boolean on)
	{
		Log.d("CurrentApplication", "BatteryLow");
		if (listener != null)
			listener.doBatteryLow(on);
	}

	public synchronized void LowMemory()
	{
		Log.d("CurrentApplication", "LowMemory");
		if (listener != null)
			listener.doLowMemory();
	}

	private static CurrentApplication mSelf = null;
	private static Context mContext = null;
	private DeviceListener listener = null;

}
