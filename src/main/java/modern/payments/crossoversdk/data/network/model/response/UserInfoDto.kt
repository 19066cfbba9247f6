/*
 * User details holder whose fields are all nullable, so any may be absent.
 */
package modern.payments.crossoversdk.data.network.model.response

data class UserInfoDto(
  val lastName: String?,
  val firstName: String?,
  val gender: Int?,
  val sub: String?,
  val ucpId: String?,
)
