/*
 * Signals a null response body; the message names the given field.
 */
package modern.payments.clientBle.data.util.exception

class NullRequiredResponseException(
    field: String,
) : IllegalArgumentException("Тело $field - null")
