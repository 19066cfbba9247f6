package sid.sdk.global.models

/**
 * Why the ELK container could not show its widgets: NONE while it can; NETWORK when the service
 * cannot be reached, SERVICE when it refuses the request (for example for an unknown user).
 */
enum class SIDErrorTypesELK {
    NONE,
    NETWORK,
    SERVICE
}
