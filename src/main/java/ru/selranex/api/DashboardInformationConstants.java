/*
 * Defines a Binder interface that declares no methods; its content is a descriptor plus string
 * constants for navigation, maneuver, traffic camera and jam information. Stub registers itself
 * under the descriptor, and asInterface hands back that local object when it lives in the same
 * process or otherwise wraps the binder in a Proxy. The only transaction Stub answers itself is
 * the interface query, which replies with the descriptor; other codes fall through to Binder.
 */
package ru.selranex.api;

public interface DashboardInformationConstants extends android.os.IInterface
{
  /** Default implementation for DashboardInformationConstants. */
  public static class Default implements DashboardInformationConstants
  {
    @Override
    public android.os.IBinder asBinder() {
      // Default has no binder behind it, so code that sends or compares asBinder() results must
      // allow for null here.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements DashboardInformationConstants
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR is what lets queryLocalInterface with the same descriptor
      // find this object in-process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an DashboardInformationConstants interface,
     * generating a proxy if needed.
     */
    public static DashboardInformationConstants asInterface(android.os.IBinder obj) {
      // A null binder yields null rather than a Proxy wrapping null.
      if (obj == null) {
        return null;
      }
      // A non-null result means the binder is a local object attached under DESCRIPTOR, so it is
      // cast and used directly instead of going through IPC.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof DashboardInformationConstants))) {
        return ((DashboardInformationConstants) iin);
      }
      // Reached for remote binders, or when the local object under this descriptor is not of this
      // type; the Proxy only forwards asBinder and holds no state besides the binder.
      return new Proxy(obj);
    }
    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // With no methods declared, the interface query is the only code handled here: it writes
      // DESCRIPTOR so callers can check which interface the binder implements, and every other
      // code is delegated to Binder.onTransact.
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    public static class Proxy implements DashboardInformationConstants
    {
      /**
       * The remote binder is returned from asBinder, so passing the Proxy back across IPC sends
       * the original binder, not a new one.
       */
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }
      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        // Answered from the local constant with no transaction to the remote side.
        return DESCRIPTOR;
      }
    }
  }
  /**
   * Both processes must use this exact text: Stub attaches with it, asInterface looks it up with
   * it, and the interface query replies with it.
   */
  public static final java.lang.String DESCRIPTOR = "ru.selranex.api.DashboardInformationConstants";
  /**
   * These constants carry no behaviour here; only their quoted text matters to users, so renaming
   * a Java constant keeps its value while editing the quoted text changes what every user sees.
   */
  public static final java.lang.String ACTIVE_NAVIGATION_MODE = "activeNavigationMode";
  public static final java.lang.String NAVIGATION_MODE_CAR = "car";
  public static final java.lang.String NAVIGATION_MODE_CAR_STEP_BY_STEP = "carstepbystep";
  public static final java.lang.String NAVIGATION_MODE_PEDESTRIAN = "pedestrian";

  /**
   * The step-by-step variants and the car and pedestrian modes are distinct strings, so a
   * comparison against one does not match the other.
   */
  public static final java.lang.String NAVIGATION_MODE_PEDESTRIAN_STEP_BY_STEP = "pedestrianstepbystep";
  public static final java.lang.String NAVIGATION_MODE_UNKNOWN = "unknown";
  public static final java.lang.String NAVIGATION_MODE_PUBLIC_TRANSPORT = "publictransport";
  public static final java.lang.String NAVIGATION_MODE_BICYCLE = "bicycle";
  public static final java.lang.String NAVIGATION_MODE_FREE_ROAM = "freeroam";
  public static final java.lang.String NAVIGATION_MODE_TAXI = "taxi";
  public static final java.lang.String NAVIGATION_MODE_SCOOTER = "scooter";
  public static final java.lang.String NAVIGATION_MODE_MOTORCYCLE = "motorcycle";
  /**
   * Maneuver, time, distance and progress keys are plain camelCase names; no type or unit is
   * encoded or checked by this interface.
   */
  public static final java.lang.String MANEUVER_DISTANCE = "maneuverDistance";
  public static final java.lang.String MANEUVER_ICON = "maneuverIcon";
  public static final java.lang.String MANEUVER_DESCRIPTION = "maneuverDescription";
  public static final java.lang.String REMAINING_TIME = "remainingTime";
  public static final java.lang.String TOTAL_DISTANCE = "totalDistance";
  public static final java.lang.String ARRIVAL_TIME = "arrivalTime";
  public static final java.lang.String PROGRESS = "progress";
  /**
   * Like every other constant here, these keys are only names; nothing in this interface validates
   * the data stored under them.
   */
  public static final java.lang.String BAD_LOCATION = "badLocation";
  public static final java.lang.String SPEED_LIMIT = "speedLimit";
  public static final java.lang.String TRAFFIC_CAMERA_TYPE = "trafficCameraType";
  public static final java.lang.String TRAFFIC_CAMERA_SUBTYPE = "trafficCameraSubtype";
  /**
   * The name mentions a percent, but nothing here defines a range or type for the value stored
   * under this key.
   */
  public static final java.lang.String TRAFFIC_CAMERA_DISTANCE_PERCENT = "trafficCameraDistancePercent";
  public static final java.lang.String BARRIER_ICON = "barrierIcon";
  public static final java.lang.String BARRIER_DESCRIPTION = "barrierDescription";
  public static final java.lang.String EXCEEDING_MAX_SPEED_LIMIT = "exceedingMaxSpeedLimit";
  /**
   * The Java name ends in MINUTES but the string is "jamInfoDuration" with no unit, unlike
   * JAM_INFO_LENGTH_METERS whose string keeps "Meters"; match on the string text, not the constant
   * name.
   */
  public static final java.lang.String JAM_INFO_DURATION_MINUTES = "jamInfoDuration";
  public static final java.lang.String JAM_INFO_LENGTH_METERS = "jamInfoLengthMeters";
  /**
   * The camera type values are short lowercase words, except averageSpeed, which is camelCase.
   */
  public static final java.lang.String CAMERA_TYPE_SPEED = "speed";
  public static final java.lang.String CAMERA_TYPE_MARKING = "marking";
  public static final java.lang.String CAMERA_TYPE_CROSSROAD = "crossroad";
  public static final java.lang.String CAMERA_TYPE_AVERAGE_SPEED = "averageSpeed";
  public static final java.lang.String CAMERA_TYPE_PARKING = "parking";
  public static final java.lang.String CAMERA_TYPE_LANE = "lane";
  /**
   * "both_side" uses an underscore while the other values here are single words or camelCase, so
   * exact string matches must copy that spelling.
   */
  public static final java.lang.String CAMERA_SUBTYPE_FRONT = "front";
  public static final java.lang.String CAMERA_SUBTYPE_BACK = "back";
  public static final java.lang.String CAMERA_SUBTYPE_BOTH_SIDE = "both_side";
}
