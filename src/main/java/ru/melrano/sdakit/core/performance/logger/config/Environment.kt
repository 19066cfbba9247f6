package ru.melrano.sdakit.core.performance.logger.config

/**
 * Backend environment the performance logger sends to.
 */
enum class Environment {
    PROD,
    TEST
}
