/*
 * Wires the AI agent's dependencies into a Koin module, where each definition points to a builder
 * function below that pulls its own collaborators from the scope by type. The network chain runs
 * from a shared cookie jar and fixed timeout values into one OkHttpClient. The assistant HTTP
 * client wraps that OkHttpClient together with a JSON object mapper and an HTTP mapper. The
 * initialize interactor is built fresh on each request from that client plus settings, headers,
 * analytics, session and environment objects. The agent itself is a singleton that needs only the
 * settings repository.
 */
package ru.selranex.ai.agent

import ru.tordabex.mobile.core.assistantb2c.sdk.http.AssistantHttpClient
import com.fasterxml.jackson.databind.ObjectMapper
import ru.tordabex.mobile.core.assistantb2c.sdk.environment.EnvironmentConfiguration
import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpTimeouts
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.selranex.ai.agent.api.IAgent
import ru.selranex.ai.agent.api.IInitializeInteractor
import ru.selranex.ai.agent.api.ISettingsRepository
import ru.selranex.ai.agent.data.SettingsRepository
import ru.selranex.ai.agent.implementation.Agent
import ru.selranex.ai.agent.implementation.InitializeInteractor
import ru.selranex.ai.agent.integration.analytics.AnalyticsPlugin
import ru.selranex.ai.agent.integration.analytics.AnalyticsPluginImpl
import ru.selranex.ai.agent.integration.config.TwoGisEnvironmentConfiguration
import ru.selranex.ai.agent.integration.network.AssistantHeadersModifier
import ru.selranex.ai.agent.integration.network.AssistantHttpClientImpl
import ru.selranex.ai.agent.integration.network.InMemoryCookieJar
import ru.selranex.ai.agent.integration.network.mapper.AssistantHttpMapper
import ru.tordabex.mobile.core.assistantb2c.sdk.sessionmanager.SessionRenewer

/**
 * Koin calls these builders lazily when a type is first requested, so the order of entries here
 * does not matter. A single entry yields one shared instance per container, and a factory entry
 * builds a new instance on every get.
 */
val aiAgentModule: Module = module {
    single<ObjectMapper>(definition = ::createObjectMapper)
    single<InMemoryCookieJar>(definition = ::createCookieJar)
    // Because this is a factory, each lookup builds a new HttpTimeouts object, but always with the
    // same two values.
    factory<HttpTimeouts>(definition = ::createTimeoutConfig)
    single<OkHttpClient>(definition = ::createOkHttpClient)
    single<ISettingsRepository>(definition = ::createSettingsRepository)
    single<EnvironmentConfiguration>(definition = ::createEnvironmentConfiguration)
    factory<AssistantHttpMapper>(definition = ::createAssistantHttpMapper)
    single<AssistantHttpClient>(definition = ::createAssistantHttpClient)
    single<SessionRenewer>(definition = ::createSessionRenewer)
    single<AnalyticsPlugin>(definition = ::createAnalyticsPlugin)
    factory<AssistantHeadersModifier>(definition = ::createHeadersModifier)
    factory<IInitializeInteractor>(definition = ::createInitializeInteractor)
    single<IAgent>(definition = ::createAgent)
}

private fun createCookieJar(scope: Scope, parameters: ParametersHolder): InMemoryCookieJar = InMemoryCookieJar()

/**
 * OkHttpClient is a single, so this builder runs once and reads the timeout values only at that
 * first resolution.
 */
private fun createOkHttpClient(scope: Scope, parameters: ParametersHolder): OkHttpClient {
    val httpTimeouts = scope.get<HttpTimeouts>()

    val loggingInterceptor = HttpLoggingInterceptor { message ->
        println("OkHttp: $message")
    }.apply {
       // BASIC prints only the request and response lines of each call through println, without
       // headers or bodies.
       level = HttpLoggingInterceptor.Level.BASIC
    }

    // Read and write share readWriteTimeoutMs. The cookie jar is the single shared
    // InMemoryCookieJar instance, so every call through this client uses the same jar.
    return OkHttpClient.Builder()
        .connectTimeout(httpTimeouts.connectTimeoutMs, TimeUnit.MILLISECONDS)
        .readTimeout(httpTimeouts.readWriteTimeoutMs, TimeUnit.MILLISECONDS)
        .writeTimeout(httpTimeouts.readWriteTimeoutMs, TimeUnit.MILLISECONDS)
        .addInterceptor(loggingInterceptor)
        .cookieJar(scope.get<InMemoryCookieJar>())
        .build()
}

private fun createTimeoutConfig(scope: Scope, parameters: ParametersHolder): HttpTimeouts {
    // Both values are milliseconds, read by createOkHttpClient through connectTimeoutMs and
    // readWriteTimeoutMs.
    return HttpTimeouts(30000L, 60000L)
}

private fun createSettingsRepository(scope: Scope, parameters: ParametersHolder): ISettingsRepository {
    return SettingsRepository()
}

private fun createEnvironmentConfiguration(scope: Scope, parameters: ParametersHolder): EnvironmentConfiguration {
    // No definition in this module provides appContext, so another module loaded into the same
    // container must supply it, or Koin fails when this is first resolved.
    return TwoGisEnvironmentConfiguration(
        appContext = scope.get()
    )
}

private fun createAssistantHttpMapper(scope: Scope, parameters: ParametersHolder): AssistantHttpMapper {
    return AssistantHttpMapper()
}

private fun createAssistantHttpClient(scope: Scope, parameters: ParametersHolder): AssistantHttpClient {
    return AssistantHttpClientImpl(
        okHttpClient = scope.get(),
        objectMapper = scope.get(),
        httpMapper = scope.get()
    )
}

private fun createObjectMapper(scope: Scope, parameters: ParametersHolder): ObjectMapper {
    return ObjectMapper()
}

/**
 * A single anonymous SessionRenewer is shared by every consumer, and its tryRenewSession returns
 * at once without doing any work.
 */
private fun createSessionRenewer(scope: Scope, parameters: ParametersHolder): SessionRenewer {
    return object : SessionRenewer {
        override suspend fun tryRenewSession() {
            // do nothing
        }
    }
}

private fun createAnalyticsPlugin(scope: Scope, parameters: ParametersHolder): AnalyticsPlugin {
    return AnalyticsPluginImpl()
}

private fun createHeadersModifier(scope: Scope, parameters: ParametersHolder): AssistantHeadersModifier {
    return AssistantHeadersModifier(
        httpClient = scope.get(),
        cookieJar = scope.get(),
        settingsRepository = scope.get(),
        environmentConfiguration = scope.get()
    )
}

/**
 * Each argument is resolved by its parameter type. Like appContext above, context has no
 * definition in this module and must come from elsewhere in the container.
 */
private fun createInitializeInteractor(scope: Scope, parameters: ParametersHolder): IInitializeInteractor {
    return InitializeInteractor(
        context = scope.get(),
        httpClient = scope.get(),
        timeouts = scope.get(),
        settingsRepository = scope.get(),
        assistantHeadersModifier = scope.get(),
        analyticsPlugin = scope.get(),
        sessionManager = scope.get(),
        environmentConfiguration = scope.get()
    )
}

/**
 * Only the settings repository is injected, so building the agent does not pull in the network
 * chain defined above.
 */
private fun createAgent(scope: Scope, parameters: ParametersHolder): IAgent {
    return Agent(
        settingsRepository = scope.get()
    )
}
