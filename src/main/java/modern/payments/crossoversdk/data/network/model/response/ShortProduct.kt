/*
 * Parcelable product summary with id, name and price; image URL and recType default to null.
 */
package modern.payments.crossoversdk.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortProduct(
  val id: String,
  val name: String,
  val price: Long,
  val imageUrl: String? = null,
  val recType: String? = null,
) : Parcelable
