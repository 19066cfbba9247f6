/*
 * Merges the item flows of all registered tray sources into one list exposed through items. Each
 * addSource or clear call, under lock, restarts a background coroutine that combines the current
 * sources, drops repeated source/item id pairs, sorts by priority then newest timestamp, and
 * filters out cleared items. Results go into a state flow, so collectors get the latest list.
 */
package ru.melrano.sdakit.tray

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock
import ru.melrano.sdakit.tray.config.TrayFeatureFlag
import ru.melrano.sdakit.tray.data.TrayItem

/**
 * @param coroutineDispatchers dispatchers for coroutines
 * @param trayFeatureFlag some feature flags
 * @param clock clock of platform
 */
public class TrayRepositoryImpl @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val trayFeatureFlag: TrayFeatureFlag,
    private val clock: PlatformClock,
) : TrayRepository {

    /**
     * Последнее время очистки трея.
     */
    private var lastClearTime = -1L

    /**
     * Guards sources and lastClearTime changes together with the job restart.
     */
    private val lock = Any()

    private val mutableItems = MutableStateFlow<List<TrayItem>>(emptyList())

    @Volatile
    private var sources: List<TraySource> = emptyList()

    override val items: Flow<List<TrayItem>> = mutableItems.asStateFlow()

    private var job: Job? = null

    private fun update() {
        // Stops the previous collector so a combine over an older source list cannot keep
        // emitting.
        job?.cancel()
        job = CoroutineScope(coroutineDispatchers.default).launch {
            combine(
                // Items are keyed by "sourceId:itemId" so that duplicates can be dropped
                sources.map { source ->
                    source.items.map { items -> items.map { "${source.id}:${it.id}" to it } }
                }
            ) { item ->
                item
                    .asList()
                    .flatten()
                    .distinctBy { (key, _) -> key }
                    .map { (_, data) -> data }
                    .sortedWith(TrayTimestampComparator(TrayPriorityComparator()))
                    .filter {
                        // && binds tighter than ||, so the lastClearTime test applies even with
                        // the flag off; e.g. after a clear at 1000, an item stamped 900 is
                        // dropped.
                        if (trayFeatureFlag.clearTrayOnReboot &&
                            it.timestamp <= clock.now() - clock.elapsedRealtime() ||
                            it.timestamp <= lastClearTime
                        ) {
                            return@filter false
                        }
                        return@filter true
                    }
            }
                .collect { items -> mutableItems.emit(items) }
        }
    }

    public override fun addSource(source: TraySource): Unit =
        synchronized(lock) {
            sources = sources + source
            update()
        }

    override fun clear() {
        synchronized(lock) {
            // Items stamped at or before this moment are hidden from then on, even if sources
            // still emit them.
            lastClearTime = clock.now()
            update()
        }
    }
}
