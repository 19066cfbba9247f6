package ru.melrano.sdakit.paylibnative.api.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the reason the payment flow was finished
 * */
sealed class FinishReason : Parcelable {
    /**
     * Payment flow was finished forcibly
     * */
    object Forcibly : FinishReason() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int so the parcel holds data; createFromParcel reads it back to
            // keep the read position matched.
            out.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Forcibly> = object : Parcelable.Creator<Forcibly> {
            override fun createFromParcel(parcel: Parcel): Forcibly {
                parcel.readInt()
                return Forcibly
            }

            override fun newArray(size: Int): Array<Forcibly?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Represents the last step of the SberPay payment
     * @param state state of the current SberPay payment
     */
    class SberPayCompleted(val state: State) : FinishReason() {
        /**
         * Represents the state of the SberPay payment
         */
        enum class State {
            /**
             * SberPay payment was successful
             */
            SUCCESS,

            /**
             * SberPay payment was failed
             */
            FAILED,

            /**
             * Payment was cancelled
             */
            CANCELLED,

            /**
             * Unknown state of the sberpay payment
             */
            UNKNOWN,

            /**
             * SberPay payment was incorrect
             */
            INCORRECT
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Stored by enum name, so renaming a State constant makes valueOf throw
            // IllegalArgumentException for parcels written with the old name.
            out.writeString(state.name)
        }

        /**
         * Equality depends only on state, so two instances with the same state are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SberPayCompleted) return false

            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            return state.hashCode()
        }

        override fun toString(): String {
            return "SberPayCompleted(state=$state)"
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SberPayCompleted> =
                object : Parcelable.Creator<SberPayCompleted> {
                    override fun createFromParcel(parcel: Parcel): SberPayCompleted {
                        // A null string fails here with NullPointerException, and an unknown name
                        // fails in valueOf.
                        return SberPayCompleted(State.valueOf(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<SberPayCompleted?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
