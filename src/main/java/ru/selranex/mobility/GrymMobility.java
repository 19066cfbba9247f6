/*
 * Bridges Android platform services to native code for a Qt application: three listener classes
 * relay cell, Wi-Fi scan and sensor events to native methods, and static helpers launch intents or
 * read device and network facts. Each listener keeps a long param handed in at start and passes it
 * back on the native callbacks its events trigger, so native code can tell which of its objects an
 * event is for. CellListener and WifiListener refuse a second start until stop has run. Every
 * helper catches exceptions and logs them, returning false, -1 or an empty string where it has a
 * result.
 */
package ru.selranex.mobility;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.qt.core.QtApplicationBase;

public class GrymMobility {
  /**
   * Log tag shared by every nested class.
   */
  private static final String tag = "GrymMobility";
  private static final boolean verbose = false;

  /**
   * Owns a private thread with its own Looper on which the PhoneStateListener lives; start creates
   * the thread and blocks until its looper exists, and stop quits the looper and joins the thread,
   * which unregisters the listener on its way out.
   */
  static public class CellListener
  {
	  /**
	   * Fetched on the first start and kept across stop, so later starts reuse it.
	   */
	  private TelephonyManager mTelMan = null;
	  /**
	   * Written by onCellLocationChanged and read by onSignalStrengthsChanged; both run on the
	   * listener thread and lock the same TrueCellListener.
	   */
	  private CellLocation mLastLocation = null;
	  private long mParam = 0;
	  private TrueCellListener mListener = null;
	  private Thread mListenerThread = null;
	  private Looper mListenerLooper = null;

	  // Call this method to register the listener. The param is passed to cellUpdate.
	  synchronized public boolean start(long param)
	  {
		  Log.d(tag, "CellListener start " + param);
		  try
		  {
			  // A non-null thread means an earlier start has not been undone by stop, even if that
			  // thread already ended because listener creation failed.
			  if (mListenerThread != null)
			  {
				  return false;
			  }

			  if (mTelMan == null)
			  {
				  mTelMan = (TelephonyManager)CurrentApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			  }

			  if (mTelMan == null)
			  {
				  return false;
			  }

			  mListenerThread = new Thread()
			  {
				  public void run()
				  {
					  // Looper.prepare must run before the listener is constructed, because
					  // PhoneStateListener binds its callbacks to the looper of the constructing
					  // thread, which is what makes them arrive here.
					  Looper.prepare();
					  // Takes the CellListener monitor, which start released by calling wait, and
					  // wakes start once the looper is stored.
					  synchronized (CellListener.this)
					  {
						  mListenerLooper = Looper.myLooper();
						  CellListener.this.notifyAll();
					  }

					  try
					  {
						  mListener = new TrueCellListener();

						  if (mListener != null)
						  {

							  // Both events are needed: a location change only caches, and
							  // signal-strength changes are what send data to native code.
							  mTelMan.listen(
									  mListener,
									  PhoneStateListener.LISTEN_CELL_LOCATION |
									  PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
							  );
						  }
					  }
					  catch (Exception exc)
					  {
						  Log.e(tag, "Create TrueCellListener exception: ", exc);
						  mListener = null;
					  }
					  catch (NoSuchMethodError err)
					  {
						  Log.e(tag, "Create TrueCellListener NoSuchMethodError exception: ", err);
						  mListener = null;
					  }

					  // If creation failed, the thread ends here without looping; start has still
					  // returned true, and stop still quits the stored looper and joins.
					  if (mListener != null)
					  {
						  Log.d(tag, "cell listener thread will loop");
						  Looper.loop();
						  Log.d(tag, "cell listener thread did end loop");
						  // Unregistering happens on the looper thread itself; stop() waits for
						  // this thread to end.
						  mTelMan.listen(mListener, 0);
						  mListener = null;
					  }
				  }
			  };
			  // Set before the thread starts, so callbacks see the param of this start.
			  mParam = param;
			  mListenerThread.start();
			  // Wait until the thread has stored its looper, so that stop() can always quit it.
			  while (mListenerLooper == null)
			  {
				  wait();
			  }
			  // true only says the thread is running; whether the listener was registered is
			  // logged, not returned.
			  return true;
		  }
		  catch (Exception e)
		  {
			  Log.e(tag, "Exception while starting cell listener: " + e);
			  return false;
		  }
		  catch (java.lang.NoSuchMethodError nsme)
		  {
			  // NoSuchMethodError is an Error, not an Exception, so it needs its own catch to keep
			  // start from throwing.
			  Log.e(tag, "NoSuchMethodError exception while starting cell listener: " + nsme);
			  return false;
		  }
	  }

	  // This method unregisters the cell info listener, freeing all the resources.
	  synchronized public void stop()
	  {
		  Log.d(tag, "CellListener stop");
		  try
		  {
			  if (mListenerThread != null)
			  {
				  // Quitting makes Looper.loop return on the listener thread, which then
				  // unregisters the listener itself.
				  mListenerLooper.quit();
				  // The wait is keyed on the thread, so a listener it has yet to create is
				  // unregistered before a later start.
				  while (mListenerThread.isAlive())
				  {
					  try
					  {
						  mListenerThread.join();
					  }
					  catch (Exception e)
					  {
						  Log.e(tag, "Exception while waiting for cell listener thread to stop: ", e);
					  }
				  }
			  }
		  }
		  catch (Exception e)
		  {
			  Log.e(tag, "Exception while stopping cell listener: " + e);
		  }
		  finally
		  {
			  // Cleared even after a failure so that the next start is not refused.
			  mListenerLooper = null;
			  mListener = null;
			  mListenerThread = null;
		  }
	  }

	  // This method is implemented in C++. It passes the data to the object.
	  private native void cellUpdate(long subclassID,
			  int cellID, int locationAreaCode,
			  int countryCode, int networkCode,
			  int signalStrength
	  );

	  /**
	   * Caches the latest cell location and, on each signal-strength change, builds one CellData
	   * from it, fills missing country and network codes from the operator string and hands the
	   * result to cellUpdate.
	   */
	  private class TrueCellListener extends PhoneStateListener
	  {
		  @Override
		  synchronized public void onCellLocationChanged(CellLocation location)
		  {
			  mLastLocation = location;
		  }

		  @Override
		  synchronized public void onSignalStrengthsChanged(SignalStrength ss)
		  {
			  try
			  {
				  CellData bestCell = null;

				  // Checking the network type.
				  if (ss.isGsm())
				  {
					  // GSM
					  int ssGsm = ss.getGsmSignalStrength();

					  // Converts the GSM reading 0..31 to dBm as -113 + 2 * value; 99 is mapped to
					  // -113 like 0, and any other value to -51. Example: 10 gives -113 + 20 =
					  // -93, and 31 gives -51.
					  if (ssGsm == 99)
					  {
						  ssGsm = -113;
					  }
					  else if (ssGsm >= 0 && ssGsm <= 31)
					  {
						  ssGsm = -113 + 2 * ssGsm;
					  }
					  else
					  {
						  ssGsm = -51;
					  }

					  // The cast expects a GSM location; a location of the other kind throws
					  // ClassCastException, which the outer catch logs, and nothing is sent for
					  // this event.
					  GsmCellLocation loc = (GsmCellLocation)mLastLocation;

					  // With no location received yet, this signal change sends no update.
					  if (loc != null)
					  {
						  bestCell = new CellData(
								  loc.getCid(), loc.getLac(),
								  -1, -1, ssGsm,
								  0 // Time stamp.
						  );
					  }
				  }
				  else
				  {
					  // CDMA
					  CdmaCellLocation loc = (CdmaCellLocation)mLastLocation;

					  if (loc != null)
					  {
						  // For CDMA the base station id fills the cell slot, the network id the
						  // area-code slot and the system id the network-code slot, so only the
						  // country code is left at -1 for the operator string to fill.
						  bestCell = new CellData(
								  loc.getBaseStationId(), loc.getNetworkId(),
								  -1, loc.getSystemId(), ss.getCdmaDbm(),
								  0 // Time stamp.
						  );
					  }
				  }

				  // If cell data is available, pass it to native code.
				  if (bestCell != null)
				  {
					  // The operator string is read as a 3-digit country code followed by the
					  // network code: "25099" gives 250 and 99, and "25001" gives 250 and 1
					  // because parseInt drops the leading zero.
					  String networkOperator = mTelMan.getNetworkOperator();

					  if (networkOperator != null)
					  {
						  try
						  {
							  if (networkOperator.length() > 0)
							  {
								  if (bestCell.mobileCountryCode_ == -1)
								  {
									  try
									  {
										  // A string shorter than 3 characters throws here and
										  // leaves the code at -1; the update is still sent.
										  bestCell.mobileCountryCode_ = Integer.parseInt(networkOperator.substring(0, 3));
									  }
									  catch (Exception exc)
									  {
										  Log.e(tag,
												  "Failed to parse mobile country code from: \"" +
														  networkOperator + "\"");
									  }
								  }

								  if (bestCell.mobileNetworkCode_ == -1)
								  {
									  try
									  {
										  bestCell.mobileNetworkCode_ = Integer.parseInt(networkOperator.substring(3));
									  }
									  catch (Exception exc)
									  {
										  Log.e(tag,
												  "Failed to parse mobile network code from: \"" +
														  networkOperator + "\"");
									  }
								  }
							  }
						  }
						  catch (Exception e)
						  {
							  Log.e(tag, "Could not get network and country codes. CDMA?", e);
						  }
					  }

					  // Runs on the listener thread with this listener's lock held.
					  cellUpdate(
							  mParam,
							  bestCell.cellId_, bestCell.locationAreaCode_,
							  bestCell.mobileCountryCode_, bestCell.mobileNetworkCode_,
							  bestCell.signalStrength_
					  );
				  }
			  }
			  catch (Exception e)
			  {
				  Log.e(tag, "Exception in onSignalStrengthsChanged: " + e);
			  }
		  }
	  } // class TrueCellListener
  } // class CellListener

  /**
   * Registers itself for scan-finished broadcasts and forwards each one to native code as a bare
   * notice; the results themselves are read separately, for instance through
   * getLastWifiScanResultsTable.
   */
  public static class WifiListener extends BroadcastReceiver
  {
	  /**
	   * Set on start and cleared by stop; non-null makes a second start fail and lets stop
	   * unregister.
	   */
	  private WifiManager mWifiMan = null;
	  private long mParam = 0;

	  synchronized public boolean start(long param)
	  {
		  try
		  {
			  Log.d(tag, "WifiListener start " + param);
			  if (mWifiMan != null)
			  {
				  return false;
			  }

			  mWifiMan = (WifiManager)CurrentApplication.getContext().getSystemService(Context.WIFI_SERVICE);

			  if (mWifiMan == null)
			  {
				  return false;
			  }

			  // Registered on the application context, so stop must unregister from that same
			  // context.
			  CurrentApplication.getContext().registerReceiver(
					  this,
					  new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
			  );

			  // onReceive is synchronized like start, so it cannot read mParam until this call has
			  // set it and returned.
			  mParam = param;

			  return true;
		  }
		  catch (Exception exc)
		  {
			  Log.e(tag, "Exception while starting WifiListener: " + exc);
			  return false;
		  }
	  }

	  synchronized public void stop()
	  {
		  Log.d(tag, "WifiListener stop");
		  if (mWifiMan != null)
		  {
			  CurrentApplication.getContext().unregisterReceiver(this);
			  mWifiMan = null;
		  }
	  }

	  /**
	   * Called for every scan-results broadcast while registered.
	   */
	  synchronized public void onReceive(Context c, Intent i)
	  {
		  // Notify native code about new scan results.
		  scanUpdate(mParam);
	  }

	  private native void scanUpdate(long subclassID);
  }

  /**
   * Wraps SensorManager for one listener object: start registers it for the default sensor of a
   * given type, onSensorChanged forwards readings, and two query methods report whether a sensor
   * exists and push its description to native code.
   */
  static public class MySensorListener implements SensorEventListener
  {
	  private long mParam = 0;

	  private SensorManager mSensorManager;

	  /**
	   * On failure the manager stays null, and every method then reports false, except stop, which
	   * returns true.
	   */
	  public MySensorListener()
	  {
		  try
		  {
			  mSensorManager = (SensorManager)CurrentApplication.getContext().getSystemService(
					  CurrentApplication.getContext().SENSOR_SERVICE);
		  }
		  catch (Exception exc)
		  {
			  Log.e(tag, "MySensorListener: exception in constructor: " + exc);
			  mSensorManager = null;
		  }
	  }

	  /**
	   * Each call overwrites mParam, so if several sensor types are registered on this object, all
	   * their readings carry the param of the last start. mParam is set even when no sensor of
	   * that type exists.
	   */
	  synchronized public boolean start(long param, int sensor_type, int sensor_delay)
	  {
		  try
		  {
			  if (mSensorManager != null)
			  {
				  Log.d(tag, "MySensorListener start " + sensor_type + ", " + sensor_delay);
				  mParam = param;
				  Sensor s = mSensorManager.getDefaultSensor(sensor_type);
				  if (s != null)
				  {
					  // sensor_delay is passed straight through as the SensorManager rate value.
					  mSensorManager.registerListener(
							  this,
							  s,
							  sensor_delay);

					  return true;
				  }
			  }
		  }
		  catch (Exception exc)
		  {
			  Log.e(tag, "MySensorListener: exception in start: " + exc);
		  }

		  return false;
	  }

	  /**
	   * unregisterListener without a sensor detaches this object from all sensors it was
	   * registered for. The method returns true on every path, including exceptions.
	   */
	  synchronized public boolean stop()
	  {
		  Log.d(tag, "MySensorListener stop");
		  try
		  {
			  if (mSensorManager != null)
			  {
				  mSensorManager.unregisterListener(this);
			  }

			  return true;
		  }
		  catch (Exception exc)
		  {
			  Log.e(tag, "MySensorListener: exception in stop: " + exc);
		  }

		  return true;
	  }

	  /**
	   * Accuracy is not forwarded on its own; each reading carries se.accuracy instead.
	   */
	  synchronized public void onAccuracyChanged(Sensor s, int accuracy) { }

	  synchronized public void onSensorChanged(SensorEvent se)
	  {
		  try
		  {
			  // Readings go into a fixed three-slot array, zero-padded for sensors with fewer
			  // values and truncated for ones with more; a one-value sensor arrives as (v, 0, 0).
			  float[] v = new float[3];
			  v[0] = 0;
			  v[1] = 0;
			  v[2] = 0;

			  for (int i = 0; i < se.values.length && i < v.length; ++i)
			  {
				  v[i] = se.values[i];
			  }

			  int current_orientation = 0;
			  // Only orientation-sensor readings get the display rotation in degrees; for all
			  // other types the last argument is 0.
			  if (Sensor.TYPE_ORIENTATION == se.sensor.getType())
			  {
				  WindowManager wm = (WindowManager)CurrentApplication.getContext().getSystemService(
						  CurrentApplication.getContext().WINDOW_SERVICE);
				  if (wm != null)
				  {
					  Display dpy = wm.getDefaultDisplay();
					  if (dpy != null)
					  {
						  int dsp = dpy.getOrientation();
						  switch (dsp)
						  {
						  case Surface.ROTATION_90:
						  {
							  current_orientation = 90;
							  break;
						  }
						  case Surface.ROTATION_180:
						  {
							  current_orientation = 180;
							  break;
						  }
						  case Surface.ROTATION_270:
						  {
							  current_orientation = 270;
							  break;
						  }
						  // ROTATION_0 and any unknown value both give 0.
						  case Surface.ROTATION_0:
						  default:
						  {
							  current_orientation = 0;
							  break;
						  }
						  }
					  }
				  }
			  }

			  // The event timestamp, in nanoseconds, is passed unchanged.
			  SensorChanged(mParam,
					  se.sensor.getType(),
					  se.accuracy,
					  se.timestamp,
					  v[0],
					  v[1],
					  v[2],
					  current_orientation
			  );
		  }
		  catch (Exception exc)
		  {
			  Log.e(tag, "MySensorListener: exception in onSensorChanged: " + exc);
		  }
	  }

	  /**
	   * Only asks SensorManager for a default sensor and registers nothing, so it can be called
	   * before start.
	   */
	  public boolean SensorExists(int sensor_type)
	  {
		  try
		  {
			  if (mSensorManager != null)
			  {
				  Sensor s = mSensorManager.getDefaultSensor(sensor_type);
				  boolean result = s != null;
				  Log.d(tag, "SensorExists " + sensor_type + ", result: " + result);
				  return result;
			  }
			  else
			  {
				  Log.d(tag, "SensorExists " + sensor_type + " - no sensor manager!");
				  return false;
			  }
		  }
		  catch (Exception exc)
		  {
			  Log.e(tag, "MySensorListener: exception in SensorExists: " + exc);
		  }

		  return false;
	  }

	  /**
	   * Uses the caller's param rather than mParam, and returns false when there is no manager or
	   * no sensor of that type.
	   */
	  public boolean CallSetSensorInfo(long param_passthrough, int sensor_type)
	  {
		  try
		  {
			  if (mSensorManager != null)
			  {
				  Sensor s = mSensorManager.getDefaultSensor(sensor_type);
				  if (s != null)
				  {
					  SetSensorInfoA3(param_passthrough,
							  s.getType(),
							  s.getName(),
							  s.getVendor(),
							  s.getMaximumRange(),
							  s.getPower(),
							  s.getResolution(),
							  s.getVersion()
					  );
					  return true;
				  }
			  }
			  else
			  {
				  Log.d(tag, "CallSetSensorInfo " + sensor_type + " - no sensor manager!");
			  }
		  }
		  catch (Exception exc)
		  {
			  Log.e(tag, "MySensorListener: exception in CallSetSensorInfo: " + exc);
		  }

		  return false;
	  }

	  private native void SensorChanged(long subclass_id,
			  int sensor_type,
			  int accuracy,
			  long timeStamp,
			  float f_x,
			  float f_y,
			  float f_z,
			  int oreientation_quality
	  );

	  private native void SetSensorInfoA3(long param_passthrough,
			  int type,
			  String name,
			  String vendor,
			  float maxRange,
			  float power,
			  float resolution,
			  int version
	  );
  }

  // Check if there is any connectivity
  public int IsInternetActive()
  {
	  // Returns 1 when the active network is connected, 0 when there is none or it is not
	  // connected, and -1 only when the manager is missing or a call throws.
	  try
	  {
		  ConnectivityManager cm = (ConnectivityManager)CurrentApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		  if (cm != null)
		  {
			  NetworkInfo info = cm.getActiveNetworkInfo();
			  return (info != null && info.isConnected()) ? 1 : 0;
		  }
	  }
	  catch (Exception e)
	  {
		  Log.e(tag, "IsInternetActive exception: " + e);
	  }

	  return -1;
  }

  // Returns the type of the active network, or -1 if there is none
  public int GetNetworkType()
  {
	  try
	  {
		  ConnectivityManager cm = (ConnectivityManager)CurrentApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		  if (cm != null)
		  {
			  NetworkInfo info = cm.getActiveNetworkInfo();
			  if (info != null)
			  {
				  // The value is a ConnectivityManager network type constant such as TYPE_WIFI or
				  // TYPE_MOBILE.
				  return info.getType();
			  }
		  }
	  }
	  catch (Exception e)
	  {
		  Log.e(tag, "GetNetworkType exception: " + e);
	  }

	  return -1;
  }

  /**
   * Returns true once the chooser has been started; it cannot tell whether the user sent anything.
   */
  static public boolean sendTo(String chooser_caption, String text, String content_type)
  {
	  try
	  {
		  Log.d(tag, "Will send-to text \"" + text + "\" of type: \"" + content_type + "\"");

		  Intent text_intent = new Intent(Intent.ACTION_SEND);
		  text_intent.setType(content_type);
		  text_intent.putExtra(Intent.EXTRA_TEXT, text);

		  Intent i = Intent.createChooser(text_intent, chooser_caption);
		  // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
		  // application context rather than from an activity.
		  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  CurrentApplication.getContext().startActivity(i);

		  return true;
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "sendTo exception: " + exc);

		  return false;
	  }
  }

  static public boolean sendSMS(String phone_number, String text)
  {
	  try
	  {
		  String uri = "smsto:";
		  // Numbers of two characters or fewer are dropped, leaving a bare URI: "12" gives
		  // "smsto:".
		  if (phone_number != null && phone_number.length() > 2)
		  {
			  uri += phone_number;
		  }
		  Intent i = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(uri));
		  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  i.putExtra("sms_body", text);
		  CurrentApplication.getContext().startActivity(i);

		  return true;
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "sendSMS exception: " + exc);
	  }

	  return false;
  }

  static public boolean sendEmail(String email_to, String subject, String text)
  {
	  try
	  {
		  Intent i = new Intent(Intent.ACTION_SEND);
		  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  // message/rfc822 limits handlers to mail apps; the chooser below has no title.
		  i.setType("message/rfc822");
		  i.putExtra(Intent.EXTRA_EMAIL, new String[] {email_to});
		  i.putExtra(Intent.EXTRA_SUBJECT, subject);
		  i.putExtra(Intent.EXTRA_TEXT, text);

		  Intent j = Intent.createChooser(i, null);
		  j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  CurrentApplication.getContext().startActivity(j);
		  return true;
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "sendEmail exception: " + exc);
	  }

	  return false;
  }

  static public boolean openURL(String url)
  {
	  try
	  {
		  Log.d(tag, "Will open URL: " + url);

		  Uri uri = Uri.parse(url);
		  String schema = uri.getScheme();
		  String url_amend = url;

		  if (schema == null
				  || !schema.equalsIgnoreCase("http")
				  && !schema.equalsIgnoreCase("https")
				  && !schema.equalsIgnoreCase("skype")
		  )
		  {
			  url_amend = "http://" + url;
		  }

		  Intent i = new Intent(Intent.ACTION_VIEW);
		  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  i.setData(Uri.parse(url_amend));
		  CurrentApplication.getContext().startActivity(i);
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "openURL exception: " + exc);
		  return false;
	  }

	  // true only means startActivity did not throw.
	  return true;
  }

  static public boolean openFile(String path, String mimetype)
  {
	  Log.d(tag, "Will open file: " + path);

	  try
	  {
		  Intent intent = new Intent(Intent.ACTION_VIEW);
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  File file = new File(path);
		  // The file goes in as a file: URI with the caller's MIME type; whether the file exists
		  // is not checked.
		  intent.setDataAndType(Uri.fromFile(file), mimetype);
		  CurrentApplication.getContext().startActivity(intent);
		  return true;
	  }
	  catch (Exception e)
	  {
		  Log.e(tag, "Exception while opening a file: " + e);
		  return false;
	  }
  }

  static public boolean installApk(String path)
  {
	  Log.d(tag, "Will install APK: " + path);

	  try
	  {
		  Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  // The package-archive MIME type is what routes this view intent to the package
		  // installer.
		  intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		  CurrentApplication.getContext().startActivity(intent);
		  Log.i(tag, "Installation intent started successfully.");
		  return true;
	  }
	  catch (Exception e)
	  {
		  Log.e(tag, "Exception while installing apk: " + e);
		  return false;
	  }
  }

  /**
   * Unlike the other helpers this starts the activity from the given Activity and returns nothing;
   * failures are only logged.
   */
  static public void uninstallApk(Activity a, String packageName)
  {
	  Log.i(tag, "Will uninstall package: " + packageName);

	  try
	  {
		  Intent intent = new Intent(Intent.ACTION_DELETE);
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  intent.setData(Uri.parse("package:" + packageName));
		  a.startActivity(intent);
		  Log.i(tag, "Uninstallation intent started successfully.");
	  }
	  catch (Exception e)
	  {
		  Log.e(tag, "Exception while uninstalling package: " + e);
	  }
  }

  static public boolean callNumber(String number)
  {
	  try
	  {
		  Log.i(tag, "Will call number: " + number);
		  Intent i = new Intent(Intent.ACTION_VIEW);
		  i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  // The number becomes the body of the tel: URI unchanged.
		  i.setData(Uri.parse("tel:" + number));
		  CurrentApplication.getContext().startActivity(i);
		  return true;
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "callNumber exception: " + exc);
		  return false;
	  }
  }

  /**
   * Returns "" when there is no telephony manager or the call throws; otherwise whatever
   * getDeviceId returns, which may itself be null.
   */
  static public String getTelephonyDeviceId()
  {
	  try
	  {
		  TelephonyManager mgr = (TelephonyManager)CurrentApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		  if (mgr == null)
		  {
			  return "";
		  }
		  return mgr.getDeviceId();
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "getTelephonyDeviceId exception: " + exc);
		  return "";
	  }
  }

  /**
   * Both country helpers read the locale of the current resource configuration: this one returns
   * the country name localized for display, getCountry its code.
   */
  static public String getDisplayCountry()
  {
	  try
	  {
		  Context context = CurrentApplication.getContext();
		  return context.getResources().getConfiguration().locale.getDisplayCountry();
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "getDisplayCountry exception: " + exc);
	  }

	  return "";
  }

  static public String getCountry()
  {
	  try
	  {
		  Context context = CurrentApplication.getContext();
		  return context.getResources().getConfiguration().locale.getCountry();
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "getCountry exception: " + exc);
	  }

	  return "";
  }

  /**
   * A null from Settings is returned as is; only the fixed value below and exceptions give "".
   */
  static public String getAndroidId()
  {
	  try
	  {
		  String android_id = Settings.Secure.getString(
				  CurrentApplication.getContext().getContentResolver(),
				  Settings.Secure.ANDROID_ID);
		  // This fixed value is treated as no usable ANDROID_ID.
		  if ("9774d56d682e549c".equals(android_id))
		  {
			  return "";
		  }

		  return android_id;
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "getAndroidId exception: " + exc);
	  }

	  return "";
  }

  /**
   * The API level comes from the Qt helper rather than from Build.VERSION.
   */
  static public String getBuildSerial()
  {
	  try
	  {
		  // If API level is less than 9, android.os.Build.SERIAL is unknown.
		  if (QtApplicationBase.qt_android_java_get_api_level() < 9)
		  {
			  return "";
		  }

		  // Only the static Build.SERIAL is returned; the instance does not affect it.
		  Build build = new Build();

		  if (build != null)
		  {
			  return Build.SERIAL;
		  }
	  }
	  catch (Exception e)
	  {
		  Log.e(tag, "getBuildSerial exception: " + e);
	  }

	  return "";
  }

  /**
   * Each package name is followed by a newline, so two packages give "a\nb\n" and an empty list
   * gives ""; flag 0 asks for no extra package details.
   */
  static public String getInstalledAppsList()
  {
	  try
	  {
		  List<PackageInfo> packs =
				  CurrentApplication.getContext().getPackageManager().getInstalledPackages(0);

		  String result = new String();
		  for (int i = 0; i < packs.size(); ++i)
		  {
			  result += packs.get(i).packageName;
			  result += "\n";
		  }

		  return result;
	  }
	  catch (Exception e)
	  {
		  Log.e(tag, "getInstalledAppsList exception: " + e);
	  }

	  return "";
  }

  /**
   * Builds one line per access point from the last completed scan as BSSID, a tab and the signal
   * level, such as a BSSID followed by "\t-70\n"; a missing or empty list gives "". No new scan is
   * requested.
   */
  static public String getLastWifiScanResultsTable()
  {
	  try
	  {
		  WifiManager wm =
				  (WifiManager)CurrentApplication.getContext().getSystemService(Context.WIFI_SERVICE);
		  if (wm == null)
		  {
			  return "";
		  }

		  List<ScanResult> srlist = wm.getScanResults();

		  if (srlist != null && srlist.size() != 0)
		  {
			  String sr_string = "";

			  for (Iterator<ScanResult> i = srlist.iterator(); i.hasNext(); )
			  {
				  ScanResult sr = i.next();
				  sr_string += sr.BSSID + "\t" + sr.level + "\n";
			  }

			  return sr_string;
		  }
	  }
	  catch (Exception exc)
	  {
		  Log.e(tag, "getLastWifiScanResultsTable exception: " + exc);
	  }

	  return "";
  }

  /**
   * One cell as the cell listener reports it; -1 in the country or network code means "not known
   * yet".
   */
  private static class CellData
  {
	  /**
	   * The cell listener always passes 0 for status.
	   */
	  public CellData(int cID, int lAC, int mCC, int mNC, int sS, int status)
	  {
		  cellId_ = cID;
		  locationAreaCode_ = lAC;
		  mobileCountryCode_ = mCC;
		  mobileNetworkCode_ = mNC;
		  signalStrength_ = sS;
		  status_ = status;
	  }

	  public int cellId_;
	  public int locationAreaCode_;
	  public int mobileCountryCode_;
	  public int mobileNetworkCode_;
	  public int signalStrength_;
	  public int status_;
  }
} // class GrymMobility
