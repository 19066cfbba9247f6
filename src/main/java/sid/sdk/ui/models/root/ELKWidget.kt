package sid.sdk.ui.models.root

/** One widget of a user's ELK container, as the SID service sends it. */
internal class ELKWidget(val name: String, val title: String, val text: String)
