/*
 * Hosts one smart app in an Android activity. The app's AppInfo is routed from the launching
 * intent, and a view provider built from it creates, starts and drives the app's view in step with
 * each lifecycle callback. Dependencies come from ApiHelpers, mostly through lazy properties,
 * while the coroutine scope and the disposable container are created with the activity. Two Rx
 * subscriptions finish the activity when the app is closed or interrupted, and the coroutine scope
 * schedules blanking of the content view. onDestroy tears down both the subscriptions and the
 * scope.
 */
package ru.melrano.sdakit.smartapps.presentation

import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import backgrounds.BackgroundDrawableProvider
import backgrounds.BackgroundProvider
import coroutinedispatchers.DispatchersProvider
import dialogapi.DialogUiApi
import dialogpresenter.DialogUiPresenterFactory
import dispatchersapi.DispatchersApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lifecycleapi.LifecycleBinderApi
import lifecyclebinder.LifecycleBinder
import logging.Logger
import permissionsapi.PermissionsApi
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.Permissions
import ru.melrano.sdakit.dialog.ui.config.DialogUiFeatureFlag
import ru.melrano.sdakit.dialog.ui.presentation.DialogUiPresenter
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserver
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import rxutils.subscribeSafely
import schedulersapi.SchedulersApi
import smartappsapi.FeatureFlagApi
import smartappsapi.OpenParamsApi
import smartappsapi.SmartAppsApi
import smartappsrouting.AppRouter
import smartappsrouting.OpenParamsRouter
import smartappsview.SmartAppViewProvider
import smartappsview.SmartAppViewProviders
import themes.Themes

public class SmartAppActivity : AppCompatActivity() {

    // initialize in onCreate()
    private val lifecycleBinder: LifecycleBinder by lazy {
        ApiHelpers
            .getApi(LifecycleBinderApi::class.java)
            .lifecycleBinder()
    }

    private val appRouter: AppRouter by lazy {
        ApiHelpers
            .getApi(SmartAppsApi::class.java)
            .appRouter()
    }

    private val smartAppsFeatureFlag: SmartAppsFeatureFlag by lazy {
        ApiHelpers
            .getApi(FeatureFlagApi::class.java)
            .smartAppsFeatureFlag()
    }

    private val smartAppStartObserver: SmartAppStartObserver by lazy {
        ApiHelpers
            .getApi(SmartAppsApi::class.java)
            .smartAppStartObserver()
    }

    private val rxSchedulers: RxSchedulers by lazy {
        ApiHelpers
            .getApi(SchedulersApi::class.java)
            .rxSchedulers()
    }

    private val logger: Logger by ApiHelpers.lazyApiByTag("SmartAppActivity")

    /**
     * The lambda supplies this activity as the parameter for the lazily obtained permissions
     * factory.
     */
    private val permissions: Permissions by ApiHelpers.lazyFactoryWithParams(
        lazy {
            ApiHelpers
                .getApi(PermissionsApi::class.java)
                .permissions()
        }
    ) {
        this
    }

    // Info about smart app
    private val appInfo: AppInfo by lazy {
        // Being lazy, the route is taken once from the intent seen on first access, and later
        // intent changes do not alter it.
        appRouter
            .route(intent)
            .info
    }

    private val dialogUiPresenter: DialogUiPresenter by lazy {
        DialogUiPresenterFactory.create(this, appInfo)
    }

    private val smartAppViewProvider: SmartAppViewProvider by ApiHelpers.lazyFactoryWithParams(
        lazy {
            ApiHelpers
                .getApi(SmartAppsApi::class.java)
                .smartAppViewFactory()
        }
    ) {
        // The first access to this provider also resolves appInfo, permissions, the dialog
        // presenter and the open params, so it cannot happen before the intent is available.
        SmartAppViewProviders.Impl(
            appInfo,
            permissions,
            this,
            dialogUiPresenter,
            openParamsProvider.openParams(appInfo).isFastRunApp
        )
    }

    private val disposables = CompositeDisposable()

    private val openParamsProvider: OpenParamsRouter by lazy {
        ApiHelpers
            .getApi(OpenParamsApi::class.java)
            .openParamsRouter()
    }

    private val dispatchersProvider: DispatchersProvider by lazy {
        ApiHelpers
            .getApi(DispatchersApi::class.java)
            .dispatchersProvider()
    }

    /**
     * This initializer runs at construction and so resolves dispatchersProvider then.
     * SupervisorJob keeps one failing child from cancelling the scope, and cancelChildren
     * elsewhere leaves the scope usable for later launches.
     */
    private val coroutineScope = CoroutineScope(
        dispatchersProvider.dispatchers() + SupervisorJob()
    )

    private val dialogUiFeatureFlag: DialogUiFeatureFlag by lazy {
        ApiHelpers
            .getApi(DialogUiApi::class.java)
            .dialogUiFeatureFlag()
    }

    private val backgroundProvider: BackgroundProvider by lazy {
        ApiHelpers
            .getApi(DialogUiApi::class.java)
            .backgroundProvider()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The background, window flags and theme are applied before super.onCreate, which is the
        // point where a theme set with setTheme still takes effect.
        val drawableProvider = resolveBackgroundDrawable()
        window.setBackgroundDrawable(drawableProvider.drawable(this))
        configureWindow()
        super.onCreate(savedInstanceState)
        logInfo { "onCreate" }
        lifecycleBinder.bind(lifecycle, this)
        val openParams = openParamsProvider.openParams(appInfo)
        // The callback lets the provider ask for the delayed blanking of the content view.
        setContentView(smartAppViewProvider.createView(this, openParams.cleanStart) { clearContentView() })

        disposables.addAll(
            subscribeToSmartAppClose(),
            subscribeToSmartAppInterrupt()
        )
    }

    override fun onStart() {
        super.onStart()
        // Cancels a blanking that is still pending, so an activity that starts again within the
        // delay keeps its view.
        coroutineScope.coroutineContext.cancelChildren()
        logInfo { "onStart" }
        val openParams = openParamsProvider.openParams(appInfo)
        // startView may return null, and in that case the view set in onCreate stays in place.
        val view = smartAppViewProvider.startView(this, openParams.cleanStart, openParams.messages, openParams.info)
        if (view != null) {
            setContentView(view)
        }
    }

    /**
     * Replaces the content view with an empty view after a delay, so that the smart app's UI
     * is no longer referenced. A pending replacement is cancelled when the activity starts again
     * or a new one is scheduled.
     */
    private fun clearContentView() {
        // Cancelling before launching keeps at most one blanking pending. A second call within
        // 1000 ms therefore restarts the delay.
        coroutineScope.coroutineContext.cancelChildren()
        coroutineScope.launch {
            delay(1000L)
            logInfo { "clear content view" }
            setContentView(
                View(this@SmartAppActivity)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        logInfo { "onResume" }
        // Resume, pause and stop are forwarded to the provider only after the matching super call.
        smartAppViewProvider.resume()
    }

    override fun onPause() {
        super.onPause()
        logInfo { "onPause" }
        smartAppViewProvider.pause()
    }

    override fun onStop() {
        super.onStop()
        logInfo { "onStop" }
        smartAppViewProvider.stop()
    }

    override fun onDestroy() {
        logInfo { "onDestroy" }
        // The provider is destroyed first. Clearing the disposables then stops close and interrupt
        // events from calling finish, and cancelling the children drops any pending blanking.
        super.onDestroy()
        smartAppViewProvider.destroy()
        disposables.clear()
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun onRestart() {
        super.onRestart()
        logInfo { "onRestart" }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        smartAppViewProvider.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A true result means the provider consumed the back press. Only false falls through to
        // the default behaviour.
        val handler = smartAppViewProvider.handleBackPressed()
        logInfo { "onBackPressed handler = $handler" }
        if (!handler) {
            super.onBackPressed()
        }
    }

    /**
     * Only close events for this activity's appInfo are observed. They are delivered on the UI
     * scheduler because finish must run on the main thread.
     */
    private fun subscribeToSmartAppClose(): Disposable =
        smartAppStartObserver.observeSmartAppClosed(appInfo)
            .observeOn(rxSchedulers.ui())
            .subscribeSafely({
                finish()
            })

    /**
     * This stream takes no appInfo, so any interrupt it emits finishes this activity.
     */
    private fun subscribeToSmartAppInterrupt(): Disposable =
        smartAppStartObserver.observeSmartAppInterrupt()
            .observeOn(rxSchedulers.ui())
            .subscribeSafely({
                finish()
            })

    /**
     * Assets are taken from this activity's Resources, so they follow whatever Resources the
     * activity reports.
     */
    override fun getAssets(): AssetManager = resources.assets

    private fun configureWindow() {
        // When the flag is off this is 0, so the OR below adds only the system-bar flag. For
        // example, 0 or FLAG_DRAW_SYSTEM_BAR_BACKGROUNDS equals FLAG_DRAW_SYSTEM_BAR_BACKGROUNDS.
        val keepScreenOn = if (smartAppsFeatureFlag.isKeepScreenOnFlagEnable) {
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        } else {
            0
        }
        // FLAG_DRAW_SYSTEM_BAR_BACKGROUNDS is required for the status and navigation bar colours
        // set below to take effect.
        window.addFlags(
            keepScreenOn or WindowManager.LayoutParams.FLAG_DRAW_SYSTEM_BAR_BACKGROUNDS
        )
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        setTheme(Themes.smartAppTheme)
    }

    private fun resolveBackgroundDrawable(): BackgroundDrawableProvider {
        // The feature flag chooses a solid background provider over the gradient one.
        val isSolidMode = dialogUiFeatureFlag.isSolidAssistantBackgroundEnabled
        return if (isSolidMode) {
            backgroundProvider.solidBackground()
        } else {
            backgroundProvider.gradientBackground()
        }
    }

    // Writes the message to the log only when the log mode is LOG_ALWAYS.
    private inline fun logInfo(message: () -> String) {
        val logInternals = logger.internals()
        val tag = logger.tag()
        // Because the function is inline and the message is a lambda, the string is built only
        // when this check passes. The text is then written twice: as a debug line to the core
        // logger and as a COMMON-category entry.
        if (logInternals.logModeProvider().invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            val text = message()
            logInternals.coreLogger().d(logInternals.formatTag(tag), text, null)
            logInternals.logWithCategory(tag, LogCategory.COMMON, text)
        }
    }
}
