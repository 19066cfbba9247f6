package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import sh.b_2
import tg.q_2

/** Token invalidator: hands the SDK a fresh subject through which the wrapper signals token invalidation. */
internal class SDKWrapperVpsTokenInvalidator(private val wrapper: SDKWrapper) : VpsTokenInvalidator {
  /**
   * Each call stores a new instance in wrapper.tokenReseter and returns that same one, replacing
   * any earlier instance.
   */
  override fun observeInvalidates(): q_2<Unit> {
    wrapper.tokenReseter = b_2.K0()
    return wrapper.tokenReseter
  }
}
