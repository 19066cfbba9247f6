/*
 * Open SdkGasException subtype whose four constructors each pass their arguments unchanged to the
 * matching superclass constructor; being open, it can be subclassed.
 */
package ru.selranex.dgismobile.gassdk.core.errors.fuelstation

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException

open class FuelColumnException : SdkGasException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
