package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Данные спутниковой информации, полученные от GNSS API Android.
 * Это Data-класс, содержащий данные, полученные через API.
 *
 * @property satellites Информация о спутниках в видимости
 * @property measurements Сырые измерения GNSS
 * @property antennas Информация об антеннах
 * @property locationFix Информация о позиции
 * @property navMessages Навигационные сообщения спутников
 * @property nmea NMEA сообщения
 */
data class SatelliteInfo(
    val satellites: SatellitesInfo?,
    val measurements: GnssMeasurementInfo?,
    val antennas: AntennaInfoInfo?,
    val locationFix: LocationInfo?,
    val navMessages: GnssNavigationMessageInfo?,
    val nmea: NmeaInfo?,
) : Serializable
