/*
 * Receives frames from BitmapSender over an Android local server socket and turns each one into an
 * ARGB_8888 Bitmap for a listener. start spawns a thread that binds the socket, reports readiness,
 * then serves clients one after another: it reads a three-int header, validates it, reads the
 * pixels and calls the listener on that thread. stop wakes that thread from its blocking read and
 * accept, then waits a bounded time for it to exit. mIsRunning and mClientSocket are shared
 * between the caller of stop and the server thread.
 */
package ru.selranex.car;

import android.graphics.Bitmap;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.selranex.logging.Log;

public class CarServiceBitmapServer {
    private static final String TAG = "Grym/Car/BitmapServer";

    public static final String SOCKET_NAME = "ru.selranex.car.bitmapserver.socket";

    /**
     * This is the only pixel format accepted: the header's length must equal width times height
     * times this.
     */
    private static final int ARGB_8888_BYTES_PER_PIXEL = 4;

    private LocalServerSocket mServerSocket;
    private Thread mServerThread;

    private final AtomicBoolean mIsRunning = new AtomicBoolean(false);

    /**
     * Volatile so stop, running on another thread, sees the client being served and can shut down
     * its input.
     */
    private volatile LocalSocket mClientSocket;

    public interface OnBitmapReceivedListener {
        void onBitmap(Bitmap bitmap);
    }

    private final OnBitmapReceivedListener mBitmapListener;

    public interface OnServerStateListener {
        void onServerStarted();
    }

    private final OnServerStateListener mServerStateListener;

    public CarServiceBitmapServer(OnBitmapReceivedListener bitmapListener, OnServerStateListener serverStateListener) {
        mBitmapListener = bitmapListener;
        mServerStateListener = serverStateListener;
        Log.i(TAG, "created");
    }

    /**
     * Only run's finally calls this, on the server thread, which is also the only place
     * mServerSocket is assigned.
     */
    private void closeSocket() {
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "closeSocket", e);
            }
            mServerSocket = null;
        }
    }

    private void run() {
        try {
            mServerSocket = new LocalServerSocket(SOCKET_NAME);
            Log.i(TAG, "Server started and listening...");
            // The listener is called on the server thread after binding, not on the caller of
            // start.
            if (mServerStateListener != null) {
                mServerStateListener.onServerStarted();
            }

            while (mIsRunning.get()) {
                LocalSocket clientSocket;

                try {
                    // Blocks until a client connects. stop unblocks it by connecting a throwaway
                    // socket.
                    clientSocket = mServerSocket.accept();
                    mClientSocket = clientSocket;
                } catch (IOException acceptEx) {
                    // A failure while still running is unexpected and logged as a warning. After
                    // stop, a failure is the expected way out.
                    if (mIsRunning.get()) {
                        Log.w(TAG, "Accept failed", acceptEx);
                    } else {
                        Log.i(TAG, "Server socket closed (normal stop)");
                    }
                    break; // Выходим из цикла при ошибке accept или при закрытии сокета
                }

                // Обработка каждого клиента в отдельном блоке try-with-resources
                // Это гарантирует, что InputStream будет закрыт для каждого клиента,
                // когда его соединение прервётся, прежде чем мы перейдём к принятию
                // следующего.
                try (DataInputStream stream = new DataInputStream(clientSocket.getInputStream())) {
                    // No other client is accepted until this loop ends.
                    while (mIsRunning.get()) {
                        int width, height, length;

                        // An end of stream here is how a client disconnect, or stop's
                        // shutdownInput, normally ends the loop.
                        try {
                            width = stream.readInt();
                            height = stream.readInt();
                            length = stream.readInt();
                        } catch (IOException e) {
                            Log.w(TAG, "Incomplete header, closing client");
                            break;
                        }

                        // The long cast keeps the product from overflowing int. For example, 50000
                        // by 50000 by 4 is 10,000,000,000, which would wrap in int arithmetic but
                        // here simply fails the comparison. For 800 by 480 the length must be
                        // exactly 1,536,000.
                        if (width <= 0 || height <= 0
                                || length != (long) width * height * ARGB_8888_BYTES_PER_PIXEL) {
                            Log.w(TAG, "Invalid frame header, closing client");
                            break;
                        }

                        byte[] bytes;
                        try {
                            // A validated length can still be large. An allocation failure drops
                            // the client instead of ending the server thread.
                            bytes = new byte[length];
                        } catch (OutOfMemoryError e) {
                            Log.w(TAG, "Frame too large, closing client");
                            break;
                        }
                        try {
                            // readFully blocks until all length bytes arrive or the stream ends.
                            stream.readFully(bytes);
                        } catch (IOException e) {
                            Log.e(TAG, "Error reading bytes", e);
                            break;
                        }

                        ByteBuffer buffer = ByteBuffer.wrap(bytes);
                        // A new Bitmap is created for each frame. The listener runs on this
                        // thread, so the next frame is not read until the listener returns.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);

                        if (mBitmapListener != null) {
                            mBitmapListener.onBitmap(bitmap);
                        }
                    }
                } catch (IOException e) {
                    Log.w(TAG, "Client processing error", e);
                } finally {
                    // Cleared so that stop no longer targets this finished client.
                    mClientSocket = null;
                    try { clientSocket.close(); } catch (IOException ignore) {}
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Server error (bind failed)", e);
        } finally {
            // Also reached after a bind failure, so isRunning turns false and start works again
            // once this thread ends.
            mIsRunning.set(false);
            closeSocket();
            Log.i(TAG, "Server thread exiting");
        }
    }

    public boolean isRunning() {
        return mIsRunning.get();
    }

    public void start() {
        if (mIsRunning.get()) {
            Log.w(TAG, "Already running");
            return;
        }
        // A stop that timed out leaves the old thread referenced, and start refuses until that
        // thread exits, because it may still hold the socket name.
        if (mServerThread != null && mServerThread.isAlive()) {
            Log.w(TAG, "Previous server thread is still stopping");
            return;
        }

        mIsRunning.set(true);
        mServerThread = new Thread(this::run);
        mServerThread.start();

    }

    public void stop() {
        if (!mIsRunning.get()) {
            Log.w(TAG, "BitmapServer is not running.");
            return;
        }
        Log.i(TAG, "Stopping BitmapServer...");
        mIsRunning.set(false);

        // Takes a local copy because the server thread may null the field at any moment.
        LocalSocket client = mClientSocket;
        if (client != null) {
            try {
                // Makes a pending readInt or readFully see end of stream, which ends the client
                // loop.
                client.shutdownInput();
            } catch (IOException e) {
                Log.w(TAG, "Client shutdown failed", e);
            }
        }

        try {
            // accept does not return just because mIsRunning changed. Connecting here, in the same
            // default abstract namespace LocalServerSocket binds in, wakes it, and the loop then
            // sees mIsRunning is false and exits.
            LocalSocket dummySocket = new LocalSocket();
            dummySocket.connect(new LocalSocketAddress(SOCKET_NAME));
            dummySocket.close();
        } catch (IOException e) {
            Log.w(TAG, "Dummy socket failed", e);
        }

        if (mServerThread != null) {
            try {
                // Waits up to 1 s, then interrupts and waits up to 0.5 s more, so stop blocks for
                // at most about 1.5 s.
                mServerThread.join(1000L);
                if (mServerThread.isAlive()) {
                    mServerThread.interrupt();
                    mServerThread.join(500L);
                }
            } catch (InterruptedException e) {
                Log.e(TAG, "Interrupted while stopping server", e);
                Thread.currentThread().interrupt();
            }
            // A thread that is still alive stays referenced so start can detect it.
            if (!mServerThread.isAlive()) {
                mServerThread = null;
            }
        }
        Log.i(TAG, "stopped!");

    }

}
