package ru.melrano.sdakit.core.utils

import java.util.EnumSet

/**
 * Различения устройств между смартбоксом и стаейтой.
 */
enum class DeviceType(val productName: String) {

    //стаейта
    STARGATE("stargate"),

    //смартбокс
    SBERBOX("sberbox"),

    //еще более молодой смартбокс
    SMARTBOX("satellite1"),

    //еще более молодой смартбокс
    SBERBOX_TOP("satellite"),

    //стик
    TV("tv"),

    //головное устройство автомобиля
    HEAD_UNIT("sprd"),

    //неопределн
    UNKNOWN("unknown"),

    // SberTime
    SBER_TIME("sberbox2_d3");

    /**
     * Matches the exact name, or the name followed by a non-alphanumeric character and more text.
     * "sberbox_a" matches SBERBOX, but "sberbox2_d3" does not.
     */
    protected val matchExpr = "^$productName$|^$productName[^a-zA-Z0-9].+\$".toRegex()

    /**
     * Создание множества в DSL.
     */
    operator fun invoke(): EnumSet<DeviceType> = EnumSet.of(this)

    /**
     * Объединение множеств в DSL.
     */
    infix fun and(other: DeviceType): EnumSet<DeviceType> = EnumSet.of(this, other)

    companion object {
        /**
         * Возвращает определённый тип устройства по ключу продукта.
         */
        fun getByProductKey(product: String) = values().find {
            // Input is lowercased, the first match in declaration order wins, and no match gives
            // UNKNOWN.
            product.lowercase().matches(it.matchExpr)
        } ?: UNKNOWN
    }
}
