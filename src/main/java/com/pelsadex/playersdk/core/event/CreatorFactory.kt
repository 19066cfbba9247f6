package com.pelsadex.playersdk.core.event

import android.os.Parcel
import android.os.Parcelable

/**
 * One creator for several parcelable models, chosen by [kind]. Each branch reads the fields in the
 * order the model's writeToParcel writes them.
 */
internal class CreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        0 -> AudiobookPublisher(source.readLong(), source.readString(), source.readString())
        6 -> Hashtag(source.readLong(), source.readString(), source.readInt())
        9 -> DynamicData1(source.readString())
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<AudiobookPublisher>(size)
        6 -> arrayOfNulls<Hashtag>(size)
        9 -> arrayOfNulls<DynamicData1>(size)
        else -> throw IllegalArgumentException("No parcelable model of kind $kind")
    } as Array<T?>
}
