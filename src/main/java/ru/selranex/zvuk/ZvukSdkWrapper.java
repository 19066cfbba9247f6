/*
 * Bridges native code to a music player SDK. Native code passes its own pointer to the
 * constructor, calls the public methods here, and gets results back through the native callbacks,
 * each of which receives that pointer. Most public calls move to the activity's UI thread through
 * runOnUiThread and then read the SDK or player handle under mutex_, which also guards the cached
 * authorization flag, player state and queue items. The expected order is initSdk, then optionally
 * login, then initPlayer or showUi, which starts the player if needed; releasePlayer and
 * releaseSdk undo them. While the player reports PLAYING, syncPlaybackProgress re-posts itself on
 * a main-looper handler every 250 ms to push position and duration to native code.
 */
package ru.selranex.zvuk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelsadex.playersdk.ZvukSdk;
import com.pelsadex.playersdk.ZvukSdkBuilder;
import com.pelsadex.playersdk.async.AsyncCallback;
import com.pelsadex.playersdk.core.event.AuthCodeError;
import com.pelsadex.playersdk.core.event.PlayerImpl;
import com.pelsadex.playersdk.core.event.PlayerProgress;
import com.pelsadex.playersdk.core.event.PlayerProgressReader;
import com.pelsadex.playersdk.core.event.SdkBuilderLock;
import com.pelsadex.playersdk.core.event.ZvukSdkImpl;
import com.pelsadex.playersdk.errors.AuthError;
import com.pelsadex.playersdk.errors.ContainerError;
import com.pelsadex.playersdk.errors.PlaybackError;
import com.pelsadex.playersdk.errors.PlayerError;
import com.pelsadex.playersdk.models.DistributionChannel;
import com.pelsadex.playersdk.player.Player;
import com.pelsadex.playersdk.player.PlayerListener;
import com.pelsadex.playersdk.player.models.IContainerItem;
import com.pelsadex.playersdk.player.models.IPlayableItem;
import com.pelsadex.playersdk.player.models.IPlayerState;
import com.pelsadex.playersdk.player.models.PlaybackStatus;
import com.pelsadex.playersdk.themes.models.Theme;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.text.StringsKt;

import ru.selranex.zvuk.config.ZvukSdkConfig;

/**
 * Registers itself as the UI manager's event listener in showUiPage, so UI open and close events
 * reach native code through uiShown and uiClosed.
 */
public class ZvukSdkWrapper implements ZvukUiManagerEventListener {
    private static final String TAG = "Grym/ZvukSdk";

    // Reported to native code when position and duration are unknown
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Guards the SDK and player handles, the listener, the authorization flag and the cached state
     * and items; several native callbacks are made while holding it, so native code sees these
     * fields in a consistent state.
     */
    private final Object mutex_ = new Object();
    private ZvukSdk zvukSdk_ = null;
    /**
     * Single-thread executor used only by releaseSdk; a new one is created only when none exists
     * or the previous one has been shut down, which releaseSdkInternal does when it finishes.
     */
    private ExecutorService releaseExecutor_ = null;
    private boolean isAuthorized_ = false;
    private Player zvukPlayer_ = null;
    private PlayerListener zvukPlayerListener_ = null;
    /**
     * Main-looper handler created in initPlayerInternal and cleared in releasePlayer;
     * syncPlaybackProgress does nothing while it is null, which ends the progress loop.
     */
    private Handler playerHandler_ = null;
    /**
     * Kept as a single instance so that removeCallbacks can find and cancel the tick that
     * postDelayed scheduled.
     */
    private final Runnable syncPlaybackProgressRunnable_ = this::syncPlaybackProgress;
    /**
     * Latest state from the player listener; it stays null until the first state, seek or error
     * event.
     */
    private IPlayerState playerState_ = null;
    private IPlayableItem previousItem_ = null;
    private IPlayableItem currentItem_ = null;
    private IPlayableItem nextItem_ = null;
    /**
     * Created on the first showUiPage call and guarded by zvukUiManagerMutex_ rather than mutex_.
     */
    private ZvukUiManager zvukUiManager_ = null;
    private final Object zvukUiManagerMutex_ = new Object();
    /**
     * Handle to the native peer, passed back with every native callback; cppDestroyed sets it to
     * 0, and syncPlaybackProgress stops once it reads 0.
     */
    private long nativePtr_ = 0L;

    public ZvukSdkWrapper(long cppPtr) {
        this.nativePtr_ = cppPtr;
    }

    //----------------------------------------------------------------------------------------------
    // native methods

    public native Activity getActivity();

    public native void initialized(long cppPtr);

    public native void loggedIn(long cppPtr);
    public native void loggedInFailed(long cppPtr, String errorMsg);

    public native void loggedOut(long cppPtr);
    public native void loggedOutFailed(long cppPtr, String errorMsg);

    public native void playerReleased(long cppPtr);
    public native void playerStateChanged(long cppPtr);
    public native void playableItemsChanged(long cppPtr);
    /**
     * Receives the numeric code read from the SDK's PlaybackError.
     */
    public native void playbackError(long cppPtr, int errorCode);

    /**
     * Receives milliseconds from PlayerProgress, or TIME_UNSET for both values.
     */
    public native void timelineChanged(long cppPtr, long position, long duration);

    public native void uiShown(long cppPtr);
    public native void uiClosed(long cppPtr);

    //----------------------------------------------------------------------------------------------

    // Switches the SDK theme between dark and light
    public void setDarkTheme(boolean isDarkTheme) {
        try {
            if (isInitialized()) {
                ZvukSdk zvukSdk;
                synchronized (mutex_) {
                    zvukSdk = zvukSdk_;
                }

                // Runs on the calling thread rather than through runOnUiThread; it does nothing if
                // the SDK is not initialized or has been released.
                Theme dstTheme = isDarkTheme
                        ? Theme.DARK
                        : Theme.LIGHT;

                // setTheme is called only when the theme differs, so repeating the same flag does
                // nothing.
                if (((ZvukSdkImpl) zvukSdk).currentTheme() != dstTheme) {
                    ((ZvukSdkImpl) zvukSdk).setTheme(dstTheme);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while setting theme: ", e);
        }
    }

    /**
     * Returns at once; the build happens later on the UI thread, and native code learns it
     * finished only through initialized.
     */
    public void initSdk(String config) {
        runOnUiThread(() -> initSdkInternal(config));
    }

    private void initSdkInternal(String config) {
        boolean isInit;
        synchronized (mutex_) {
            isInit = zvukSdk_ != null;
        }
        // A second initSdk while a handle is held is ignored with a warning; once
        // releaseSdkInternal clears the handle, a new SDK can be built.
        if (isInit) {
            Log.w(TAG, "initSdk() called, but SDK is already initialized");
            return;
        }
        try {
            final Activity activity = getActivity();
            if (activity != null) {
                // Parses the configuration string; its apiKey becomes the partner id and its
                // distributionChannel is passed to the builder.
                final ZvukSdkConfig c = new ZvukSdkConfig(config);
                final Application application = activity.getApplication();
                final String partnerId = c.apiKey;
                ZvukSdkBuilder zvukSdkBuilder = new ZvukSdkBuilder();
                zvukSdkBuilder.application = application;
                zvukSdkBuilder.partnerId = partnerId;
                zvukSdkBuilder.lock = SdkBuilderLock.lock;
                // A blank or whitespace-only key throws; the catch below logs it, so initialized
                // is never sent.
                if (StringsKt.isBlank(partnerId)) {
                    throw new IllegalStateException("partnerId must be provided");
                }
                final DistributionChannel distributionChannel = c.distributionChannel;
                synchronized (zvukSdkBuilder.lock) {
                    // The built flag is checked under the shared builder lock, and a builder on
                    // which build has already run is rejected before the channel is set.
                    if (zvukSdkBuilder.built) {
                        throw new IllegalStateException("build() already has been called");
                    }
                    zvukSdkBuilder.distributionChannel = distributionChannel;
                }
                ZvukSdkImpl zvukSdk = zvukSdkBuilder.build();
                // Stores the SDK, copies its authorization status at build time, and notifies
                // native code under the same lock, so isAuthorized is already correct when
                // initialized arrives.
                synchronized (mutex_) {
                    zvukSdk_ = zvukSdk;
                    isAuthorized_ = zvukSdk.isAuthorized();
                    initialized(nativePtr_);
                }
            } else {
                // Without an activity nothing is built and native code gets no callback.
                Log.e(TAG, "Failed to init SDK: null activity instance!");
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while SDK initialization: " + e, e);
        }
    }

    public void releaseSdk() {
        // The player is released synchronously on the calling thread before the SDK release is
        // handed to a background thread.
        releasePlayer();
        // executes releaseSdkInternal() in a background thread
        if (releaseExecutor_ == null || releaseExecutor_.isShutdown()) {
            releaseExecutor_ = Executors.newSingleThreadExecutor();
            releaseExecutor_.execute(this::releaseSdkInternal);
        }
    }

    private void releaseSdkInternal() {
        try {
            if (isInitialized()) {
                ZvukSdk zvukSdk;
                // The handle and flag are cleared under the lock before release, so isInitialized
                // reports false from this point even while the SDK is still releasing.
                synchronized (mutex_) {
                    zvukSdk = this.zvukSdk_;
                    this.zvukSdk_ = null;
                    this.isAuthorized_ = false;
                }
                ((ZvukSdkImpl) zvukSdk).release();
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while releasing SDK: " + e, e);
        } finally {
            // Shutting the executor down lets the next releaseSdk call create a fresh one.
            releaseExecutor_.shutdown();
        }
    }

    public void login(String token) {
        // The result arrives asynchronously through loggedIn or loggedInFailed.
        runOnUiThread(() -> loginInternal(token));
    }

    private void loginInternal(String token) {
        try {
            ZvukSdk zvukSdk;
            // The handle is read once; if no SDK is held, the call below on null throws and the
            // error is only logged, with no native callback.
            synchronized (mutex_) {
                zvukSdk = this.zvukSdk_;
            }
            AsyncCallback<AuthError> callback =
                    new AsyncCallback<AuthError>() {
                @Override
                public void onSuccess() {
                    synchronized (mutex_) {
                        // The flag is set before notifying, under the same reentrant lock, so an
                        // isAuthorized call made from the loggedIn callback already sees true.
                        isAuthorized_ = true;
                        loggedIn(nativePtr_);
                    }
                }

                @Override
                public void onFailure(@NonNull AuthError error) {
                    synchronized (mutex_) {
                        // The code is read through AuthCodeError and sent inside the message; for
                        // example, code 3 gives "Login failed, code: 3".
                        loggedInFailed(nativePtr_, "Login failed, code: " + ((AuthCodeError)error).code);
                    }
                }
            };
            ((ZvukSdkImpl) zvukSdk).login(token, callback);
        } catch (Throwable e) {
            Log.e(TAG, "Exception while login: " + e, e);
        }
    }

    public void logout() {
        runOnUiThread(this::logoutInternal);
    }

    private void logoutInternal() {
        try {
            ZvukSdk zvukSdk;
            synchronized (mutex_) {
                zvukSdk = this.zvukSdk_;
            }
            AsyncCallback<AuthError> callback =
                    new AsyncCallback<AuthError>() {
                @Override
                public void onSuccess() {
                    synchronized (mutex_) {
                        // The flag is cleared only when the SDK reports success; on failure
                        // isAuthorized keeps its previous value.
                        isAuthorized_ = false;
                        loggedOut(nativePtr_);
                    }
                }

                @Override
                public void onFailure(@NonNull AuthError error) {
                    synchronized (mutex_) {
                        loggedOutFailed(nativePtr_, "Logout failed, code: " + ((AuthCodeError)error).code);
                    }
                }
            };
            ((ZvukSdkImpl) zvukSdk).logout(callback);
        } catch (Throwable e) {
            Log.e(TAG, "Exception while logout: " + e, e);
        }
    }

    public void showUi() {
        showUiPage(ZvukFragment.Page.DEFAULT);
    }

    public void showMaxiPlayer() {
        showUiPage(ZvukFragment.Page.MAXI_PLAYER);
    }

    /**
     * Runs on the calling thread and shows nothing if the SDK is not initialized or has been
     * released.
     */
    private void showUiPage(ZvukFragment.Page page) {
        try {
            if (isInitialized()) {
                if (!isPlayerInitialized()) {
                    // initPlayer posts to the UI thread; Activity.runOnUiThread runs the action at
                    // once when already on that thread, otherwise the player is created later and
                    // may not exist yet when the page opens.
                    initPlayer();
                }
                synchronized (zvukUiManagerMutex_) {
                    // A single manager is kept and reused, and this wrapper becomes its listener
                    // so that onUiShown and onUiClosed reach native code.
                    if (zvukUiManager_ == null) {
                        zvukUiManager_ = new ZvukUiManager(getActivity());
                        zvukUiManager_.setEventListener(this);
                    }
                    zvukUiManager_.show(page);
                }
            } else {
                Log.e(TAG, "Failed to show UI: SDK is not initialized!");
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while showing UI: ", e);
        }
    }

    @Override
    public void onUiShown() {
        // Forwards to native code without taking mutex_.
        uiShown(nativePtr_);
    }

    @Override
    public void onUiClosed() {
        uiClosed(nativePtr_);
    }

    private void closeUi() {
        try {
            if (isInitialized()) {
                synchronized (zvukUiManagerMutex_) {
                    // Does nothing if the UI was never shown, because the manager is created only
                    // in showUiPage.
                    if (zvukUiManager_ != null) {
                        zvukUiManager_.close();
                    }
                }
            } else {
                Log.e(TAG, "Failed to close UI: SDK is not initialized!");
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while closing UI: ", e);
        }
    }

    public void handleDeeplink(String deeplink) {
        try {
            // Runs on the calling thread; the deeplink is dropped with an error log when the SDK
            // is not initialized or has been released.
            if (!isInitialized()) {
                Log.e(TAG, "Failed to handle deeplink: SDK is not initialized!");
                return;
            }
            ZvukSdk zvukSdk;
            synchronized (mutex_) {
                zvukSdk = this.zvukSdk_;
            }
            ((ZvukSdkImpl) zvukSdk).handleDeeplink(deeplink);
        } catch (Throwable e) {
            Log.e(TAG, "Exception while handling deeplink: ", e);
        }
    }

    public void initPlayer() {
        runOnUiThread(this::initPlayerInternal);
    }

    private void initPlayerInternal() {
        boolean isInit;
        synchronized (mutex_) {
            isInit = zvukPlayer_ != null;
        }
        // Only one player exists per wrapper; repeated calls are ignored until releasePlayer
        // clears zvukPlayer_.
        if (isInit) {
            Log.w(TAG, "initPlayer() called, but player is already initialized");
            return;
        }
        try {
            // Every state or seek event stores the new state under mutex_, notifies native code,
            // and then resyncs progress.
            zvukPlayerListener_ = new PlayerListener() {
                @Override
                public void onPlayerStateChanged(@NonNull IPlayerState playerState) {
                    synchronized (mutex_) {
                        playerState_ = playerState;
                        playerStateChanged(nativePtr_);
                    }
                    // Called outside the lock block because it locks mutex_ itself; it cancels any
                    // pending tick and reports the new position at once.
                    syncPlaybackProgress();
                }

                @Override
                public void onSeek(@NonNull IPlayerState playerState) {
                    synchronized (mutex_) {
                        playerState_ = playerState;
                        playerStateChanged(nativePtr_);
                    }
                    syncPlaybackProgress();
                }

                @Override
                public void onPlaybackError(@NonNull IPlayerState playerState, @NonNull PlayerError error) {
                    // Errors update the state and report the code, but they do not resync
                    // progress.
                    synchronized (mutex_) {
                        playerState_ = playerState;
                        playerStateChanged(nativePtr_);
                        playbackError(nativePtr_, ((PlaybackError)error).code);
                    }
                }

                @Override
                public void onPlayerStateReset() {
                }

                @Override
                public void onCurrentOrNextOrPreviousItemChanged(
                        IPlayableItem previousItem,
                        @NonNull IPlayableItem currentItem,
                        IPlayableItem nextItem
                ) {
                    synchronized (mutex_) {
                        // All three items are replaced together; previous and next carry no
                        // non-null annotation, and the item getters return whatever is stored
                        // here.
                        previousItem_ = previousItem;
                        currentItem_ = currentItem;
                        nextItem_ = nextItem;
                        playableItemsChanged(nativePtr_);
                    }
                }

                @Override
                public void onContainerCannotBeAddedOrPlayedError(
                        @NonNull IContainerItem container,
                        @NonNull ContainerError error
                ) {
                    Log.e(TAG, "Container play error: " + error.name());
                }
            };

            // The handler is bound to the main looper, so the 250 ms progress ticks run on the UI
            // thread whatever thread a listener event arrives on.
            playerHandler_ = new Handler(Looper.getMainLooper());

            synchronized (mutex_) {
                ZvukSdkImpl zvukSdk = (ZvukSdkImpl) zvukSdk_;
                PlayerImpl zvukPlayer;
                // The SDK's release guard is checked under its own lock, so a released SDK throws
                // here rather than giving out a player; the player itself is created on first
                // access.
                synchronized (zvukSdk.releaseGuard.lock) {
                    zvukSdk.releaseGuard.checkNotReleased();
                    zvukPlayer = zvukSdk.lazyPlayer.getValue();
                }
                // The player is stored and the listener attached inside one mutex_ block, so other
                // methods that take the lock never see a player without this listener.
                zvukPlayer_ = zvukPlayer;
                synchronized (zvukPlayer.releaseGuard.lock) {
                    zvukPlayer.releaseGuard.checkNotReleased();
                    zvukPlayer.playerListeners.getValue().add(zvukPlayerListener_);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while player initialization: " + e, e);
        }
    }

    public void releasePlayer() {
        // Runs on the calling thread and returns early when there is no player, so playerReleased
        // is sent only after a player existed.
        if (!isPlayerInitialized()) {
            return;
        }
        try {
            Handler playerHandler = playerHandler_;
            if (playerHandler != null) {
                // The pending tick is cancelled and the handler dropped, so later
                // syncPlaybackProgress calls find no handler and return without reporting.
                playerHandler.removeCallbacks(syncPlaybackProgressRunnable_);
                playerHandler_ = null;
            }
            synchronized (mutex_) {
                if (zvukPlayerListener_ != null) {
                    if (zvukPlayer_ != null) {
                        PlayerImpl zvukPlayer = (PlayerImpl) zvukPlayer_;
                        boolean isReleased;
                        synchronized (zvukPlayer.releaseGuard.lock) {
                            isReleased = zvukPlayer.releaseGuard.released;
                        }
                        // If the SDK has already released the player, removing the listener and
                        // releasing again are both skipped.
                        if (!isReleased) {
                            zvukPlayer.removeListener(zvukPlayerListener_);
                            zvukPlayer.release();
                        }
                    }
                    zvukPlayerListener_ = null;
                }
                zvukPlayer_ = null;
                // Native code is told even when the SDK had already released the player.
                playerReleased(nativePtr_);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while releasing player: " + e, e);
        }
    }

    public void resume() {
        // resume, pause, next and previous all follow one pattern: post to the UI thread, read the
        // player under mutex_, and call it outside the lock; with no player, the call on null
        // throws and is only logged.
        runOnUiThread(this::resumeInternal);
    }

    private void resumeInternal() {
        try {
            Player zvukPlayer;
            synchronized (mutex_) {
                zvukPlayer = this.zvukPlayer_;
            }
            ((PlayerImpl) zvukPlayer).play();
        } catch (Throwable e) {
            Log.e(TAG, "Exception while resuming: " + e, e);
        }
    }

    public void pause() {
        runOnUiThread(this::pauseInternal);
    }

    private void pauseInternal() {
        try {
            Player zvukPlayer;
            synchronized (mutex_) {
                zvukPlayer = this.zvukPlayer_;
            }
            ((PlayerImpl) zvukPlayer).pause();
        } catch (Throwable e) {
            Log.e(TAG, "Exception while pausing: " + e, e);
        }
    }

    public void next() {
        runOnUiThread(this::nextInternal);
    }

    private void nextInternal() {
        try {
            Player zvukPlayer;
            synchronized (mutex_) {
                zvukPlayer = this.zvukPlayer_;
            }
            ((PlayerImpl) zvukPlayer).next();
        } catch (Throwable e) {
            Log.e(TAG, "Exception while playing next item: " + e, e);
        }
    }

    public void previous() {
        runOnUiThread(this::previousInternal);
    }

    private void previousInternal() {
        try {
            Player zvukPlayer;
            synchronized (mutex_) {
                zvukPlayer = this.zvukPlayer_;
            }
            ((PlayerImpl) zvukPlayer).previous();
        } catch (Throwable e) {
            Log.e(TAG, "Exception while playing previous item: " + e, e);
        }
    }

    public void setVolume(float vol) {
        runOnUiThread(() -> setVolumeInternal(vol));
    }

    private void setVolumeInternal(float vol) {
        try {
            // Unlike the other controls, this checks for a player first, so a missing player is
            // skipped with no log.
            if (isPlayerInitialized()) {
                ((PlayerImpl) zvukPlayer_).setVolume(vol);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while setting volume: " + e, e);
        }
    }

    public void fastForward() {
        runOnUiThread(this::fastForwardInternal);
    }

    private void fastForwardInternal() {
        try {
            Player zvukPlayer;
            synchronized (mutex_) {
                zvukPlayer = this.zvukPlayer_;
            }
            PlayerImpl player = (PlayerImpl) zvukPlayer;
            boolean isSupported;
            // Support is read from the play queue under the player's release guard, and fast
            // forward is requested only when the queue allows it; otherwise the request is logged
            // and dropped.
            synchronized (player.releaseGuard.lock) {
                player.releaseGuard.checkNotReleased();
                isSupported = player.playQueue.getValue().supportsFastForward();
            }
            if (isSupported) {
                player.fastForward();
            } else {
                Log.e(TAG, "Failed to fast forward cause operation is not supported");
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while fast forwarding: " + e, e);
        }
    }

    public synchronized void cppDestroyed() {
        // The player is released and the SDK release started before the pointer is zeroed, so
        // playerReleased still gets a valid pointer; after that the progress loop stops calling
        // native code.
        releaseSdk();
        nativePtr_ = 0L;
    }

    private void syncPlaybackProgress() {
        try {
            Handler playerHandler = playerHandler_;
            if (playerHandler != null) {
                // Removing the tick first keeps at most one pending, even when a listener event
                // and a scheduled tick both run this method.
                playerHandler.removeCallbacks(syncPlaybackProgressRunnable_);

                long nativePtr;
                PlayerProgress playerProgress;
                synchronized (mutex_) {
                    nativePtr = nativePtr_;
                    // Stops without reporting once the native peer is gone or the player has been
                    // released.
                    if (nativePtr == 0L || zvukPlayer_ == null) {
                        return;
                    }

                    PlayerImpl zvukPlayer = (PlayerImpl) zvukPlayer_;
                    synchronized (zvukPlayer.releaseGuard.lock) {
                        zvukPlayer.releaseGuard.checkNotReleased();
                        playerProgress = PlayerProgressReader.read(zvukPlayer.currentState());
                    }
                }
                // When no progress can be read, both values go out as TIME_UNSET and nothing is
                // rescheduled.
                if (playerProgress == null) {
                    timelineChanged(nativePtr, TIME_UNSET, TIME_UNSET);
                    return;
                }
                timelineChanged(nativePtr, playerProgress.positionMs, playerProgress.durationMs);

                // Only PLAYING keeps the loop going; a paused state, for example, sends one last
                // position and duration and posts nothing, and the next state event starts the
                // loop again.
                if (playerProgress.status == PlaybackStatus.PLAYING) {
                    // inits next sync task in 250 ms
                    playerHandler_.postDelayed(syncPlaybackProgressRunnable_, 250);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while syncing playback progress: " + e, e);
            // On failure native code still gets both values as unset, and the loop stops because
            // nothing is posted.
            synchronized (mutex_) {
                timelineChanged(nativePtr_, TIME_UNSET, TIME_UNSET);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // C++ wrapper methods

    public boolean isInitialized() {
        // True only while a handle is held and the SDK's release guard does not report it as
        // released.
        synchronized (mutex_) {
            if (zvukSdk_ == null) {
                return false;
            }
            ZvukSdkImpl zvukSdk = (ZvukSdkImpl) zvukSdk_;
            boolean isReleased;
            synchronized (zvukSdk.releaseGuard.lock) {
                isReleased = zvukSdk.releaseGuard.released;
            }
            return !isReleased;
        }
    }

    public boolean isAuthorized() {
        synchronized (mutex_) {
            return isAuthorized_;
        }
    }

    public boolean isPlayerInitialized() {
        synchronized (mutex_) {
            return zvukPlayer_ != null;
        }
    }

    public String playerState() {
        synchronized (mutex_) {
            // Returns the toString of the playback status cached by the listener, rather than
            // asking the player.
            return playerState_.getPlaybackStatus().toString();
        }
    }

    public IPlayableItem previousItem() {
        // The item getters return items cached by the last item-change event; releasePlayer does
        // not clear them.
        synchronized (mutex_) {
            return previousItem_;
        }
    }

    public IPlayableItem currentItem() {
        synchronized (mutex_) {
            return currentItem_;
        }
    }

    public IPlayableItem nextItem() {
        synchronized (mutex_) {
            return nextItem_;
        }
    }

    public boolean hasPreviousItem() {
        synchronized (mutex_) {
            // Asks the live play queue through hasNoPrevious with false and inverts the answer;
            // with no player it reports false.
            if (zvukPlayer_ == null) {
                return false;
            }
            PlayerImpl zvukPlayer = (PlayerImpl) zvukPlayer_;
            boolean noPreviousItem;
            synchronized (zvukPlayer.releaseGuard.lock) {
                zvukPlayer.releaseGuard.checkNotReleased();
                noPreviousItem = zvukPlayer.playQueue.getValue().hasNoPrevious(false);
            }
            return !noPreviousItem;
        }
    }

    public boolean hasNextItem() {
        synchronized (mutex_) {
            // Mirrors hasPreviousItem, using the queue's hasNoNext.
            if (zvukPlayer_ == null) {
                return false;
            }
            PlayerImpl zvukPlayer = (PlayerImpl) zvukPlayer_;
            boolean noNextItem;
            synchronized (zvukPlayer.releaseGuard.lock) {
                zvukPlayer.releaseGuard.checkNotReleased();
                noNextItem = zvukPlayer.playQueue.getValue().hasNoNext(false);
            }
            return !noNextItem;
        }
    }

    //----------------------------------------------------------------------------------------------
    // Helpers

    private void runOnUiThread(Runnable action) {
        try {
            // Every posted action needs an activity; with none, the action is dropped and only
            // logged, so callers get no native callback.
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(action);
            } else {
                Log.e(TAG, "Failed to run on UI thread: null activity instance!");
            }
        } catch (Throwable e) {
            Log.e(TAG, "Exception while running on UI thread: " + e, e);
        }
    }
}
