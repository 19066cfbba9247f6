package ru.selranex.api;

/**
 * Dashboard information service: navigation state as JSON and map frames for other apps.
 */
public interface IDashboardInformationService extends android.os.IInterface
{
  /** Default implementation for IDashboardInformationService. */
  class Default implements IDashboardInformationService
  {
    @Override public int getApiVersion() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public String getDashboardInformationJSON() throws android.os.RemoteException
    {
      return null;
    }
    @Override public boolean isMapActive() throws android.os.RemoteException
    {
      return false;
    }
    @Override public String requestBitmapMapFrames(IBitmapMapFrameCallback callback, String mapOptions) throws android.os.RemoteException
    {
      return null;
    }
    @Override public String requestJpegMapFrames(IJpegMapFrameCallback callback, String options) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void stopMapFrames() throws android.os.RemoteException
    {
    }
    @Override public void registerDashboardInformationCallback(IUpdateCallback callback) throws android.os.RemoteException
    {
    }
    @Override public boolean setClient(String name) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void unregisterDashboardInformationCallback(IUpdateCallback callback) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IDashboardInformationService
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an IDashboardInformationService interface,
     * generating a proxy if needed.
     */
    public static IDashboardInformationService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IDashboardInformationService))) {
        return ((IDashboardInformationService)iin);
      }
      return new IDashboardInformationService.Stub.Proxy(obj);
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
        case TRANSACTION_getApiVersion:
        {
          int _result = this.getApiVersion();
          reply.writeNoException();
          reply.writeInt(_result);
          break;
        }
        case TRANSACTION_getDashboardInformationJSON:
        {
          String _result = this.getDashboardInformationJSON();
          reply.writeNoException();
          reply.writeString(_result);
          break;
        }
        case TRANSACTION_isMapActive:
        {
          boolean _result = this.isMapActive();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_requestBitmapMapFrames:
        {
          IBitmapMapFrameCallback _arg0;
          _arg0 = IBitmapMapFrameCallback.Stub.asInterface(data.readStrongBinder());
          String _arg1;
          _arg1 = data.readString();
          String _result = this.requestBitmapMapFrames(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          break;
        }
        case TRANSACTION_requestJpegMapFrames:
        {
          IJpegMapFrameCallback _arg0;
          _arg0 = IJpegMapFrameCallback.Stub.asInterface(data.readStrongBinder());
          String _arg1;
          _arg1 = data.readString();
          String _result = this.requestJpegMapFrames(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          break;
        }
        case TRANSACTION_stopMapFrames:
        {
          this.stopMapFrames();
          reply.writeNoException();
          break;
        }
        case TRANSACTION_registerDashboardInformationCallback:
        {
          IUpdateCallback _arg0;
          _arg0 = IUpdateCallback.Stub.asInterface(data.readStrongBinder());
          this.registerDashboardInformationCallback(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_setClient:
        {
          String _arg0;
          _arg0 = data.readString();
          boolean _result = this.setClient(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_unregisterDashboardInformationCallback:
        {
          IUpdateCallback _arg0;
          _arg0 = IUpdateCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterDashboardInformationCallback(_arg0);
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
    private static class Proxy implements IDashboardInformationService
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
      @Override public int getApiVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getApiVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getDashboardInformationJSON() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDashboardInformationJSON, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isMapActive() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isMapActive, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String requestBitmapMapFrames(IBitmapMapFrameCallback callback, String mapOptions) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          _data.writeString(mapOptions);
          boolean _status = mRemote.transact(Stub.TRANSACTION_requestBitmapMapFrames, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String requestJpegMapFrames(IJpegMapFrameCallback callback, String options) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          _data.writeString(options);
          boolean _status = mRemote.transact(Stub.TRANSACTION_requestJpegMapFrames, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void stopMapFrames() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopMapFrames, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerDashboardInformationCallback(IUpdateCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerDashboardInformationCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean setClient(String name) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setClient, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void unregisterDashboardInformationCallback(IUpdateCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterDashboardInformationCallback, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_getApiVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getDashboardInformationJSON = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_isMapActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_requestBitmapMapFrames = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_requestJpegMapFrames = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_stopMapFrames = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_registerDashboardInformationCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_setClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_unregisterDashboardInformationCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
  }
  public static final java.lang.String DESCRIPTOR = "ru.selranex.api.IDashboardInformationService";
  public int getApiVersion() throws android.os.RemoteException;
  public String getDashboardInformationJSON() throws android.os.RemoteException;
  public boolean isMapActive() throws android.os.RemoteException;
  public String requestBitmapMapFrames(IBitmapMapFrameCallback callback, String mapOptions) throws android.os.RemoteException;
  public String requestJpegMapFrames(IJpegMapFrameCallback callback, String options) throws android.os.RemoteException;
  public void stopMapFrames() throws android.os.RemoteException;
  public void registerDashboardInformationCallback(IUpdateCallback callback) throws android.os.RemoteException;
  public boolean setClient(String name) throws android.os.RemoteException;
  public void unregisterDashboardInformationCallback(IUpdateCallback callback) throws android.os.RemoteException;
}
