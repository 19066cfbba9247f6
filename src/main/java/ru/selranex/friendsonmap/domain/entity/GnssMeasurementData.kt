package ru.selranex.friendsonmap.domain.entity

import java.io.Serializable

/**
 * Every field is a primitive or a String, so Java serialization needs nothing extra; codeType is
 * the only field that may be null. No serialVersionUID is declared, so the JVM computes one from
 * the class shape, and adding, removing or retyping a field breaks reading previously serialized
 * copies.
 */
data class GnssMeasurementData(
    val svid: Int, // Идентификатор спутника
    val constellationType: Int, // Тип созвездия
    val timeOffsetMillis: Double, // Смещение времени в мс
    val state: Int, // Состояние отслеживания
    val receivedSvTimeMillis: Long, // Получаемое время спутника в мс
    val receivedSvTimeUncertaintyMillis: Long, // Погрешность времени в мс
    val cn0DbHz: Double, // Отношение несущая/шум в дБ-Гц
    val pseudorangeRateMetersPerSecond: Double, // Скорость изменения псевдодальности в м/с
    val pseudorangeRateUncertaintyMetersPerSecond: Double, // Погрешность скорости в м/с
    val accumulatedDeltaRangeState: Int, // Состояние аккумулированной дельта-дальности
    val accumulatedDeltaRangeMeters: Double, // Дельта-дальность в метрах
    val accumulatedDeltaRangeUncertaintyMeters: Double, // Погрешность дельта-дальности в метрах
    val carrierFrequencyHz: Float, // Частота несущей в Гц
    val carrierCycles: Long, // Количество циклов несущей
    val carrierPhase: Double, // Фаза несущей
    val carrierPhaseUncertainty: Double, // Погрешность фазы несущей
    val multipathIndicator: Int, // Индикатор многолучевости
    val snrInDb: Double, // Соотношение сигнал/шум в дБ
    val automaticGainControlLevelDb: Double, // Уровень автоматической регулировки усиления в дБ
    val fullInterSignalBiasMillis: Double, // Полное смещение между сигналами в мс
    val fullInterSignalBiasUncertaintyMillis: Double, // Погрешность полного смещения между сигналами в мс
    val satelliteInterSignalBiasMillis: Double, // Смещение между сигналами спутника в мс
    val satelliteInterSignalBiasUncertaintyMillis: Double, // Погрешность смещения между сигналами спутника в мс
    val codeType: String? // Тип кода
) : Serializable
