/*
 * Models an analytics event holding device context (location, carrier, battery, connection,
 * network), a category, action, value and a list of properties, and lets it be serialized with
 * kotlinx or passed through Android Parcels. Parceling is symmetric: writeToParcel emits the
 * fields in a fixed order, and the Parcel constructor, called through CREATOR, reads them back in
 * that same order.
 */
package platform.mobile.clickstream.models.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import platform.mobile.clickstream.models.AnalyticsProperty

@Serializable
data class AnalyticsData(
  override val eventType: String? = null,
  override var geoLatitude : String? = null,
  override var geoLongitude : String? = null,
  override var cellularProvider : String? = null,
  override var batteryLevel : String? = null,
  override var connectionType : String? = null,
  override var internalIP: String? = null,
  override var wifiName : String? = null,
  override var properties: List<AnalyticsProperty> = mutableListOf(),
  val eventCategory: String? = null,
  val eventAction: String = "",
  val value: String? = null,
) : TimestampedEvent(), Parcelable {
  // Reads in the same order as writeToParcel; the property list comes last.
  constructor(parcel: Parcel) : this(
    eventType = parcel.readString(),
    geoLatitude = parcel.readString(),
    geoLongitude = parcel.readString(),
    cellularProvider = parcel.readString(),
    batteryLevel = parcel.readString(),
    connectionType = parcel.readString(),
    internalIP = parcel.readString(),
    wifiName = parcel.readString(),
    eventCategory = parcel.readString(),
    eventAction = parcel.readString() ?: "",
    value = parcel.readString(),
    properties = (parcel.createTypedArrayList(AnalyticsProperty.CREATOR) ?: emptyList()).toMutableList())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(eventType)
    parcel.writeString(geoLatitude)
    parcel.writeString(geoLongitude)
    parcel.writeString(cellularProvider)
    parcel.writeString(batteryLevel)
    parcel.writeString(connectionType)
    parcel.writeString(internalIP)
    parcel.writeString(wifiName)
    parcel.writeString(eventCategory)
    // eventAction is non-nullable, so the reading constructor maps a null string back to an empty
    // one.
    parcel.writeString(eventAction)
    parcel.writeString(value)
    // Written as a typed list so the constructor can rebuild it with AnalyticsProperty.CREATOR; a
    // null list reads back as an empty mutable list.
    parcel.writeTypedList(properties)
  }

  override fun describeContents(): Int {
    // Zero marks that the parcel holds no file descriptors.
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AnalyticsData> {
    override fun createFromParcel(parcel: Parcel): AnalyticsData {
      return AnalyticsData(parcel)
    }

    override fun newArray(size: Int): Array<AnalyticsData?> {
      // Slots start as null.
      return arrayOfNulls(size)
    }
  }
}
