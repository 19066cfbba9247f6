package modern.payments.ble.domain

/**
 * The terminal's side of a payment: the order it offers and the parts of the payment sent back.
 */
internal interface TerminalRepository {
    /**
     * Data the terminal gave on its data characteristic (UTF-8 JSON with "sum", optional
     * "parameters" and the base64 X.509 EC "publicKey").
     */
    fun onTerminalDataReceived(data: ByteArray)

    /**
     * The terminal acknowledged the last written part.
     */
    fun onPartWritten()
}
