/*
 * Declares an interface with no members, so it adds only a common type.
 */
package modern.payments.crossoversdk.data.network.model.request

interface DataRequest
