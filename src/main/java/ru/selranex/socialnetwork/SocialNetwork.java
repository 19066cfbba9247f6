package ru.selranex.socialnetwork;

import android.app.Activity;
import android.content.Intent;

/**
 * Base for one sign-in provider, tied to the activity given at construction. Results go to the
 * listener. The listener is null until setSocialNetworkListener is called, so a subclass reading
 * it may get null.
 */
abstract class SocialNetwork {

    private Activity mActivity;
    private SocialNetworkListener mSocialNetworkListener = null;

    /**
     * Constructor
     * @param activity Reference to your activity.
     */
    SocialNetwork(Activity activity)
    {
        mActivity = activity;
    }

    /**
     * Get activity
     * @return Returns the activity specified during construction.
     */
    protected final Activity getActivity()
    {
        return mActivity;
    }

    /**
     * Get the listener.
     * @return Listener object.
     */
    protected final SocialNetworkListener getSocialNetworkListener()
    {
        return mSocialNetworkListener;
    }

    /**
     * Sets the listener.
     * @param listener - listener.
     */
    protected final void setSocialNetworkListener(SocialNetworkListener listener)
    {
        // Replaces any earlier listener, so only one listener receives results at a time.
        mSocialNetworkListener = listener;
    }

    /**
     * If you want to use it in your activity.
     * @param requestCode - Code passed your activity to onActivityResult.
     * @param resultCode - Code passed your activity to onActivityResult.
     * @param data - Intent passed your activity to onActivityResult.
     * @return True if Intent has been processed by this class and do not need to continue processing.
     */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Log out.
     */
    public abstract void logOut();

    /**
     * Show authorization window.
     */
    public abstract void showAuthorization();

}
