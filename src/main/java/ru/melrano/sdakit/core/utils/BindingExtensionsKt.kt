/*
 * Wraps binder death-recipient registration with flags 0, and turns a RemoteException while
 * linking into false.
 */
package ru.melrano.sdakit.core.utils

import android.os.IBinder
import android.os.RemoteException

public fun IBinder.linkToDeath(receipt: IBinder.DeathRecipient): Boolean =
    try {
        this.linkToDeath(receipt, 0)
        true
    } catch (e: RemoteException) {
        false
    }

public fun IBinder.unlinkToDeath(receipt: IBinder.DeathRecipient): Boolean {
    // Passes back the result of unregistering the recipient.
    return unlinkToDeath(receipt, 0)
}
