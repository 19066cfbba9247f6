package sid.sdk.core.global.utils.events

/**
 * Common supertype of the SDK's event families (auth, app token, ELK), which are declared in
 * their own packages and are each sealed there.
 */
interface SIDEvents
