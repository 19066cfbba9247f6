package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Token invalidator: hands the SDK a fresh subject through which the wrapper signals token invalidation. */
internal class SDKWrapperVpsTokenInvalidator(private val wrapper: SDKWrapper) : VpsTokenInvalidator {
  /**
   * Each call stores a new instance in wrapper.tokenReseter and returns that same one, replacing
   * any earlier instance.
   */
  override fun observeInvalidates(): Observable<Unit> {
    wrapper.tokenReseter = PublishSubject.create()
    return wrapper.tokenReseter
  }
}
