package modern.payments.clientBle.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Cancels only an active job; otherwise it returns Unit and does nothing.
 */
fun Job.cancelSafely() = if (isActive) cancel() else Unit

inline fun <reified T> getArrayList(
    jsonDataAsString: String,
    nullIfEmpty: Boolean = false,
): ArrayList<T>? {
    // reified T lets the TypeToken keep the element type at runtime.
    val type = object : TypeToken<ArrayList<T>>() {}.type
    val arrayList: ArrayList<T>? = Gson().fromJson(jsonDataAsString, type)
    // The elvis binds to the else branch. With "" Gson yields null, which becomes an empty list.
    // With nullIfEmpty set, "[]" gives null.
    return if (nullIfEmpty && arrayList.isNullOrEmpty()) null else arrayList
        ?: arrayListOf()
}

/**
 * Other Throwables, Errors included, become failures.
 */
inline fun <R> runCatchingWithCancellation(block: () -> R): Result<R> = try {
    Result.success(block())
} catch (e: CancellationException) {
    // Immediately re-throw the CancellationException to propagate it up the call stack,
    // ensuring that the coroutine is properly cancelled.
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
