/*
 * Single entry point through which callers dispatch a COSdkAction to a reducer.
 */
package modern.payments.crossoversdk.domain.reducer

interface COSdkReducer {
    fun intent(action: COSdkAction)
}
