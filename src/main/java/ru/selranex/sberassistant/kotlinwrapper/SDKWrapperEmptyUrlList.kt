package ru.selranex.sberassistant.kotlinwrapper

/** Supplies an empty list to the image URL hash-check validation policy. */
internal object SDKWrapperEmptyUrlList : () -> List<String> {
  /**
   * Always returns an empty list, so the policy is given no URLs.
   */
  override fun invoke(): List<String> = emptyList()
}
