package ru.melrano.sdakit.designsystem.helpers

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import ru.melrano.sdakit.designsystem.R

/**
 * One Point shared by every helper in this file. Each call overwrites x and y, so use the result
 * before calling another helper that measures the display.
 */
private val displayPoint = Point()

/**
 * Возвращает количество колонок сетки
 */
fun Context.gridColumnCount(): Int {
    return resources.getInteger(R.integer.evlatix_grid_column_count)
}

/**
 * Возвращает ширину колонки сетки
 */
fun Context.gridColumnWidth(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val point = displayPoint
    display.getRealSize(point)

    val sd = point.x
    val count = gridColumnCount()
    // Uses the full physical width from getRealSize, and integer division drops the remainder.
    // Example: width 1080, margin 32, gutter 16, 4 columns gives (1080 - 64 - 48) / 4 = 242.
    return (sd - gridMargin() * 2 - (count - 1) * gridGutter()) / count
}

/**
 * Возвращает ширину колонки сетки с внешней границей из [gridMarginV2]
 */

fun Context.gridColumnWidthV2(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val point = displayPoint
    display.getRealSize(point)

    val sd = point.x
    val count = gridColumnCount()
    // Same formula as gridColumnWidth, but with gridMarginV2 on both sides instead of gridMargin.
    return (sd - gridMarginV2() * 2 - (count - 1) * gridGutter()) / count
}

/**
 * Возвращает размер отступа между колонками сетки в пикселях
 */
fun Context.gridGutter(): Int {
    return resources.getDimensionPixelSize(R.dimen.evlatix_grid_gutter)
}

/**
 * Возвращает размер внешней границы сетки в пикселях
 */
fun Context.gridMargin(): Int {
    return resources.getDimensionPixelSize(R.dimen.evlatix_grid_margin)
}

/**
 * Возвращает размер внешней границы сетки (вариант V2) в пикселях
 */

fun Context.gridMarginV2(): Int {
    return resources.getDimensionPixelSize(R.dimen.evlatix_grid_margin_v2)
}

/**
 * Возвращает минимальное количество колонок в сетке для основного контента
 */
fun Context.gridMinColumnsForContent(): Int {
    return resources.getInteger(R.integer.evlatix_grid_min_columns_for_content)
}

/**
 * Возвращает максимальное количество колонок в сетке для основного контента
 */
fun Context.gridMaxColumnsForContent(): Int {
    return resources.getInteger(R.integer.evlatix_grid_max_columns_for_content)
}

/**
 * Возвращает максимальную ширину основного контента
 */
fun Context.gridMaxContentWidth(): Int {
    val count = resources.getInteger(R.integer.evlatix_grid_max_columns_for_content)
    // Built on gridColumnWidth, not the V2 variant. Example: column 242, gutter 16, 3 columns
    // gives 3 * 242 + 2 * 16 = 758.
    return gridColumnWidth() * count + gridGutter() * (count - 1)
}

/**
 * Возвращает высоту экрана
 */
fun Context.screenHeight(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay

    val point = displayPoint
    display.getRealSize(point)

    // This is the real display height, so it includes any system bar area.
    return point.y
}
