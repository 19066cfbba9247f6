package ru.selranex.qsdk;

import android.graphics.SurfaceTexture;

import ru.selranex.logging.Log;

public class SurfaceTextureOnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
  private static final String TAG = "Grym/SurfTexListener";

  /**
   * Synchronized with setNativePtr(). Once setNativePtr(0) returns, no later callback can pass the
   * old pointer to native code. A value of 0 means there is no native receiver.
   */
  @Override
  public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
    try {
      if (mNativePtr != 0) // прямое обращение к #mNativePtr только в synchronized
        frameAvailable(mNativePtr);
    } catch (Throwable err) {
      Log.e(TAG, "frameAvailable exception: ", err);
    }
  }

  public static native void frameAvailable(long nativePtr);

  // WARNING всегда обращаемся через setNativePtr в synchronized, иначе не гарантируется
  // обнуление после уничтожения mNativePtr!
  private long mNativePtr = 0;

  public synchronized void setNativePtr(long nativePtr) {
    mNativePtr = nativePtr;
  }
}
