/*
 * Requests and releases audio focus for spoken navigation guidance. Static fields hold the current
 * state, so calls that repeat the current state do nothing. Behaviour constants map to focus gain
 * types. On API 26+ the AudioFocusRequest is kept so that the same object can be abandoned later,
 * while older APIs use the stream-based calls with no listener. setVolumeControl chooses which
 * stream the hardware volume keys adjust.
 */
package ru.selranex.qsdk;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import ru.selranex.logging.Log;

public class AudioFocusHelper {
    private static final String TAG = "Grym/AudioFocusH";

    public static final int BEHAVIOUR_IGNORE_OTHERS = 0;
    public static final int BEHAVIOUR_DUCK_OTHERS = 1;
    public static final int BEHAVIOUR_MUTE_OTHERS = 2;

    /**
     * Request used on API 26+; abandoning needs this same instance, so it is held until focus is
     * released.
     */
    private static AudioFocusRequest mRequest;

    /**
     * Focus state as last recorded by setAudioFocus; compared with each new call to skip repeats.
     */
    private static boolean mFocus = false;

    /**
     * Maps 2 to AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE and 1 to AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK.
     * Any other value, including BEHAVIOUR_IGNORE_OTHERS (0), logs an error and falls back to
     * AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK.
     */
    private static int behaviourToFocusGain(int audioBehaviour) {
        int result = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        switch (audioBehaviour) {
            case BEHAVIOUR_MUTE_OTHERS:
                result = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
                break;
            case BEHAVIOUR_DUCK_OTHERS:
                result = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
                break;
            default:
                Log.e(TAG, "[Audio] Unknown behaviour: " + audioBehaviour);
        }

        return result;
    }

    private static String behaviourToString(int audioBehaviour) {
        String result;
        switch (audioBehaviour) {
            case BEHAVIOUR_IGNORE_OTHERS:
                result = "IGNORE_OTHERS";
                break;
            case BEHAVIOUR_MUTE_OTHERS:
                result = "MUTE_OTHERS";
                break;
            case BEHAVIOUR_DUCK_OTHERS:
                result = "DUCK_OTHERS";
                break;
            default:
                result = "UNKNOWN #" + audioBehaviour;
        }

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static AudioFocusRequest getFocusRequest(int audioBehaviour) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                .build();
        return new AudioFocusRequest.Builder(behaviourToFocusGain(audioBehaviour))
                .setAudioAttributes(attributes)
                .setWillPauseWhenDucked(false)
                .build();
    }

    /**
     * Synchronized, so the check of mFocus and its update happen as one step. mFocus changes only
     * at the end of the try block, so an early return or an exception leaves the old state.
     */
    public synchronized static void setAudioFocus(Context context, boolean focus, int audioBehaviour) {
        try {
            if (null == context) {
                Log.e(TAG, "[Audio] setAudioFocus: context is null!");
                return;
            }

            // For example, two ON calls in a row request focus only once, and OFF while focus is
            // not held does nothing.
            if (focus == mFocus) {
                Log.w(TAG, "[Audio] setAudioFocus: focus is already " + focus);
                return;
            }

            if (focus) {
                Log.i(TAG, "[Audio] setAudioFocus ON, behaviour: " + behaviourToString(audioBehaviour));
            } else {
                Log.i(TAG, "[Audio] setAudioFocus OFF");
            }

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // With IGNORE_OTHERS and music playing, this returns before mFocus is updated. mFocus
            // stays false, so a later OFF call stops at the equality check and abandons nothing.
            if (focus && audioBehaviour == BEHAVIOUR_IGNORE_OTHERS && audioManager.isMusicActive()) {
                Log.i(TAG, "[Audio] setAudioFocus: ignoring focus because music is active.");
                return;
            }

            if (focus) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    // The pre-26 result is not checked; mFocus becomes true whatever the system
                    // answered.
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, behaviourToFocusGain(audioBehaviour));
                } else {
                    mRequest = getFocusRequest(audioBehaviour);
                    int result = audioManager.requestAudioFocus(mRequest);
                    // FAILED and DELAYED are only logged; mFocus is still set to true below.
                    switch (result) {
                        case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                            Log.e(TAG, "[Audio] Audio focus request failed!");
                            break;
                        case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                            break;
                        case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                            Log.e(TAG, "[Audio] Audio focus request delayed!");
                            break;
                        default:
                            Log.e(TAG, "[Audio] Audio focus request: unexpected response " + result);
                    }
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocus(null);
                } else {
                    // If no request is held, there is nothing to abandon, but mFocus is still
                    // cleared.
                    if (null != mRequest) {
                        if (audioManager.abandonAudioFocusRequest(mRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            Log.e(TAG, "[Audio] Abandon audio focus request failed!");
                        }
                        mRequest = null;
                    }
                }
            }

            mFocus = focus;
        } catch (Throwable e) {
            Log.e(TAG, "[Audio] setAudioFocus(" + focus + ") exception: ", e);
        }
    }

    /**
     * Navigation mode ties the volume keys to STREAM_MUSIC; otherwise the system picks the stream
     * by context.
     */
    public static void setVolumeControl(Activity activity, boolean isNavigation) {
        int stream = isNavigation ? AudioManager.STREAM_MUSIC : AudioManager.USE_DEFAULT_STREAM_TYPE;
        try {
            Log.i(TAG, "[Audio] Setting volume control stream: " + stream);
            activity.setVolumeControlStream(stream);
        } catch (Throwable e) {
            Log.e(TAG, "[Audio] Could not set volume control stream: ", e);
        }
    }
}
