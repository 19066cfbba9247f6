package modern.payments.clientBle.data.storage.datastore

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

/**
 * CoroutineExceptionHandler отловит исключения, которые произошли в обробатываемом
 * CoroutineScope, и залогирует их.
 * @param key ключ элемента контекста [CoroutineExceptionHandler]
 */
internal class EncryptedDataStoreExceptionHandler(key: CoroutineExceptionHandler.Key) :
  AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  /**
   * Only logs the exception and does not rethrow it, so a failure inside the scope is not passed
   * on as an uncaught exception.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    LoggerFacade.log(
      message = "Catch error inside encryptedDataStoreScope $exception",
      throwable = exception,
      priority = Priority.ERROR,
    )
  }
}
