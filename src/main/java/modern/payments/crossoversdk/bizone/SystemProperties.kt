package modern.payments.crossoversdk.bizone

/**
 * Reads Android system properties (android.os.SystemProperties is hidden, so it is reached by
 * reflection). A property that is not set, or cannot be read, reads "".
 */
class SystemProperties {

    private val getter by lazy {
        runCatching {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        }.getOrNull()
    }

    operator fun get(name: String): String =
        runCatching { getter?.invoke(null, name) as? String }.getOrNull().orEmpty()
}
