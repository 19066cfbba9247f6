/*
 * Keeps a per-factory cache of views built ahead of time on a worker thread, so callers can take a
 * ready view instead of inflating on demand. Both preInflate and the refill inside getView go
 * through preInflateInternal, which raises the desired count and posts a build loop to the work
 * handler; each built view enters the cache through addViewToCache. getView pops a cached view,
 * lowers the desired count and may start a refill, or inflates directly on the calling thread when
 * the cache is empty or the inflater is stopped. The cache and desired-count maps are guarded by
 * viewsLock, and stop clears them and drops pending work.
 */
package ru.melrano.sdakit.core.ui.utils.background.inflater

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.AnyThread
import androidx.annotation.MainThread

import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Performs inflation work in background thread and
 * pre inflate some part of layout asynchronously
 *
 *
 * Main idea:
 * - preinflate view in background
 * - take View from cache
 * - trigger preinflate again on view take
 */
public class BackgroundInflater(
    private val context: Context,
    public val logger: Logger,
    workHandler: Handler? = null
) {

    /**
     * Read without the lock by the worker loop before each view and by the public entry points;
     * nothing in this class sets it back to false, so a stopped instance only inflates directly.
     */
    @Volatile
    private var stopped = false

    private val viewsLock = Any()
    /**
     * Cached views keyed by LayoutFactory.id; each list is used as a stack, so the most recently
     * built view is handed out first.
     */
    private val cachedViewsMap = SparseArray<MutableList<Any?>>()
    private val cacheMissMap = SparseIntArray()
    /**
     * Per factory id, the number of views requested but not yet taken: raised by
     * preInflateInternal, lowered by one on each cache hit and by the unbuilt remainder when
     * production fails, so it counts cached plus still-pending views.
     */
    private val desiredQuantityMap = SparseIntArray()

    /**
     * Separate inflaters for the worker thread and the direct path keep the two threads from
     * sharing one inflater instance.
     */
    private val bgInflater = BasicInflater(context)
    private val mainInflater = BasicInflater(context)

    /**
     * Must be declared before workHandler: property initializers run in order, so the true set
     * inside the workHandler initializer would otherwise be overwritten by this false.
     */
    private var shouldQuitHandler = false
    /**
     * With no handler passed in, starts a dedicated HandlerThread whose looper stop will quit; a
     * caller-supplied handler is left running.
     */
    private val workHandler = workHandler ?: run {
        shouldQuitHandler = true
        HandlerThread("bg-inflater-${++threadIndex}").apply { start() }.run { Handler(looper) }
    }

    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Use this to get inflated view
     */
    @AnyThread
    public fun <T> getView(factory: LayoutFactory<T>): T {
        var result: Any? = null
        var cacheHitReport: String? = null

        // Retrieve view from cache or fallback to direct inflate
        if (!stopped) {
            synchronized(viewsLock) {
                val cachedViews = cachedViewsMap[factory.id]

                result = if (cachedViews != null && cachedViews.isNotEmpty()) {
                    // Report
                    cacheHitReport = if (VERBOSE_DEBUG_LOG) {
                        "cache hit factory=${factory.id} ${factory.label}," +
                            " available = ${cachedViews.size}"
                    } else null

                    cachedViews.removeLast()
                } else {
                    // Report
                    cacheHitReport = if (VERBOSE_DEBUG_LOG) {
                        "cache miss factory=${factory.id} ${factory.label}, desired=${desiredQuantityMap.get(
                            factory.id,
                            0)}"
                    } else null
                    null
                }
            }
        }

        // Act on our reports
        cacheHitReport?.let { report -> logDebug { report } }

        return result?.let { viewFromCache ->
            // Update quantity
            val desiredQuantity = synchronized(viewsLock) {
                val updatedQuantity = (desiredQuantityMap[factory.id, 0] - 1).coerceAtLeast(0)
                desiredQuantityMap.put(factory.id, updatedQuantity)
                updatedQuantity
            }

            // Example with threshold 1 and autoProduceQuantity 3: desired 2 drops to 1, 1 <= 1, so
            // 3 - 1 = 2 views are queued and desired returns to 3. With the NO_VALUE defaults the
            // threshold is -1 and the count never goes below 0, so no refill starts.
            if (desiredQuantity <= factory.autoProduceTriggerThreshold) {
                val quantityToFill = factory.autoProduceQuantity - desiredQuantity
                preInflateInternal(factory, quantityToFill)
            }

            @Suppress("UNCHECKED_CAST")
            viewFromCache as T
        } ?: run {
            cacheMissMap.addToValue(key = factory.id,
                valueToAdd = 1)
            factory.produceView(context, mainInflater, false)
        }
    }

    /**
     * Related [LayoutFactory.initialQuantity] items get into cache
     */
    @MainThread
    public fun preInflate(factory: LayoutFactory<*>) {
        preInflateInternal(factory = factory, quantityParam = factory.initialQuantity)
    }

    public fun stop() {
        // Setting stopped under viewsLock means addViewToCache, which checks it under the same
        // lock, cannot add a view once the caches are cleared.
        synchronized(viewsLock) {
            stopped = true
            cachedViewsMap.clear()
            desiredQuantityMap.clear()
        }
        cacheMissMap.clear()

        // Release resources
        workHandler.removeCallbacksAndMessages(null)
        if (shouldQuitHandler) {
            workHandler.looper.quit()
        }
    }

    private fun preInflateInternal(
        factory: LayoutFactory<*>,
        @Suppress("LocalVariableName") quantityParam: Int
    ) {
        // Zero or negative quantities, including a negative refill amount from getView, queue
        // nothing and leave the desired count unchanged.
        if (quantityParam <= 0 || stopped) {
            return
        }
        synchronized(viewsLock) { desiredQuantityMap.addToValue(factory.id, quantityParam) }

        // Report immediately
        val beforeFinish = if (VERBOSE_DEBUG_LOG) {
            "preInflateInternal id=${factory.id} ${factory.label}, desired=${desiredQuantityMap[factory.id,
                0]}"
        } else null
        beforeFinish?.let { report -> logDebug { report } }

        workHandler.post {
            var quantity = quantityParam // Don't loose "val", use shadowed "var".
            val start = SystemClock.elapsedRealtime()
            // Checking stopped before each view lets stop interrupt a long batch between
            // inflations.
            while (quantity-- > 0) {
                if (stopped) {
                    return@post // Stop work
                }

                // On failure the post-decrement has already counted the failed attempt, so
                // quantity + 1 views remain unbuilt; e.g. with quantityParam 3 failing on the
                // first view, quantity is 2 and 3 is subtracted from the desired count.
                try {
                    val newView = factory.produceView(context, bgInflater, true)
                    // New View completed
                    addViewToCache(factory, newView)
                } catch (e: Throwable) {
                    // Recalculate desired quantity by the views not produced and exit
                    decreaseDesiredQuantity(factory, quantity + 1)
                    logger.e(e) { "Failed to produce view factory=${factory.id} ${factory.label}" }
                    return@post
                }
            }
            val afterFinish = if (VERBOSE_DEBUG_LOG) {
                logPreInflateInternalFinished(factory,
                    quantityParam,
                    start)
            } else null
            // Everything made
            afterFinish?.let { report -> logDebug { report } }
        }
    }

    /**
     * Call from bg thread
     */
    private fun addViewToCache(factory: LayoutFactory<*>, newView: Any?) {
        synchronized(viewsLock) {
            if (!stopped) {
                val newViewId = factory.id
                val viewList = cachedViewsMap.getOrPut(newViewId) { ArrayList() }
                viewList.add(newView)

                val beforeFinish = if (VERBOSE_DEBUG_LOG) {
                    "addViewToCache id=$newViewId ${factory.label}," +
                        " available=${viewList.size}, total=${cachedViewsMap.size()}"
                } else null
                beforeFinish?.let { report -> logDebug { report } }
            }
        }
    }

    private fun logDebug(msgProducer: () -> String) {
        if (VERBOSE_DEBUG_LOG) {
            logger.d(msgProducer)
        }
    }

    /**
     * Inflater which first tries to create views from common android packages
     * and falls back to the default lookup otherwise.
     */
    private class BasicInflater(context: Context) : LayoutInflater(context) {
        /**
         * Keeps the same inflater type when the framework clones it for another context.
         */
        public override fun cloneInContext(newContext: Context): LayoutInflater =
            BasicInflater(newContext)

        @Throws(ClassNotFoundException::class)
        override fun onCreateView(name: String, attrs: AttributeSet): View {
            // Tries each prefix in order; a null from createView or a ClassNotFoundException moves
            // on to the next prefix, and only if all fail does the base class resolve the name.
            sClassPrefixList.forEach { prefix ->
                try {
                    return createView(name, prefix, attrs) ?: return@forEach
                } catch (e: ClassNotFoundException) {
                    // In this case we want to let the base class take a crack at it.
                }
            }

            return super.onCreateView(name, attrs)
        }

        private companion object {
            private val sClassPrefixList = arrayOf("android.widget.",
                "android.webkit.",
                "android.app.")
        }
    }

    /**
     * Applied later on the main thread through uiHandler rather than on the worker; clamped at
     * zero like the cache-hit path.
     */
    private fun decreaseDesiredQuantity(factory: LayoutFactory<*>, value: Int) {
        // Update quantity
        uiHandler.post {
            synchronized(viewsLock) {
                val updatedQuantity = (desiredQuantityMap.get(factory.id,
                    0) - value).coerceAtLeast(0)
                desiredQuantityMap.put(factory.id,
                    updatedQuantity)
            }
        }
    }

    public companion object {

        public fun create(
            context: Context,
            loggerFactory: LoggerFactory,
            workHandler: Handler?
        ): BackgroundInflater =
            BackgroundInflater(context, loggerFactory.createLogger(), workHandler)

        /**
         * Get BackgroundInflater from context. The context should be either a
         * [BackgroundInflater.Provider] or a [ContextWrapper] of a
         * [BackgroundInflater.Provider]
         */
        public fun from(context: Context): BackgroundInflater {
            // Walks baseContext links until it finds a Provider; throws IllegalStateException when
            // the chain reaches a context that is neither a Provider nor a ContextWrapper.
            var con = context

            while (con !is Provider) {
                if (con !is ContextWrapper) {
                    throw IllegalStateException(
                        "BackgroundInflater.Provider not found context=$context")
                }
                con = con.baseContext
            }
            return con.backgroundInflater
        }
    }

    /** Context provider interface to allow get BackgroundInflater from base context  */
    public interface Provider {

        public val backgroundInflater: BackgroundInflater

    }

    public interface Logger {

        public fun e(throwable: Throwable, msg: () -> String)

        public fun d(msg: () -> String)

    }

}
