package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.Serializable

/**
 * Base of the assistant service responses, bound by each subclass to its body type [T]; the
 * subclasses declare no fields, so none is read here either.
 */
@Serializable
abstract class ServiceResponseDto<T>
