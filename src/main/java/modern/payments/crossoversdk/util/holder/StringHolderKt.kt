@file:JvmName("StringHolderKt")

package modern.payments.crossoversdk.util.holder

import android.content.Context
import androidx.annotation.StringRes

/**
 * Функция-расширение для CharSequence, позволяющая обернуть в наш интерфейс [StringHolder], реализация - [StringHolder.Text].
 */
internal fun CharSequence.toStringHolder(): StringHolder = StringHolder(this)

/**
 * Фабрика-обертка для хранения текстовых данных. Перегрузка для Resources [Int].
 * Пример использования:
 * ```
 * val holder: StringHolder = StringHolder(R.string.strings_file)
 * ```
 */
internal fun StringHolder(@StringRes resource: Int): StringHolder = StringHolder.Resource(resource)

/**
 * Фабрика-обертка для хранения текстовых данных. Перегрузка для Resources [Int].
 * Пример использования:
 * ```
 * var ps = "value"
 * val holder: StringHolder = StringHolder(R.string.strings_file, ps)
 * ```
 */
internal fun StringHolder(@StringRes resource: Int, vararg args: Any): StringHolder =
    StringHolder.Resource(resource, args.toList())

/**
 * Фабрика-обертка для хранения текстовых данных. Перегрузка для передачи имплементации [CharSequence].
 * Пример использования:
 * ```
 * var ps = "value"
 * val holder: StringHolder = StringHolder(ps)
 * ```
 */
internal fun StringHolder(text: CharSequence): StringHolder = StringHolder.Text(text)

/**
 * Фабрика-обертка для хранения текстовых данных. Перегрузка для передачи имплементации [String].
 * Пример использования:
 * ```
 * val holder: StringHolder = StringHolder("String")
 * ```
 */
internal fun StringHolder(text: String): StringHolder = StringHolder.Text(text)

/**
 * Функция для получения самой строки с помощью [Context]. При ошибке возвращается пустая строка.
 */
internal fun StringHolder.getText(context: Context): String = runCatching {
    // Any exception, such as a missing resource id or an argument that does not fit the format, is
    // caught below and yields an empty string instead of a throw.
    when (this) {
        is StringHolder.Resource -> if (args.isEmpty()) context.getString(resId) else {
            // Nested StringHolder args are resolved recursively with the same context; all other
            // args pass to formatting unchanged. An empty args list takes the plain getString
            // overload above, so no format pass runs.
            context.getString(
                resId, *args
                    .map { if (it is StringHolder) it.getText(context) else it }
                    .toTypedArray())
        }

        is StringHolder.Text -> text.toString()
    }
}.getOrNull() ?: ""
