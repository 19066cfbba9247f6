/*
 * Supplies a DialogConfigDependencies implementation in which only the dialog configuration
 * depends on the integration mode given to the constructor, while every other member comes from a
 * fixed factory that takes no arguments.
 */
package ru.melrano.sdakit.dialog.di

import ru.melrano.sdakit.dialog.domain.FeedbackEmailSource
import ru.melrano.sdakit.dialog.domain.HostNavigation2Availability
import ru.melrano.sdakit.dialog.domain.antifraud.AntiFraud
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration
import ru.melrano.sdakit.dialog.domain.sbercast.SberCast

/**
 * Uses default settings stubs for dependencies
 */
internal class DefaultDependencies(integrationMode: DialogConfiguration.IntegrationMode) : DialogConfigDependencies {

    /**
     * This is the only member derived from the constructor argument, so two instances built with
     * different modes differ here and nowhere else.
     */
    override val dialogConfiguration: DialogConfiguration = DialogConfiguration.forIntegrationMode(integrationMode)

    override val antiFraud: AntiFraud = AntiFraud.empty()

    /**
     * The interface member is named email, while DialogConfigApi exposes the same type as
     * feedbackEmailSource.
     */
    override val email: FeedbackEmailSource = FeedbackEmailSource.defaultEmail()

    override val hostNavigation2Availability: HostNavigation2Availability =
        HostNavigation2Availability.default()

    override val sberCast: SberCast = SberCast.defaultSberCast()
}
