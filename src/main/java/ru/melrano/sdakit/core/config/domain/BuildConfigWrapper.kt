package ru.melrano.sdakit.core.config.domain

/**
 * Provides access to the build configuration values of the SDK.
 */
public interface BuildConfigWrapper {

    /**
     * Protocol version of data transmitted between SDK <-> server.
     */
    public val protocolVersion: String

    /**
     * SDK library version
     */
    public val sdkVersion: String

    /**
     * Is the app with the SDK running in debug mode.
     */
    public val isDebuggable: Boolean
}
