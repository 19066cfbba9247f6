package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Детальная информация о спутнике (статус GNSS).
 *
 * @property svid Pseudo-random noise (PRN) number / Space Vehicle ID
 * @property constellationType Тип созвездия
 * @property cn0DbHz Carrier-to-noise density (дБ-Гц) - сила сигнала
 * @property elevationDegrees Угол места (elevation) - угол над горизонтом
 * @property azimuthDegrees Азимут спутника (в градусах)
 * @property hasEphemerisData Есть ли эфемеридные данные спутника
 * @property hasAlmanacData Есть ли данные альманаха спутника
 * @property usedInFix Используется ли спутник в текущем фиксе
 * @property hasCarrierFrequencyHz Доступно ли значение частоты несущей
 * @property carrierFrequencyHz Частота несущего сигнала (Гц)
 * @property basebandCn0DbHz Baseband C/N0 (дБ-Гц)
 */
data class GnssStatusData(
    val svid: Int,
    val constellationType: Int,
    val cn0DbHz: Float,
    val elevationDegrees: Float,
    val azimuthDegrees: Float,
    val hasEphemerisData: Boolean,
    val hasAlmanacData: Boolean,
    val usedInFix: Boolean,
    val hasCarrierFrequencyHz: Boolean,
    val carrierFrequencyHz: Float?,
    val basebandCn0DbHz: Float?,
) : Serializable
