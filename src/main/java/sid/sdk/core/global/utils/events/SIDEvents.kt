package sid.sdk.core.global.utils.events

/**
 * Sealed: every implementation must be in this module and package, so `when` checks over it can be
 * exhaustive.
 */
internal sealed interface SIDEvents
