/*
 * Wraps the Android LocationManager for native code: each LocationListener callback passes its
 * data to a native method together with the c_ptr value given at construction. Start creates a
 * HandlerThread and posts one message; its handler registers for GPS status and GPS fixes from
 * that thread. Stop unregisters both and quits the looper. The query methods read provider lists
 * and enabled flags directly, log any exception and fall back to an empty string or false. A null
 * location manager makes Start, Stop and the queries return early.
 */
package ru.selranex.dgismobile;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class GrymLocation implements LocationListener, GpsStatus.Listener
{
	static final String tag = "GrymLocation";

	private LocationManager locationManager = null;
	private GpsStatus gpsStatus = null;
	/**
	 * Passed back as the first argument of every native call; it stays 0 until the constructor
	 * stores the given value.
	 */
	private long c_ptr = 0;

	private static final boolean logging = false;
	private static final boolean verbose = false;

	private void PrintLocationManagerInfo()
	{
	}

	private void PrintGpsStatusInfo()
	{
	}

	/**
	 * Gets the location service through CurrentApplication's static context, so a
	 * CurrentApplication must exist first; any exception leaves locationManager null, which every
	 * later method checks.
	 */
	public GrymLocation(long ptr)
	{
		Log.d(tag, "GrymLocation()");
		try
		{
			// The handler registers self_.get() as the listener, so this reference must be set
			// before Start runs.
			self_ = new WeakReference<>(this);
			c_ptr = ptr;
			locationManager = (LocationManager) CurrentApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null)
				Log.e(tag, "Could not access location manager!");
			PrintLocationManagerInfo();
		}
		catch (Exception e)
		{
			Log.e(tag, "Exception in constructor:", e);
			locationManager = null;
		}
	}

	public void Start()
	{
		Log.d(tag, "Start");
		try
		{
			if (locationManager == null)
			{
				Log.e(tag, "No location manager.");
				return;
			}

			// While a thread exists, Start does nothing; Stop clears thread_, so a later Start
			// builds a new thread and handler.
			if (thread_ == null)
			{
				thread_ = new HandlerThread("GrymLocationListener");
				if (thread_ != null)
				{
					thread_.start();
					handler_ = new LocationHandler(thread_.getLooper());
					// sendEmptyMessage(0) sets what to 0 and leaves arg1 at its default of 0, and
					// arg1 is what the handler switches on, so case 0 runs and registers the
					// listeners.
					if (handler_ != null)
						handler_.sendEmptyMessage(0);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(tag, "Exception in Start:", e);
			thread_ = null;
			handler_ = null;
		}
	}

	public void Stop()
	{
		Log.d(tag, "Stop");
		try
		{
			if (locationManager == null)
			{
				Log.e(tag, "No location manager.");
				return;
			}

			if (thread_ != null)
			{
				// Both listeners are removed before the looper quits; if the GPS status API is not
				// supported, a warning is logged and the stop continues.
				locationManager.removeUpdates(this);
				try
				{
					locationManager.removeGpsStatusListener(this);
				}
				catch (UnsupportedOperationException e)
				{
					Log.w(tag, "No GPS status listener to remove: " + e);
				}

				Log.d(tag, "will thread_getLooper().quit();");
				thread_.getLooper().quit();
				Log.d(tag, "did thread_.getLooper().quit();");
			}
		}
		catch (Exception e)
		{
			Log.e(tag, "Exception in Stop:", e);
		}
		finally
		{
			// These run even after an exception, so a later Start rebuilds the thread and the next
			// status event fetches a new GpsStatus.
			thread_ = null;
			handler_ = null;
			gpsStatus = null;
		}
	}

	public boolean Available()
	{
		return IsGPSProviderEnabled();
	}

	// LocationListener
	@Override
	public void onLocationChanged(Location location)
	{
		updateGPSLocation(c_ptr, location);
	}

	@Override
	public void onProviderDisabled(String provider)
	{
		updateGPSProviderEnabled(c_ptr, false);
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		updateGPSProviderEnabled(c_ptr, true);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		updateGPSProviderStatus(c_ptr, status);
	}

	// GpsStatus.Listener
	@Override
	public void onGpsStatusChanged(int event)
	{
		try
		{
			if (locationManager == null)
			{
				Log.e(tag, "No location manager.");
				return;
			}

			// The first event allocates a GpsStatus; later events pass it back so that
			// getGpsStatus refills the same object. The native call is skipped while it is still
			// null.
			if (gpsStatus == null)
				gpsStatus = locationManager.getGpsStatus(null);
			else
				locationManager.getGpsStatus(gpsStatus);
			if (gpsStatus == null)
				Log.d(tag, "gpsStatus == null :(");
			else
			{
				updateGPSStatus(c_ptr, event, gpsStatus);
			}
		}
		catch (Exception e)
		{
			Log.e(tag, "Exception in onGpsStatusChanged:", e);
		}
	}

	private native void updateGPSLocation(long ptr, Location location);

	private native void updateGPSStatus(long ptr, int event, GpsStatus gpsStatus);

	private native void updateGPSProviderStatus(long ptr, int status);

	private native void updateGPSProviderEnabled(long ptr, boolean enabled);

	public String SatelliteReceiverProviderName()
	{
		try
		{
			if (locationManager == null)
			{
				Log.e(tag, "No location manager.");
				return "";
			}

			// Returns the first provider, in getAllProviders order, whose requiresSatellite is
			// true. If none matches or an exception is thrown, it returns an empty string.
			List<String> provs = locationManager.getAllProviders();
			Iterator<String> prov = provs.iterator();
			while (prov.hasNext())
			{
				String provname = prov.next();
				LocationProvider provider = locationManager.getProvider(provname);
				if (provider.requiresSatellite())
					return provname;
			}
		}
		catch (Exception e)
		{
			Log.e(tag, "Exception in IsSatelliteReceiverAvailable:", e);
		}
		return "";
	}

	public boolean ProviderExists(String provider)
	{
		try
		{
			if (locationManager == null)
			{
				Log.e(tag, "No location manager.");
				return false;
			}

			List<String> provs = locationManager.getAllProviders();
			Iterator<String> prov = provs.iterator();
			while (prov.hasNext())
			{
				String provname = prov.next();
				if (provname.equals(provider))
					return true;
			}
		}
		catch (Exception e)
		{
			Log.e(tag, "Exception in ProviderAvailable:", e);
		}
		return false;
	}

	public boolean IsProviderEnabled(String name)
	{
		boolean result = false;
		try
		{
			// An empty name gives false without a query; a null name throws here, is caught below
			// and also gives false.
			if (name.length() == 0)
			{
				result = false;
			}
			else if (locationManager == null)
			{
				Log.e(tag, "No location manager.");
				result = false;
			}
			else
			{
				result = locationManager.isProviderEnabled(name);
			}
		}
		catch (Exception e)
		{
			Log.e(tag, "Exception in IsProviderEnabled: " + e);
		}
		return result;
	}

	public boolean GPSProviderExists()
	{
		return ProviderExists(LocationManager.GPS_PROVIDER);
	}

	public boolean IsGPSProviderEnabled()
	{
		return IsProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	// ---------- listener object implementation ----------

	private class LocationHandler extends Handler
	{
		public LocationHandler(Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.arg1)
			{
			case 0:
				Log.d(tag, "LocationHandler - Starting...");
				try
				{
					if (locationManager == null)
					{
						Log.d(tag, "Location manager is null!");
						return;
					}
					// Android 12 and later have no GpsStatus for apps that target them and throw
					// here; fixes are still requested below.
					try
					{
						locationManager.addGpsStatusListener(self_.get());
					}
					catch (UnsupportedOperationException e)
					{
						Log.w(tag, "No GPS status updates: " + e);
					}
					// A minimum time of zero and a minimum distance of zero ask for every GPS fix.
					// The call is made on the handler thread, so that thread's looper delivers the
					// LocationListener callbacks.
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, self_.get());
					Log.d(tag, "Started GPS listener.");
				}
				catch (Exception e)
				{
					Log.e(tag, "Exception in handleMessage / start:", e);
				}
				break;
			case 1:
				Log.d(tag, "LocationHandler - Stopping...");
				break;
			}
		}
	}

	private HandlerThread thread_ = null;
	private LocationHandler handler_ = null;
	private WeakReference<GrymLocation> self_ = null;

}
