package ru.selranex.dgismobile.gassdk.core.utils.extensions

/**
 * The SDK's one-parameter result type: a value or the Exception caught while getting it (built by
 * resultOf).
 */
typealias Result<T> = com.github.kittinunf.result.Result<T, Exception>
