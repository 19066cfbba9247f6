/*
 * Declares an Rx stream of extra UI insets and a Parcelable value type holding four integer edges,
 * so insets can be written to a Parcel and restored from it.
 */
package ru.melrano.sdakit.core.utils.insets

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.reactivex.Observable

/**
 * Provider for some app scenarios when SDKit needs some additional insets to manage UI
 */
@Keep
interface InsetsProvider {

    /**
     * Insets observable.
     */
    val insets: Observable<Insets>

    @Keep
    data class Insets(
        val top: Int = 0,
        val bottom: Int = 0,
        val left: Int = 0,
        val right: Int = 0
    ) : Parcelable {

        // Only four ints are written and no file descriptors, so no special content flags apply.
        override fun describeContents(): Int = 0

        // Fields are written as top, bottom, left, right; createFromParcel reads them back in the
        // same order, so both methods must change together.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(top)
            out.writeInt(bottom)
            out.writeInt(left)
            out.writeInt(right)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Insets> = object : Parcelable.Creator<Insets> {

                override fun createFromParcel(parcel: Parcel): Insets =
                    Insets(
                        top = parcel.readInt(),
                        bottom = parcel.readInt(),
                        left = parcel.readInt(),
                        right = parcel.readInt()
                    )

                override fun newArray(size: Int): Array<Insets?> = arrayOfNulls(size)
            }
        }
    }
}
