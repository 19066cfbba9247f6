package ru.melrano.sdakit.spotter.config.domain

/**
 * A config names both the model file and its config file; [SpotterConfig.EMPTY] does not.
 */
object SpotterConfigValidator {

    fun isValid(config: SpotterConfig): Boolean =
        config.modelFilePath.isNotBlank() && config.configFilePath.isNotBlank()
}
