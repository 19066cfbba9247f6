/*
 * Delivers fused location fixes from Google Play services to native code. Start checks that Play
 * services is available and connects a LocationClient. Only once onConnected fires does it request
 * high-accuracy updates; these arrive in onLocationChanged and are flattened into primitive
 * arguments for the native updateLocation, together with the stored c_ptr. GetlastLocation feeds
 * the client's cached fix through the same path. Stop disconnects and drops the client so that a
 * later Start builds a new one. The context comes from CurrentApplication, so an instance of it
 * must exist before Start.
 */
package ru.selranex.mobility;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public class GrymGoogleLocation  implements GooglePlayServicesClient.ConnectionCallbacks, 
GooglePlayServicesClient.OnConnectionFailedListener,
LocationListener
{
	private static final String TAG = "GrymGoogleLocation";
	
	private LocationClient location_client_ = null;
	private LocationRequest location_request_ = null;
	/**
	 * Handed back unchanged as the first argument of every native call and never read on the Java
	 * side.
	 */
	private long c_ptr = 0;

	private static final int LOCATION_UPDATE_INTERVAL = 2000; // millisecs
	private static final int LOCATION_UPDATE_MIN_INTERVAL = 1000; // millisecs

	public GrymGoogleLocation(final long c_ptr) {
		this.c_ptr = c_ptr;
	}

	public void Start() {
		try {
			// If Play services is unavailable, nothing is connected, and neither updates nor
			// last-location reads will ever happen; only a debug line is logged.
			int result_code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(CurrentApplication.getContext());
			if (result_code != ConnectionResult.SUCCESS) {
				Log.d(TAG, "Google Play services not supported!");
			} else {
				location_client_ = new LocationClient(CurrentApplication.getContext(),
					this,  // ConnectionCallbacks
					this); // OnConnectionFailedListener
			    
				location_client_.connect();
			}
		} catch (Exception ex) {
			Log.e(TAG, "Exception in GrymGoogleLocation::Start: ", ex);
		}
	}
	
	public void Stop() {	
		try {
			if (location_client_ != null) {
				location_client_.disconnect();
				location_client_ = null;
			}
		} catch (Exception ex) {
			Log.e(TAG, "Exception in GrymGoogleLocation::Stop: ", ex);
		}
	}
	
	public void GetlastLocation() {
		try {
			// Before onConnected has run there is no connected client, so calls made too early do
			// nothing.
			if (location_client_ != null && location_client_.isConnected()) {
				Location l = location_client_.getLastLocation();
				// A null last location makes the getter calls in onLocationChanged throw. That
				// exception is caught and logged there, so nothing reaches native code.
				onLocationChanged(l);
			} 
		} catch (Exception ex) {
			Log.e(TAG, "Exception in GrymGoogleLocation::GetlastLocation: ", ex);
		}
	}
	
	// ConnectionCallbacks
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d(TAG, "location client connected");
		try {
			location_request_ = LocationRequest.create();
			// Updates are requested about every 2000 ms but are accepted as often as every 1000 ms
			// when fixes arrive faster for other reasons.
			location_request_.setInterval(LOCATION_UPDATE_INTERVAL);
			location_request_.setFastestInterval(LOCATION_UPDATE_MIN_INTERVAL);
			location_request_.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			location_client_.requestLocationUpdates(location_request_, this);
		} catch (Exception ex) {
			Log.e(TAG, "Exception in GrymGoogleLocation::onConnected: ", ex);
		}
	}

	@Override
	public void onDisconnected() {
		Log.d(TAG, "location client disconnected");		
	}
	
	// OnConnectionFailedListener
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "connection to location client failed");
	}
	
	// LocationListener
	@Override
	public void onLocationChanged(Location location) {
		try {
			// Each optional value is sent with its has-flag because its getter returns 0 when the
			// value is absent. Float accuracy, speed and bearing are widened to double, and the
			// time is in milliseconds since the epoch.
			updateLocation(c_ptr, 
					location.getTime(),
					location.getLatitude(), 
					location.getLongitude(), 
					location.hasAltitude(),
					location.getAltitude(),
					location.hasAccuracy(),
					(double)location.getAccuracy(),
					location.hasSpeed(),
					(double)location.getSpeed(),
					location.hasBearing(),
					(double)location.getBearing());
		} catch (Exception ex) {
			Log.e(TAG, "Exception in GrymGoogleLocation::onLocationChanged: ", ex);
		}
	}

	private native void updateLocation(	long c_ptr,
			long timestamp, 
			double latitude, 
			double longitude, 
			boolean has_altitude,
			double altitude, 
			boolean has_accuracy,
			double accuracy, 
			boolean has_speed, 
			double speed,
			boolean has_bearing,
			double bearing);	
}
