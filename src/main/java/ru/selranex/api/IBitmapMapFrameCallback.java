/*
 * Binder interface that a client implements to receive rendered map bitmaps. The service side
 * holds a Proxy that writes the interface token, the bitmap behind a presence marker and the pixel
 * coefficient into a Parcel, then makes a blocking transaction. The client's Stub checks the
 * token, reads the values back in the same order and calls its own onNewMapBitmap. Default is a
 * no-op implementation with no binder behind it.
 */
package ru.selranex.api;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.RemoteException;

/**
 * Bitmap callback interface that is implemented in the client.
 */
public interface IBitmapMapFrameCallback extends android.os.IInterface
{
  /** Default implementation for IBitmapMapFrameCallback. */
  class Default implements IBitmapMapFrameCallback
  {
    /**
     * Send the newly rendered map bitmap.
     */
    @Override public void onNewMapBitmap(Bitmap bitmap, float pixelCoeff) throws RemoteException
    {
    }

    /**
     * Returns null because Default is not backed by any binder.
     */
    @Override public android.os.IBinder asBinder()
    {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  abstract class Stub extends Binder implements IBitmapMapFrameCallback
  {
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IBitmapMapFrameCallback interface, generating a proxy if needed.
     */
    public static IBitmapMapFrameCallback asInterface(android.os.IBinder obj)
    {
      if ((obj == null)) {
        return null;
      }
      // For a binder in the same process, the local object is returned directly and no parceling
      // happens; otherwise calls go through a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IBitmapMapFrameCallback))) {
        return ((IBitmapMapFrameCallback)iin);
      }
      return new IBitmapMapFrameCallback.Stub.Proxy(obj);
    }

    @Override public android.os.IBinder asBinder()
    {
      return this;
    }

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException
    {
      // Only codes in the interface's call range must carry the token written by
      // writeInterfaceToken; a mismatched token makes enforceInterface throw.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      if (code == android.os.IBinder.INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Codes other than the single method code go to Binder's default handling.
      if (code != TRANSACTION_onNewMapBitmap) {
        return super.onTransact(code, data, reply, flags);
      }
      // Reads in the exact order the Proxy writes: the bitmap marker and data, then the float.
      onNewMapBitmap((Bitmap) _Parcel.readBitmap(data), data.readFloat());
      reply.writeNoException();
      return true;
    }

    static final int TRANSACTION_onNewMapBitmap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    /** Proxy for a remote IBitmapMapFrameCallback. */
    public static class Proxy implements IBitmapMapFrameCallback
    {
      private android.os.IBinder mRemote;

      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      /**
       * Send the newly rendered map bitmap.
       */
      @Override public void onNewMapBitmap(Bitmap bitmap, float pixelCoeff) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeBitmap(_data, bitmap);
          _data.writeFloat(pixelCoeff);
          // Flag 0 makes the call synchronous, so it waits for the client, and readException
          // rethrows any exception the client side reported.
          mRemote.transact(Stub.TRANSACTION_onNewMapBitmap, _data, _reply, 0);
          _reply.readException();
        } finally {
          // The Parcels are recycled in finally, so they return to the pool even when transact
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  /** Internal utility class for reading and writing typed objects. */
  class _Parcel
  {
    static private <T> T readTypedObject(android.os.Parcel parcel, android.os.Parcelable.Creator<T> c)
    {
      // A leading int of 1 means an object follows and 0 means null, matching writeTypedObject.
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      }
      else {
        return null;
      }
    }

    private static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel parcel, T value, int parcelableFlags)
    {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      }
      else {
        parcel.writeInt(0);
      }
    }

    public static Object readBitmap(android.os.Parcel parcel)
    {
      return _Parcel.readTypedObject(parcel, Bitmap.CREATOR);
    }

    public static void writeBitmap(android.os.Parcel parcel, Bitmap value)
    {
      _Parcel.writeTypedObject(parcel, value, 0);
    }

  }

  /**
   * The global identifier of the interface for IPC clients.
   */
  String DESCRIPTOR = "ru.selranex.api.IBitmapMapFrameCallback";

  /**
   * Send the newly rendered map bitmap.
   */
  void onNewMapBitmap(Bitmap bitmap, float pixelCoeff) throws RemoteException;
}
