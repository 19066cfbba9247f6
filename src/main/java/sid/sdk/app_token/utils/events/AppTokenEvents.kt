/*
 * A closed set of app-token outcomes sent as SIDEvents. Because it is sealed, a when over it can
 * be exhaustive.
 */
package sid.sdk.app_token.utils.events

import sid.sdk.core.global.utils.events.SIDEvents

sealed interface AppTokenEvents : SIDEvents {
    object Success : AppTokenEvents
    object IsValid : AppTokenEvents
    object HasExpire : AppTokenEvents
    object RequireRelogin : AppTokenEvents
    object LinkIsNotValid : AppTokenEvents
    object ServiceError : AppTokenEvents
    object ServiceNotAvailable : AppTokenEvents
}
