/*
 * Holds process-wide statics for the application context and the most recently constructed
 * instance. It relays device events (screen on/off, low battery, low memory, network change) to at
 * most one registered listener. Each DeviceListener forwards an event to a native method together
 * with the number given to setParam, so setParam should be called before the listener is added;
 * otherwise the native side receives 0. Listener changes and event relays share the instance lock,
 * so an event is never dispatched while the listener is being replaced or removed.
 */
package ru.selranex.mobility;

import android.content.Context;
import android.util.Log;

public class CurrentApplication {

	private static final String tag = "CurrentApplication";

	private static CurrentApplication mSelf = null;
	private static Context mContext = null;

	private DeviceListener listener = null;
	public static class DeviceListener {
		private long mParam;
		public void doScreenSwitch(final boolean on) {
			ScreenSwitch(mParam, on);
		}
		public void doBatteryLow(final boolean low) {
			BatteryLow(mParam, low);
		}
		public void doLowMemory() {
			LowMemory(mParam);
		}
		public void doUpdateNetworkState() {
			UpdateNetworkState(mParam);
		}

		public void setParam(final long param) {
			mParam = param;
		}

		private native void ScreenSwitch(long param, boolean on);
		private native void BatteryLow(long param, boolean on);
		private native void LowMemory(long param);
		private native void UpdateNetworkState(long param);
	}

	/**
	 * Every construction overwrites both statics. getContext and getApplication return null until
	 * the first instance exists, and afterwards they reflect the latest one.
	 */
	public CurrentApplication(final Context ctx){
		mSelf = this;
		mContext = ctx;
	}

	public static Context getContext(){
		return mContext;
	}

	public static CurrentApplication getApplication() {
		return mSelf;
	}

	/**
	 * Only one listener is kept, and adding one replaces the previous one.
	 */
	public synchronized void addListener(DeviceListener devl) {
		Log.d(tag, "addListener");
		listener = devl;
	}

	public synchronized void removeListener(DeviceListener devl) {
		Log.d(tag, "removeListener");
		listener = null;
	}

	public synchronized void ScreenSwitch(boolean on) {
		Log.d(tag, "ScreenSwitch");
		if(listener != null) {
			listener.doScreenSwitch(on);
		}
	}
	public synchronized void BatteryLow(boolean on) {
		Log.d(tag, "BatteryLow");
		if(listener != null) {
			listener.doBatteryLow(on);
		}
	}
	public synchronized void LowMemory() {
		Log.d(tag, "LowMemory");
		if(listener != null) {
			listener.doLowMemory();
		}
	}
	public synchronized void UpdateNetworkState() {
		Log.d(tag, "UpdateNetworkState");
		if(listener != null) {
			listener.doUpdateNetworkState();
		}
	}
}
