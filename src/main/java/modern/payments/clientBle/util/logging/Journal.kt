/*
 * Read access to the text of collected log entries.
 */
package modern.payments.clientBle.util.logging

interface Journal {
    val journal: String
}
