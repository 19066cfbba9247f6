/*
 * Adds a Gson adapter factory that checks, after reading, that no non-nullable member property of
 * a Kotlin class is null. A class counts as Kotlin when it carries the kotlin.Metadata annotation.
 * For such a class, create wraps the delegate adapter; for any other type it returns null, so Gson
 * falls through to other factories.
 */
package modern.payments.crossoversdk.data.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import com.google.gson.JsonParseException

internal class NullableTypeAdapterFactory : TypeAdapterFactory {


    /**
     * For Kotlin classes, wraps the delegate adapter so that reading fails
     * when a non-nullable member property is null; other types are not handled.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // This skips the current factory, so the wrapper calls the adapter Gson would otherwise
        // choose instead of recursing into itself.
        val delegate = gson.getDelegateAdapter(this, type)

        return type.rawType.declaredAnnotations
            .any {
                it.annotationClass.qualifiedName == "kotlin.Metadata"
            }
            .takeIf { it }
            ?.let {
                // This is a Kotlin class
                val kClass = type.rawType.kotlin
                // The list is built once per type when the adapter is created, not on every read.
                val notNullableFields = kClass.memberProperties
                    .filter { !it.returnType.isMarkedNullable }
                object : TypeAdapter<T>() {
                    /**
                     * Values are written through unchanged, because the check applies only to
                     * reading.
                     */
                    override fun write(out: JsonWriter, value: T) {
                        delegate.write(out, value)
                    }

                    override fun read(input: JsonReader): T? {
                        // A JSON null returns null and skips the property check.
                        val value = delegate.read(input) ?: return null
                        notNullableFields.forEach { member ->
                            @Suppress("UNCHECKED_CAST")
                            if ((member as KProperty1<Any, *>).get(value) == null) {
                                throw JsonParseException("Value of non-nullable member [${member.name}] cannot be null")
                            }
                        }
                        return value
                    }
                }
            }
    }
}
