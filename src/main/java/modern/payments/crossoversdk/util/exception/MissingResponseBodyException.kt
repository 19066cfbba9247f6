/*
 * IOException whose message puts the given field name into a fixed template.
 */
package modern.payments.crossoversdk.util.exception

import java.io.IOException

internal class MissingResponseBodyException(field: String) : IOException("Тело $field - null")
