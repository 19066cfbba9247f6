package ru.melrano.sdakit.core.navigation.domain

import android.os.Bundle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import ru.melrano.sdakit.core.navigation.domain.screenstate.ScreenState

public interface NavigationFragment {

    /**
     * Ставит и считывает в аргументах фрагмента флаг сохранения.
     */
    public companion object RetainArgs {

        /** Key under which the retain flag is stored in the fragment arguments. */
        private const val SHOULD_RETAIN_KEY = "SHOULD_RETAIN_KEY"

        /**
         * Sets the retain flag in [args], creating a new [Bundle] if [args] is null.
         */
        public fun markForRetain(args: Bundle?): Bundle {
            // Writes into the given Bundle when there is one, so the caller's arguments are
            // changed. Otherwise a new Bundle is created.
            val safeArgs = args ?: Bundle()
            safeArgs.putBoolean(
                SHOULD_RETAIN_KEY,
                true,
            )
            return safeArgs
        }

        /**
         * Returns the retain flag from [args] and removes it from them.
         */
        public fun consumeRetain(args: Bundle?): Boolean {
            // A null Bundle or a missing key both read as false.
            val shouldRetain = args?.getBoolean(
                SHOULD_RETAIN_KEY,
                false,
            ) ?: false
            // Removing the key makes the flag one-shot: a second consumeRetain on the same Bundle
            // returns false.
            args?.remove(SHOULD_RETAIN_KEY)
            return shouldRetain
        }
    }

    /**
     * By default this emits one default ScreenState and then completes.
     */
    public val screenStateRequests: Flow<ScreenState>
        get() = flowOf(ScreenState())

    /**
     * By default this emits a single Hide request.
     */
    public val tinyRequests: Flow<TinyRequest>
        get() = flowOf(TinyRequest.Hide)

    public sealed class TinyRequest {
        public object Show : TinyRequest()
        public object Hide : TinyRequest()
    }

    /**
     * No-op by default.
     */
    public fun onNewArguments(args: Bundle) {}
}
