package ru.melrano.sdakit.core.utils.math

/**
 * Производит линейную интерполяцию между парой double значений в зависимости от value.
 *
 * @param start начальное значение
 * @param stop конечное значение
 * @param value процент изменения
 * @return Число с плавающей точкой разрядностью 64.
 */
public fun lerp(start: Double, stop: Double, value: Double): Double {
    // Clamping keeps the result between start and stop, e.g. lerp(10.0, 20.0, 0.25) = 12.5 and
    // lerp(10.0, 20.0, 1.5) = 20.0.
    return start + saturate(value) * (stop - start)
}

/**
 * Производит линейную интерполяцию между парой float значений в зависимости от value.
 *
 * @param start начальное значение
 * @param stop конечное значение
 * @param value процент изменения
 * @return Число с плавающей точкой разрядностью 32.
 */
public fun lerp(start: Float, stop: Float, value: Float): Float {
    return start + saturate(value) * (stop - start)
}

/**
 * Ограничивает значение double в границах [0.0, 1.0].
 */
public fun saturate(value: Double): Double {
    // NaN passes through unchanged, since it is neither below 0 nor above 1.
    return value.coerceIn(0.0, 1.0)
}

/**
 * Ограничивает значение float в границах [0.0, 1.0].
 */
public fun saturate(value: Float): Float {
    return value.coerceIn(0.0F, 1.0F)
}
