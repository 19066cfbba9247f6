/*
 * Pushes bitmaps to CarServiceBitmapServer over a local socket named by the server's SOCKET_NAME.
 * start launches a background thread that, once a second, reconnects whenever no connection is
 * marked available. send writes one frame on the caller's thread and silently drops it while
 * disconnected. The socket, its stream and the availability flag are shared by both threads and
 * are changed only while mMutex is held, and stop ends the loop and closes the connection.
 */
package ru.selranex.car;

import android.graphics.Bitmap;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import ru.selranex.logging.Log;

public class BitmapSender {
    private static final String TAG = "Grym/Car/BitmapSender";
    private static final long RECONNECT_INTERVAL_MS = 1000;

    private LocalSocket mLocalSocket;

    private final Object mMutex = new Object();
    private Thread mThread;
    private DataOutputStream mStream;
    /**
     * The loop thread reads this without locking, so it is volatile. stop clears it before
     * interrupting, so the loop ends instead of reconnecting.
     */
    private volatile boolean mIsRunning = false;
    /**
     * True only between a successful connect and the next failure or stop. isAvailable reads it
     * without taking mMutex.
     */
    private volatile  boolean mIsAvailable = false;

    public BitmapSender() {
        Log.i(TAG, "created");
    }

    /**
     * Every caller holds mMutex. The stream and the socket are closed in separate try blocks, so a
     * failing stream close still lets the socket close. Nulling the fields afterwards makes send
     * reject later frames.
     */
    private void closeSocket() {
        try {
            if (mStream != null) {
                mStream.close();
            }
        }  catch (IOException e) {
            Log.e(TAG, "closeSocket mStream close", e);
        }

        try {
            if (mLocalSocket != null) {
                mLocalSocket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "closeSocket mLocalSocket close", e);
        }

        mStream = null;
        mLocalSocket = null;
        mIsAvailable = false;
        Log.i(TAG, "socket closed!");
    }

    /**
     * Polls instead of waiting for a disconnect. A failed send only clears mIsAvailable, and the
     * next pass, at most about a second later, reconnects.
     */
    private void run() {
        while(mIsRunning) {
            if (!mIsAvailable) {
                tryConnect();
            }
            sleep(RECONNECT_INTERVAL_MS);
        }
    }

    private void sleep(long delayMs) {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            Log.i(TAG, "Reconnect sleep interrupted");
            // Restores the interrupt flag. When stop caused the interrupt, mIsRunning is already
            // false and the loop ends.
            Thread.currentThread().interrupt();
        }
    }

    private void tryConnect() {
        synchronized (mMutex) {
            try {
                LocalSocket socket = new LocalSocket();
                String socketName = CarServiceBitmapServer.SOCKET_NAME;
                // Throws while the server is not yet listening. The catch cleans up and the next
                // pass of run retries.
                socket.connect(new LocalSocketAddress(socketName, LocalSocketAddress.Namespace.ABSTRACT));
                mLocalSocket = socket;
                mStream = new DataOutputStream(mLocalSocket.getOutputStream());
                mIsAvailable = true;
                Log.i(TAG, "Connected to server");
            } catch (IOException e) {
                Log.w(TAG, "Connection failed. Will retry", e);
                mIsAvailable = false;
                closeSocket();
            }
        }
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    public void send(Bitmap bitmap) {
        synchronized (mMutex) {
            // Frames sent while disconnected are dropped, not queued.
            if(!mIsAvailable || mStream == null || mLocalSocket == null || !mLocalSocket.isConnected()) {
                return;
            }

            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int byteCount = bitmap.getByteCount();

                // getByteCount for an ARGB_8888 bitmap of 800 by 480 is 1,536,000, which is the
                // exact length the server accepts for those dimensions.
                ByteBuffer buffer = ByteBuffer.allocate(byteCount);
                bitmap.copyPixelsToBuffer(buffer);
                byte[] byteArray = buffer.array();

                // Frame layout is width, height and payload length as big-endian ints, then the
                // raw pixels. The server reads them in this order.
                mStream.writeInt(width);
                mStream.writeInt(height);
                mStream.writeInt(byteArray.length);
                mStream.write(byteArray);
                mStream.flush();
            } catch (IOException e) {
                Log.e(TAG, "send failed", e);
                // A write failure marks the link down, and run reconnects on its next pass.
                mIsAvailable = false;
                closeSocket();
            }
        }
    }

    public void start() {
        synchronized (mMutex) {
            // Repeat calls while running are ignored, so only one loop thread is started.
            if (mIsRunning) {
                return;
            }

            mIsRunning = true;
            mThread = new Thread(this::run);
            mThread.start();
        }
    }

    public void stop() {
        synchronized (mMutex) {
            mIsRunning = false;
            // Because this runs under mMutex, it waits for any send in progress to finish first.
            closeSocket();
            if (mThread != null) {
                mThread.interrupt();
                mThread = null;
            }
        }
    }

}
