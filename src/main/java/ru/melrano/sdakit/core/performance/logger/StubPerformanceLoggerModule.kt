/*
 * Supplies inert implementations of the performance logger feature flag, logger, debug actions and
 * worker factory provider, each created once per component through ProjectScope. Measuring still
 * runs the caller's block and returns its result, so wrapped code behaves as it would without a
 * logger. Traces, events, configuration and lifecycle calls are dropped.
 */
package ru.melrano.sdakit.core.performance.logger

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.performance.logger.config.PerformanceLoggerFeatureFlag
import ru.melrano.sdakit.core.performance.logger.domain.DebugActions
import ru.melrano.sdakit.core.performance.logger.domain.model.event.PerfEvent
import ru.melrano.sdakit.core.performance.logger.config.Config

@Module
internal object StubPerformanceLoggerModule {
    @Provides
    @ProjectScope
    fun performanceLoggerFeatureToggle(): PerformanceLoggerFeatureFlag {
        // Overrides nothing, so every member comes from the interface's defaults.
        return object : PerformanceLoggerFeatureFlag {}
    }

    @Provides
    @ProjectScope
    fun performanceLogger(): PerformanceLogger {
        return object : PerformanceLogger {
            override fun getTraceFromMemory(name: String): Trace? {
                return null
            }
            override fun handleConfigChanged() {

            }

            /**
             * Runs the block directly without timing; exceptions from the block propagate to the
             * caller.
             */
            override fun measure(name: String, block: () -> Unit) {
                block.invoke()
            }

            override fun <T> measureAndGet(name: String, block: () -> T): T {
                return block.invoke()
            }

            /**
             * Returns a new trace on each call whose methods all do nothing and whose hasAttribute
             * always reports false; storeInMemory is ignored, matching getTraceFromMemory
             * returning null.
             */
            override fun newTrace(name: String, startEvent: PerfEvent, storeInMemory: Boolean): Trace {
                return object : Trace {
                    override fun finishTrace() {

                    }

                    override fun hasAttribute(attrName: String): Boolean {
                        return false
                    }

                    override fun putAttribute(attrName: String, value: String) {

                    }

                    override fun record(event: String) {

                    }

                    override fun record(event: PerfEvent) {

                    }

                    override fun recordDiff(startEventName: String, endEvent: String) {

                    }

                    override fun recordDiff(startEventName: String, endEvent: PerfEvent) {

                    }

                    override fun recordDiffFromLaunch(event: String) {

                    }

                    override fun recordDiffFromLaunch(perfEvent: PerfEvent) {

                    }
                }
            }

            override fun recordUrlRequestDuration(eventName: String, url: String, duration: Long, params: Map<String, String>) {
            }

            /**
             * Single events and URL request durations are discarded.
             */
            override fun sendSingleEvent(event: PerfEvent, delta: Long) {

            }

            override fun setConfig(config: Config) {

            }

            override fun start() {
            }

            override fun stop() {

            }
        }
    }

    @Provides
    @ProjectScope
    fun debugActions(): DebugActions {
        // countAll reports zero stored events and sendEventsBatch reports false, so callers see an
        // empty store and nothing sent.
        return object : DebugActions {
            override suspend fun clearAllEvents() {

            }

            override suspend fun countAll(): Long {
                return 0
            }

            override suspend fun sendEventsBatch(): Boolean {
                return false;
            }
        }
    }

    @Provides
    @ProjectScope
    fun provideFactory(): WorkerFactoryProvider {
        return object: WorkerFactoryProvider {
            /**
             * Throws for every type argument, so any caller that asks this provider for a worker
             * factory fails with IllegalStateException.
             */
            override fun <T> getWorkerFactory(): T {
                throw IllegalStateException("Factory can't be provided in stub")
            }
        }
    }
}
