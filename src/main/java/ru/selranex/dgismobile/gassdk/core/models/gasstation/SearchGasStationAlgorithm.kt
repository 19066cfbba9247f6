package ru.selranex.dgismobile.gassdk.core.models.gasstation

/**
 * Алгоритм сортировки для поиска автозаправочных станций
 */
public enum class SearchGasStationAlgorithm(public val id: String) {
    /**
     * По прямой
     */
    DISTANCE("distance"),

    /**
     * По расстоянию на автомобиле
     */
    DRIVE_DISTANCE("drive_distance"),

    /**
     * По времени в пути на автомобиле
     */
    DRIVE_DURATION("drive_duration")
}
