/*
 * Logs any Throwable at error level under a fixed tag, as a function object.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.selranex.logging.Log

internal object SDKWrapperAudioErrorLogger : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Log.e("Grym/SberAssistantWrapper", "Exception observeAudioRecordingPermissionRequests: ", e)
  }
}
