/*
 * Hooks for the manual sum entry screen: comment editing, presets, next and close.
 */
package modern.payments.crossoversdk.data.metrics.events

interface EnterSumScreenEvent {
    fun manualShown()
    fun manualCommentTapped()
    fun manualCommentCancel()
    fun manualCommentSaved()
    fun manualNextTapped()
    /**
     * value is passed as a String, not a number.
     */
    fun manualPresetTapped(value: String)
    fun manualCloseTapped()
}
