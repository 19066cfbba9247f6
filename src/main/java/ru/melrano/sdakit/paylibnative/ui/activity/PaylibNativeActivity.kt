/*
 * Hosts the native payment flow in one activity whose whole content is a FrameLayout holding
 * RootContainerFragment. On a first start it reads the invoice id and finish reason from the
 * launch intent and adds the root fragment. After recreation the fragment manager restores that
 * fragment, so the container view id is saved and restored to keep it matching. As a
 * GPayResultProvider, it logs each activity result and forwards it to whichever callback was last
 * set.
 */
package ru.melrano.sdakit.paylibnative.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibnative.api.presentation.GPayResultProvider
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerFragment

internal class PaylibNativeActivity : AppCompatActivity(), GPayResultProvider {

    private val logger: LocalLogger =
        ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory.get("PaylibNativeActivity")

    /**
     * A fresh id is generated for each instance, then replaced in onCreate by the saved one, so
     * restored fragments find the container they were added to.
     */
    private var containerId = View.generateViewId()
    private var resultCallback: GPayResultProvider.GPayResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt falls back to the newly generated id when the key is missing, and the elvis
        // covers the null bundle of a first start.
        containerId = savedInstanceState?.getInt("CONTAINER_ID", containerId) ?: containerId
        val logInternals = logger.logInternals
        val tag = logger.tag
        // The message is built and sent only in LOG_ALWAYS mode, both to the core logger under the
        // prepared tag and to the log repository under COMMON.
        if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            val message = "onCreate intent: $intent"
            logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
        setContentView(
            FrameLayout(this).also {
                it.id = containerId
            }
        )
        // Runs only on a fresh start. On recreation the fragment manager re-adds the saved
        // fragment itself, and adding one here too would stack a second root.
        if (savedInstanceState == null) {
            showRootFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("CONTAINER_ID", containerId)
    }

    private fun showRootFragment() {
        // Either extra may be absent, so newInstance can receive null for both.
        val invoiceId = intent.getStringExtra("INVOICE_ID")
        val finishReason = intent.getParcelableExtra<FinishReason>("FINISH_STATE")
        val rootFragment = RootContainerFragment.newInstance(invoiceId, finishReason)

        supportFragmentManager
            .beginTransaction()
            .add(containerId, rootFragment, rootFragment.javaClass.name)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val logInternals = logger.logInternals
        val tag = logger.tag
        if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            val message = "onActivityResult requestCode($requestCode) resultCode($resultCode) intent: $intent"
            logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
        // The result is dropped when no callback is set.
        resultCallback?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passing null clears the callback, so later results reach no one.
     */
    override fun setGPayResultCallback(callback: GPayResultProvider.GPayResultCallback?) {
        resultCallback = callback
    }
}
