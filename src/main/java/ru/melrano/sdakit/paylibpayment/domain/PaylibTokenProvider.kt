package ru.melrano.sdakit.paylibpayment.domain

import ru.melrano.sdakit.vps.config.VPSTokenProvider

/**
 * Предоставляет токены
 *
 * @suppress internal interface
 **/
public interface PaylibTokenProvider : VPSTokenProvider
