/*
 * Logs how long a contacts update took as the "update" parameter of a timing analytics event.
 */
package ru.melrano.sdakit.contacts.domain.analytics

import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.toParam

fun Analytics.onContactsUpdateTimings(updateDuration: Long) {
    logEvent(
        "contacts_update_timings",
        toParam("update", updateDuration)
    )
}
