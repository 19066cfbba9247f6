package ru.selranex.car;

/*
 * What the AIDL compiler makes of ICarServiceCallback.aidl: the calls that the native part, in its
 * own process, makes on the car service (screens, toasts, alerts, navigation and trips).
 */
public interface ICarServiceCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ru.selranex.car.ICarServiceCallback
  {
    private static final java.lang.String DESCRIPTOR = "ru.selranex.car.ICarServiceCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an ru.selranex.car.ICarServiceCallback interface,
     * generating a proxy if needed.
     */
    public static ru.selranex.car.ICarServiceCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ru.selranex.car.ICarServiceCallback))) {
        return ((ru.selranex.car.ICarServiceCallback)iin);
      }
      return new ru.selranex.car.ICarServiceCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(descriptor);
        return true;
      }
      switch (code)
      {
        case TRANSACTION_getDensity:
        {
          data.enforceInterface(descriptor);
          float _result = this.getDensity();
          reply.writeNoException();
          reply.writeFloat(_result);
          return true;
        }
        case TRANSACTION_callNumber:
        {
          data.enforceInterface(descriptor);
          String _arg_phoneNumber = data.readString();
          this.callNumber(_arg_phoneNumber);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_continueCarMessage:
        {
          data.enforceInterface(descriptor);
          this.continueCarMessage();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_crashMessage:
        {
          data.enforceInterface(descriptor);
          String _arg_caption = data.readString();
          String _arg_text = data.readString();
          this.crashMessage(_arg_caption, _arg_text);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_finishCarApp:
        {
          data.enforceInterface(descriptor);
          this.finishCarApp();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_hideAlert:
        {
          data.enforceInterface(descriptor);
          int _arg_alertId = data.readInt();
          this.hideAlert(_arg_alertId);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_putBitmapFromRemote:
        {
          data.enforceInterface(descriptor);
          String _arg_cbKey = data.readString();
          byte[] _arg_remoteBytes = data.createByteArray();
          this.putBitmapFromRemote(_arg_cbKey, _arg_remoteBytes);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_screenInvalidate:
        {
          data.enforceInterface(descriptor);
          String _arg_screenId = data.readString();
          String _arg_title = data.readString();
          String _arg_pageContent = data.readString();
          this.screenInvalidate(_arg_screenId, _arg_title, _arg_pageContent);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_screenPop:
        {
          data.enforceInterface(descriptor);
          String _arg_screenId = data.readString();
          this.screenPop(_arg_screenId);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_screenPopTo:
        {
          data.enforceInterface(descriptor);
          String _arg_screenId = data.readString();
          this.screenPopTo(_arg_screenId);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_screenPopToRoot:
        {
          data.enforceInterface(descriptor);
          String _arg_screenId = data.readString();
          this.screenPopToRoot(_arg_screenId);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_screenPush:
        {
          data.enforceInterface(descriptor);
          String _arg_screenId = data.readString();
          String _arg_title = data.readString();
          String _arg_pageContent = data.readString();
          this.screenPush(_arg_screenId, _arg_title, _arg_pageContent);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_screenRemove:
        {
          data.enforceInterface(descriptor);
          String _arg_screenId = data.readString();
          this.screenRemove(_arg_screenId);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showAlert:
        {
          data.enforceInterface(descriptor);
          String _arg_alertJson = data.readString();
          this.showAlert(_arg_alertJson);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showAlertOrToast:
        {
          data.enforceInterface(descriptor);
          String _arg_alertJsonOrToastText = data.readString();
          this.showAlertOrToast(_arg_alertJsonOrToastText);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showCloseButtonAlert:
        {
          data.enforceInterface(descriptor);
          String _arg_alertJson = data.readString();
          this.showCloseButtonAlert(_arg_alertJson);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showToast:
        {
          data.enforceInterface(descriptor);
          String _arg_text = data.readString();
          boolean _arg_isLong = (0 != data.readInt());
          this.showToast(_arg_text, _arg_isLong);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startNavigation:
        {
          data.enforceInterface(descriptor);
          this.startNavigation();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stopNavigation:
        {
          data.enforceInterface(descriptor);
          this.stopNavigation();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateTrip:
        {
          data.enforceInterface(descriptor);
          String _arg_trip = data.readString();
          this.updateTrip(_arg_trip);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements ru.selranex.car.ICarServiceCallback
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
      @Override public float getDensity() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        float _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDensity, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readFloat();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void callNumber(String phoneNumber) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(phoneNumber);
          mRemote.transact(Stub.TRANSACTION_callNumber, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void continueCarMessage() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_continueCarMessage, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void crashMessage(String caption, String text) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(caption);
          _data.writeString(text);
          mRemote.transact(Stub.TRANSACTION_crashMessage, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void finishCarApp() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_finishCarApp, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void hideAlert(int alertId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(alertId);
          mRemote.transact(Stub.TRANSACTION_hideAlert, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void putBitmapFromRemote(String cbKey, byte[] remoteBytes) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cbKey);
          _data.writeByteArray(remoteBytes);
          mRemote.transact(Stub.TRANSACTION_putBitmapFromRemote, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void screenInvalidate(String screenId, String title, String pageContent) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(screenId);
          _data.writeString(title);
          _data.writeString(pageContent);
          mRemote.transact(Stub.TRANSACTION_screenInvalidate, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void screenPop(String screenId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(screenId);
          mRemote.transact(Stub.TRANSACTION_screenPop, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void screenPopTo(String screenId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(screenId);
          mRemote.transact(Stub.TRANSACTION_screenPopTo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void screenPopToRoot(String screenId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(screenId);
          mRemote.transact(Stub.TRANSACTION_screenPopToRoot, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void screenPush(String screenId, String title, String pageContent) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(screenId);
          _data.writeString(title);
          _data.writeString(pageContent);
          mRemote.transact(Stub.TRANSACTION_screenPush, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void screenRemove(String screenId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(screenId);
          mRemote.transact(Stub.TRANSACTION_screenRemove, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showAlert(String alertJson) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(alertJson);
          mRemote.transact(Stub.TRANSACTION_showAlert, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showAlertOrToast(String alertJsonOrToastText) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(alertJsonOrToastText);
          mRemote.transact(Stub.TRANSACTION_showAlertOrToast, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showCloseButtonAlert(String alertJson) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(alertJson);
          mRemote.transact(Stub.TRANSACTION_showCloseButtonAlert, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showToast(String text, boolean isLong) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(text);
          _data.writeInt(isLong ? 1 : 0);
          mRemote.transact(Stub.TRANSACTION_showToast, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startNavigation() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_startNavigation, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void stopNavigation() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_stopNavigation, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateTrip(String trip) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(trip);
          mRemote.transact(Stub.TRANSACTION_updateTrip, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_getDensity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_callNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_continueCarMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_crashMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_finishCarApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_hideAlert = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_putBitmapFromRemote = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_screenInvalidate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_screenPop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_screenPopTo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_screenPopToRoot = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_screenPush = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_screenRemove = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_showAlert = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_showAlertOrToast = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_showCloseButtonAlert = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_showToast = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_startNavigation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_stopNavigation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_updateTrip = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
  }
  public float getDensity() throws android.os.RemoteException;
  public void callNumber(String phoneNumber) throws android.os.RemoteException;
  public void continueCarMessage() throws android.os.RemoteException;
  public void crashMessage(String caption, String text) throws android.os.RemoteException;
  public void finishCarApp() throws android.os.RemoteException;
  public void hideAlert(int alertId) throws android.os.RemoteException;
  public void putBitmapFromRemote(String cbKey, byte[] remoteBytes) throws android.os.RemoteException;
  public void screenInvalidate(String screenId, String title, String pageContent) throws android.os.RemoteException;
  public void screenPop(String screenId) throws android.os.RemoteException;
  public void screenPopTo(String screenId) throws android.os.RemoteException;
  public void screenPopToRoot(String screenId) throws android.os.RemoteException;
  public void screenPush(String screenId, String title, String pageContent) throws android.os.RemoteException;
  public void screenRemove(String screenId) throws android.os.RemoteException;
  public void showAlert(String alertJson) throws android.os.RemoteException;
  public void showAlertOrToast(String alertJsonOrToastText) throws android.os.RemoteException;
  public void showCloseButtonAlert(String alertJson) throws android.os.RemoteException;
  public void showToast(String text, boolean isLong) throws android.os.RemoteException;
  public void startNavigation() throws android.os.RemoteException;
  public void stopNavigation() throws android.os.RemoteException;
  public void updateTrip(String trip) throws android.os.RemoteException;
}
