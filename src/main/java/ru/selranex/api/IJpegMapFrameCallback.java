package ru.selranex.api;

/**
 * JPEG map frame callback interface that is implemented in the client.
 */
public interface IJpegMapFrameCallback extends android.os.IInterface
{
  /** Default implementation for IJpegMapFrameCallback. */
  class Default implements IJpegMapFrameCallback
  {
    @Override public void onNewMapJpeg(byte[] jpeg, float pixelCoeff) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IJpegMapFrameCallback
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an IJpegMapFrameCallback interface,
     * generating a proxy if needed.
     */
    public static IJpegMapFrameCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IJpegMapFrameCallback))) {
        return ((IJpegMapFrameCallback)iin);
      }
      return new IJpegMapFrameCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_onNewMapJpeg:
        {
          byte[] _arg0;
          _arg0 = data.createByteArray();
          float _arg1;
          _arg1 = data.readFloat();
          this.onNewMapJpeg(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    private static class Proxy implements IJpegMapFrameCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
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
      /** Send the newly rendered map frame as JPEG. */
      @Override public void onNewMapJpeg(byte[] jpeg, float pixelCoeff) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(jpeg);
          _data.writeFloat(pixelCoeff);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onNewMapJpeg, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onNewMapJpeg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public static final java.lang.String DESCRIPTOR = "ru.selranex.api.IJpegMapFrameCallback";
  /** Send the newly rendered map frame as JPEG. */
  public void onNewMapJpeg(byte[] jpeg, float pixelCoeff) throws android.os.RemoteException;
}
