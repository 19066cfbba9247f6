package platform.mobile.clickstream.models.crash

/**
 * What a crash report describes.
 */
object CrashInfo {
    enum class CrashType {
        /** A fatal (uncaught) exception. */
        FE,
        /** A non-fatal exception the app caught and reports. */
        NFE,
        /** A crash in native code. */
        NATIVE,
    }
}
