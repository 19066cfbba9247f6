package sid.sdk.global.models

/**
 * SID widget's texts customised settings.
 *
 * @property titleError       The text used as the title of the error screen.
 * @property descriptionError The text used as the body paragraph one of the error screen.
 * @property buttonError      The text used as the button label of the error screen.
 * @constructor Initializes an instance of the SIDTexts model.
 */
data class SIDTextsELK(
    val titleError: String? = null,
    val descriptionError: String? = null,
    val buttonError: String? = null,
) {

    /**
     * Custom copy function that copies the model instance only when new arguments [titleError], [descriptionError] or [buttonError] are not null.
     *
     * @param titleError        The text used as the title of the error screen.
     * @param descriptionError  The text used as the body paragraph one of the error screen.
     * @param buttonError       The text used as the button label of the error screen.
     */
    fun copyNotNull(
        titleError: String? = this.titleError,
        descriptionError: String? = this.descriptionError,
        buttonError: String? = this.buttonError,
    ): SIDTextsELK {
        // If all three arguments equal the current values, this instance is returned unchanged.
        return if(titleError == this.titleError &&
                  descriptionError == this.descriptionError &&
                  buttonError == this.buttonError){
            this
        } else {
            // A null argument keeps the current text, so a text cannot be reset to null here. From
            // title "T", copyNotNull(titleError = null, buttonError = "OK") gives title "T" and
            // button "OK".
            SIDTextsELK(
                titleError = titleError ?: this.titleError,
                descriptionError =  descriptionError ?: this.descriptionError,
                buttonError = buttonError ?: this.buttonError,
            )
        }
    }

    /**
     * The label is "SIDTexts", not the class name.
     */
    override fun toString(): String {
        return "SIDTexts(" +
                "titleError=" + this.titleError + ", " +
                "descriptionError=" + this.descriptionError + ", " +
                "buttonError=" + this.buttonError + ")"
    }
}
