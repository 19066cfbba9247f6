package ru.melrano.sdakit.paylibnative.api.presentation

import android.content.Intent

/**
 * Connector interface between module library and host activity.
 * Class which implemented this interface must have callback and return onActivityResult back.
 */
public interface GPayResultProvider {
    /**
     * This interface need for GPayResultProvider class to invoke callback activity result
     */
    public interface GPayResultCallback {
        /**
         * Callback from GPayResultProvider class
         */
        public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Setter for callback
     */
    public fun setGPayResultCallback(callback: GPayResultCallback?)
}
