/*
 * Holds the latest navigation state of the app in one process-wide instance and notifies listeners
 * when a setter replaces a value. The state is the active mode string, route progress, speed,
 * traffic camera and jam data. Each kind has its own list of plain Runnables. Each setter builds a
 * fresh snapshot, stores it in a volatile field, then runs that kind's listeners. Listeners get no
 * argument and read the new value through the matching getter. List changes and notification go
 * through synchronized helpers. A verbose flag is read once at construction and controls the
 * setter logging.
 */
package ru.selranex.qsdk;

import android.content.Context;

import java.util.ArrayList;

import ru.selranex.logging.Log;

// Широковещательная рассылка для слушателей состояния приложения
// (текущий режим навигации, скорость движения, данные о маршруте итд)
public class IntegrationApplicationStateDispatcher {
  private static final String TAG = "Grym/IASD";
  private static IntegrationApplicationStateDispatcher sInstance = null;

  public static class SpeedInfo {
    public double mSpeedLimit = 0.0; // Текущий максимально разрешенный скоростной лимит
    public boolean mExceedingMaxSpeedLimit = false; // Скорость превышает лимит
    public boolean mBadLocation = false; // Плохой сигнал, данным следует доверять в меньшей мере
  }

  public static class NavigationState {
    public String mArrivalTime = ""; // Предполагаемое время прибытия
    public String mRemainingTime = ""; // Предполагаемое время до прибытия
    public String mTotalDistance = ""; // Дистанция до цели
    public String mManeuverDistance = ""; // Дистанция до следующего манёвра
    public String mManeuverIcon = ""; // Иконка следующего манёвра
    public String mManeuverDescription = ""; // Описание следующего манёвра
    public String mBarrierIcon = "";
    public String mBarrierDescription = "";
	/**
	 * -1 is the value held until the first setNavigationState call.
	 */
	public int progress = -1;
  }

  public static class TrafficCameraInfo {
    public String mType = ""; // Тип камеры
    public String mSubtype = ""; // Подтип камеры
    /**
     * -1 marks the state before any setTrafficCameraInfo call.
     */
    public float mDistancePercent = -1.0f; // Оставшаяся дистанция в процентах
  }

  public static class JamInfo {
    public int mDurationMinutes = 0; // Продолжительность пробки в минутах
    public int mLengthMeters = 0; // Протяженность пробки в метрах
  }

  /**
   * Reached only through instance(), which passes the application context. The verbose flag is
   * fixed here for the life of the process.
   */
  private IntegrationApplicationStateDispatcher(Context context) {
    mVerbose = V4options.devMode(context) || V4options.verboseMode(context);
  }

  public void addActiveNavigationModeListener(Runnable listener) {
    addListener(mActiveNavigationModeChangedListeners, listener);
  }

  public void addJamInfoListener(Runnable listener) {
    addListener(mJamInfoInfoChangeListeners, listener);
  }

  public void addNavigationStateListener(Runnable listener) {
    addListener(mNavigationStateChangeListeners, listener);
  }

  public void addSpeedInfoListener(Runnable listener) {
    addListener(mSpeedInfoChangeListeners, listener);
  }

  public void addTrafficCameraInfoListener(Runnable listener) {
    addListener(mTrafficCameraInfoChangeListeners, listener);
  }

  /**
   * contains() compares with equals, so registering the same Runnable twice in one list is
   * ignored. The same Runnable may still sit in several lists.
   */
  private synchronized void addListener(ArrayList<Runnable> listeners, Runnable listener) {
    if (!listeners.contains(listener))
      listeners.add(listener);
  }

  private synchronized void callListeners(ArrayList<Runnable> listeners) {
    // Iterates over a copy because the lock is reentrant. A listener that adds or removes itself
    // on this thread would otherwise change the list mid-loop and throw
    // ConcurrentModificationException. Listeners run while holding the dispatcher lock, so other
    // threads' add, remove and notify calls wait for them.
    for (Runnable listener : new ArrayList<Runnable>(listeners)) {
      try {
        // A throwing listener is logged and the loop continues with the rest.
        listener.run();
      } catch (Throwable err) {
        Log.e(TAG, "Listener exception: ", err);
      }
    }
  }

  /**
   * Synchronized so concurrent first calls create a single instance. The context only matters on
   * the first call; later arguments are ignored.
   */
  public static synchronized IntegrationApplicationStateDispatcher instance(Context context) {
    if (sInstance == null) {
      sInstance = new IntegrationApplicationStateDispatcher(context.getApplicationContext());
    }

    return sInstance;
  }

  private synchronized void removeListener(ArrayList<Runnable> listeners, Runnable listener) {
    // Removal uses equals; a listener that is not in the list is a no-op.
    listeners.remove(listener);
  }

  public void removeActiveNavigationModeListener(Runnable listener) {
    removeListener(mActiveNavigationModeChangedListeners, listener);
  }

  public void removeJamInfoListener(Runnable listener) {
    removeListener(mJamInfoInfoChangeListeners, listener);
  }

  public void removeNavigationStateListener(Runnable listener) {
    removeListener(mNavigationStateChangeListeners, listener);
  }

  public void removeSpeedInfoListener(Runnable listener) {
    removeListener(mSpeedInfoChangeListeners, listener);
  }

  public void removeTrafficCameraInfoListener(Runnable listener) {
    removeListener(mTrafficCameraInfoChangeListeners, listener);
  }

  public void setActiveNavigationMode(String mode) {
    if (mVerbose) {
      Log.i(TAG, "setActiveNavigationMode " + mode);
    }
    // The field is assigned before listeners run, so a getter called inside a listener sees the
    // new mode.
    mActiveNavigationMode = mode;
    callListeners(mActiveNavigationModeChangedListeners);
  }

  public void setJamInfo(int durationMinutes, int lengthMeters) {
    if (mVerbose) {
      Log.i(TAG,
          "setJamInfo: durationMinutes=" + durationMinutes + ", lengthMeters=" + lengthMeters);
    }
    // Building a new object instead of mutating the current one means readers holding the previous
    // snapshot keep consistent values. The volatile write publishes the new object only after all
    // its fields are set.
    JamInfo newJamInfo = new JamInfo();
    newJamInfo.mDurationMinutes = durationMinutes;
    newJamInfo.mLengthMeters = lengthMeters;
    mJamInfo = newJamInfo;
    callListeners(mJamInfoInfoChangeListeners);
  }

  public void setNavigationState(String arrivalTime, String remainingTime,
      String totalDistance, String maneuverDistance, String maneuverIcon,
      String maneuverDescription, String barrierIcon, String barrierDescription, int progress) {
    if (mVerbose) {
      Log.i(TAG, "setNavigationState: arrival_time=" + arrivalTime + ", remaining_time="
          + remainingTime + ", total_distance=" + totalDistance + ", maneuver_distance="
          + maneuverDistance + ", maneuver_icon=" + maneuverIcon + "maneuver_description="
          + maneuverDescription + ", barrier_icon=" + barrierIcon + ", progress=" + progress);
    }
    NavigationState newNavigationState = new NavigationState();
    newNavigationState.mArrivalTime = arrivalTime;
    newNavigationState.mRemainingTime = remainingTime;
    newNavigationState.mTotalDistance = totalDistance;
    newNavigationState.mManeuverDistance = maneuverDistance;
    newNavigationState.mManeuverIcon = maneuverIcon;
    newNavigationState.mManeuverDescription = maneuverDescription;
    newNavigationState.mBarrierIcon = barrierIcon;
    newNavigationState.mBarrierDescription = barrierDescription;
    newNavigationState.progress = progress;
    // Stored before callListeners so listeners reading getNavigationState() get this snapshot.
    mNavigationState = newNavigationState;
    callListeners(mNavigationStateChangeListeners);
  }

  public void setSpeedInfo(double speedLimit, boolean exceedingMaxSpeedLimit,
      boolean badLocation) {
    if (mVerbose) {
      Log.i(TAG, "setSpeedInfo: speedLimit=" + speedLimit + ", exceedingMaxSpeedLimit="
          + exceedingMaxSpeedLimit + ", badLocation=" + badLocation);
    }
    SpeedInfo newSpeedInfo = new SpeedInfo();
    newSpeedInfo.mSpeedLimit = speedLimit;
    newSpeedInfo.mExceedingMaxSpeedLimit = exceedingMaxSpeedLimit;
    newSpeedInfo.mBadLocation = badLocation;
    // Same order as the other setters: store first, then notify.
    mSpeedInfo = newSpeedInfo;
    callListeners(mSpeedInfoChangeListeners);
  }

  public void setTrafficCameraInfo(String type, String subtype,
      float distancePercent) {
    if (mVerbose) {
      Log.i(TAG, "setTrafficCameraInfo: type=" + type + ", subtype=" + subtype
          + ", distancePercent=" + distancePercent);
    }
    TrafficCameraInfo newTrafficCameraInfo = new TrafficCameraInfo();
    newTrafficCameraInfo.mType = type;
    newTrafficCameraInfo.mSubtype = subtype;
    newTrafficCameraInfo.mDistancePercent = distancePercent;
    // Replaces the whole snapshot; the previous object is left untouched for any reader still
    // holding it.
    mTrafficCameraInfo = newTrafficCameraInfo;
    callListeners(mTrafficCameraInfoChangeListeners);
  }

  public String getActiveNavigationMode() {
    return mActiveNavigationMode;
  }

  public JamInfo getJamInfo() {
    return mJamInfo;
  }

  /**
   * Returns the shared snapshot, whose fields are public and mutable. Changing them affects every
   * reader and notifies no listener.
   */
  public NavigationState getNavigationState() {
    return mNavigationState;
  }

  public SpeedInfo getSpeedInfo() {
    return mSpeedInfo;
  }

  public TrafficCameraInfo getTrafficCameraInfo() {
    return mTrafficCameraInfo;
  }

  public boolean isVerbose() {
    return mVerbose;
  }

  /**
   * A plain field, written only in the constructor.
   */
  private boolean mVerbose = false;

  private volatile String mActiveNavigationMode = "";
  /**
   * Each listener list below is read and changed only inside the synchronized helpers.
   */
  private ArrayList<Runnable> mActiveNavigationModeChangedListeners = new ArrayList<Runnable>();

  private volatile NavigationState mNavigationState = new NavigationState();
  private ArrayList<Runnable> mNavigationStateChangeListeners = new ArrayList<Runnable>();

  private volatile SpeedInfo mSpeedInfo = new SpeedInfo();
  private ArrayList<Runnable> mSpeedInfoChangeListeners = new ArrayList<Runnable>();

  private volatile TrafficCameraInfo mTrafficCameraInfo = new TrafficCameraInfo();
  private ArrayList<Runnable> mTrafficCameraInfoChangeListeners = new ArrayList<Runnable>();

  private volatile JamInfo mJamInfo = new JamInfo();
  private ArrayList<Runnable> mJamInfoInfoChangeListeners = new ArrayList<Runnable>();
}
