/*
 * Contract exposing a single read-only user id string.
 */
package modern.payments.clientBle.data.network.client.headers

internal interface UserIdManager {
    val userId: String
}
