/*
 * Watches the platform LocationManager for GPS, network and optionally passive fixes, GPS provider
 * state and GPS satellite status, and forwards each to native code tagged with the c_ptr given at
 * construction. Start creates a dedicated HandlerThread and posts a start message; the handler
 * registers this object as listener from that thread, so the platform delivers callbacks on that
 * thread's looper. Stop posts a stop message that unregisters the listeners and quits the looper,
 * then joins the thread and clears it so that Start can run again. Helper queries report whether
 * providers exist or are enabled and which one uses satellites, and GetLastKnownLocations pushes
 * cached fixes on demand.
 */
package ru.selranex.mobility;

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

import org.qt.core.QtApplicationBase;

public class GrymLocation implements LocationListener, GpsStatus.Listener {
	private LocationManager locationManager = null;
	private GpsStatus gpsStatus = null;
	private static final boolean logging = false;
	private static final boolean verbose = false;
	static final String tag = "GrymLocation";
	/**
	 * The three provider flags are read only while the start message is handled, so changing them
	 * while running has no effect until the next Stop and Start.
	 */
	boolean useGps = true;
	boolean useNetwork = true;
	boolean usePassive = false;
	private long c_ptr = 0;	
	private HandlerThread thread_ = null;
	private LocationHandler handler_ = null;
	private WeakReference<GrymLocation> self_ = null;
	/**
	 * Message codes telling the handler which action to run; any other code is ignored.
	 */
	private final int HandlerActionStart = 111;
	private final int HandlerActionStop = 222;
	
	public GrymLocation(final long c_ptr) {
		Log.d(tag, "GrymLocation()");
		try {
			self_ = new WeakReference<GrymLocation>(this);
			this.c_ptr = c_ptr;
			// The context comes from CurrentApplication, so an instance of it must exist first.
			// Any exception leaves locationManager null; after that, Start and Stop only log, the
			// queries return false or an empty name, and GetLastKnownLocations does nothing.
			locationManager = (LocationManager) CurrentApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
			if(locationManager == null){
				Log.e(tag, "Could not access location manager!");
			}
			PrintLocationManagerInfo();
		} 
		catch (Exception e) {
			Log.e(tag, "Exception in constructor:", e);
			locationManager = null;
		}
	}
	
	public void SetUseGPS(final boolean use_gps) {
		useGps = use_gps;
	}

	public void SetEnableGPS() {
		SetUseGPS(true);
	}

	public void SetDisableGPS() {
		SetUseGPS(false);
	}
	
	public void SetUseNetwork(final boolean use_network) {
		useNetwork = use_network;
	}
	
	public void SetEnableNetwork() {
		SetUseNetwork(true);
	}
	
	public void SetDisableNetwork() {
		SetUseNetwork(false);
	}

	public void SetUsePassive(final boolean use_passive) {
		usePassive = use_passive;
	}

	private class LocationHandler extends Handler {
		
		public LocationHandler(Looper looper) {
			super(looper);
		}
			
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HandlerActionStart:
				Log.d(tag, "LocationHandler - Starting...");
				try {
					if(locationManager == null) {
						Log.d(tag, "LocationHandler - Location manager is null!");
						return;
					}

					// Android 12 and later have no GpsStatus for apps that target them and throw
					// here; fixes are still requested below.
					try {
						locationManager.addGpsStatusListener(self_.get());
						Log.d(tag, "Started GPS listener.");
					} catch (UnsupportedOperationException e) {
						Log.w(tag, "No GPS status updates: " + e);
					}

					if (useGps && ProviderExists(LocationManager.GPS_PROVIDER)){
						// Registering from this thread makes its looper the one that delivers
						// callbacks. Zero minimum time and zero distance ask for every fix the
						// provider produces.
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, self_.get());
						Log.d(tag, "Listening for GPS location.");
					}
					if (useNetwork && ProviderExists(LocationManager.NETWORK_PROVIDER)) {
						locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, self_.get());
						Log.d(tag, "Listening for network location.");
					}
					if (usePassive && QtApplicationBase.qt_android_java_get_api_level() >= 8 && ProviderExists(LocationManager.PASSIVE_PROVIDER)){
						locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, self_.get());
						Log.d(tag, "Listening for passive location.");
					}
				} 
				catch (Exception e) {
					Log.e(tag, "Exception in handleMessage / start:", e);
				}
				break; // HandlerActionStart
				
			case HandlerActionStop:
				// Messages run in order on one thread, so a stop posted after a start always sees
				// the registrations that start made.
				locationManager.removeUpdates(self_.get());
				try {
					locationManager.removeGpsStatusListener(self_.get());
				} catch (UnsupportedOperationException e) {
					Log.w(tag, "No GPS status listener to remove: " + e);
				}
				Log.d(tag, "LocationHandler - Stopping...");
				Log.d(tag, "will getLooper().quit();");
				// Quitting the looper lets the HandlerThread finish, which is what allows the join
				// in Stop to return.
				getLooper().quit();
				break; // HandlerActionStop
			}
		}
	}
	
	public void Start() {
		Log.d(tag, "Start");
		try {
			if(locationManager == null) {
				Log.e(tag, "No location manager.");
			}
			else {
				// A second Start while the thread exists is ignored; Stop must clear thread_
				// first.
				if (thread_ == null) {
					thread_ = new HandlerThread("GrymLocationListener");
					if (thread_ != null) {
						thread_.start();
						handler_ = new LocationHandler(thread_.getLooper());
						if (handler_ != null) {
							handler_.sendEmptyMessage(HandlerActionStart);
						}
					}
				}
			}
		} catch (Exception ex) {
			Log.e(tag, "Exception in Start:", ex);
			thread_ = null;
			handler_ = null;
		}
	}
	
	public void Stop() {
		Log.d(tag, "Stop");
		try {
			if(locationManager == null) {
				Log.e(tag, "No location manager.");
			}
			else {
				if (thread_ != null) {
					// Posts the stop request; the listeners are removed on the handler thread,
					// and the caller waits for that thread to end.
					handler_.sendEmptyMessage(HandlerActionStop);
					// Stop can be reached from a callback running on the handler thread itself.
					// Joining there would wait for the current thread to end and never return, so
					// the join is skipped.
					if (Thread.currentThread() != thread_) {
						thread_.join();
					}
				}			
			}
		} catch (Exception ex) {
			Log.e(tag, "Exception in Stop:", ex);
		} finally {
			// These are cleared even when posting or joining failed, so a later Start always
			// creates a fresh thread. Dropping the cached GpsStatus makes the next status event
			// fetch a new one.
			thread_ = null;
			handler_ = null;	
			gpsStatus = null;
		}
	}
	
	public void GetLastKnownLocations() {
		try {
			if(locationManager != null) {
				// Passing false includes providers that are currently disabled, so their cached
				// fixes are reported too. Each non-null fix is sent separately, so one call may
				// deliver several fixes to native code.
				List<String> providers = locationManager.getProviders(false);
				for (int i = 0; i < providers.size(); i++) {
					final String provider = providers.get(i);
					Location loc = locationManager.getLastKnownLocation(provider);
					if (loc != null) {
						Log.d(tag, "Last location for " + provider + ": " + loc.toString());
						updateLastKnownLocation(c_ptr, loc);
					}
				}
			}
		}
		catch (Exception ex) {
			Log.e(tag, "Exception in GetLastKnownLocation:", ex);
		}
	}
	
	// LocationListener
	@Override
	public void onLocationChanged(Location location) {
		updateLocation(c_ptr, location);
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Called for every registered provider, not only GPS; only GPS changes are passed on.
		if (LocationManager.GPS_PROVIDER.equals(provider)) {
			updateGPSProviderEnabled(c_ptr, false);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		if (LocationManager.GPS_PROVIDER.equals(provider)) {
			updateGPSProviderEnabled(c_ptr, true);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Only GPS status changes are forwarded; the status code is passed through unchanged.
		if (LocationManager.GPS_PROVIDER.equals(provider)) {
			updateGPSProviderStatus(c_ptr, status);
		}
	}

	@Override
	public void onGpsStatusChanged(int event) {
		try {
			if(locationManager == null) {
				Log.e(tag, "No location manager.");
			}
			else {
				// On the first event the manager allocates a GpsStatus; later events refill that
				// same object in place.
				if(gpsStatus == null)
					gpsStatus = locationManager.getGpsStatus(null);
				else
					locationManager.getGpsStatus(gpsStatus);

				if(gpsStatus == null){
					Log.d(tag, "gpsStatus == null :(");
				}
				else {
					updateGPSStatus(c_ptr, event, gpsStatus);
				}
			}
		}
		catch (Exception ex) {
			Log.e(tag, "Exception in onGpsStatusChanged:", ex);
		}
	}

	public String SatelliteReceiverProviderName(){
		String name = "";
		try {
			if(locationManager != null) {
				List<String> provs = locationManager.getAllProviders();
				Iterator<String> prov = provs.iterator();
				while (prov.hasNext()) {
					final String currentProv = prov.next();
					LocationProvider provider = locationManager.getProvider(currentProv);
					// Returns the first provider, in getAllProviders order, that needs satellites.
					// The empty string is returned when none does, when the manager is missing, or
					// when a lookup throws.
					if (provider.requiresSatellite()) {
						return currentProv;	
					}
				}				
			}
			else {
				Log.e(tag, "No location manager.");
			}
		} catch (Exception ex) {
			Log.e(tag, "Exception in IsSatelliteReceiverAvailable:", ex);
		}
		
		return name;
    }
	
	public boolean ProviderExists(final String p) {
		boolean b = false;
		try {
			if (locationManager != null) {
				// Matches against all known providers, enabled or not, so a true result does not
				// mean the provider can deliver fixes.
				List<String> provs = locationManager.getAllProviders();
				Iterator<String> prov = provs.iterator();
				while (prov.hasNext()) {
					String currentProv = prov.next();
					if (p.equals(currentProv)) {
						b = true;
						break;
					}
				}
			}
			else {
				Log.e(tag, "No location manager.");
			}
		} catch (Exception ex) {
			Log.e(tag, "Exception in ProviderAvailable:", ex);
		}
		return b;
	}
	
	public boolean IsProviderEnabled(final String p) {
		boolean b = false;
		try {
			// A null name throws here and, like any other failure, ends in false.
			if(p.length()==0) {
				// Empty provider name: reported as not enabled
			}
			else {
				if(locationManager == null) {
					Log.e(tag, "No location manager.");
				}
				else {
					b = locationManager.isProviderEnabled(p);
				}
			}
		} catch (Exception ex) {
			Log.e(tag, "Exception in IsProviderEnabled: " + ex);
		}
		return b;
	}

	public boolean GPSProviderExists() {
		return ProviderExists(android.location.LocationManager.GPS_PROVIDER);
	}
	
	public boolean IsGPSProviderEnabled() {
		return IsProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	}

	private void PrintLocationManagerInfo() {
	}

	private void PrintGpsStatusInfo() {
	}
	private native void updateGPSProviderEnabled(long c_ptr, boolean enable);
	private native void updateGPSProviderStatus(long c_ptr, int status);

	private native void updateNetworkProviderEnabled(long c_ptr, boolean enable);
	private native void updatePassiveProviderEnabled(long c_ptr, boolean enable);

	private native void updateLastKnownLocation(long c_ptr, Location loc);
	private native void updateLocation(long c_ptr, Location loc);
	
	private native void updateGPSStatus(long c_ptr, int event, GpsStatus status);
}
