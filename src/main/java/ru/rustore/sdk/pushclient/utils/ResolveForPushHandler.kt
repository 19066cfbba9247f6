/*
 * Handles an AuthState callback by the state's ordinal, so the branches depend on AuthState's
 * declaration order. Ordinal 1 sends the battery-optimization request to a resolved store
 * activity. Ordinal 2 opens a fixed download URL. Ordinal 3 launches the store app. Ordinal 4
 * opens the SDK auth deep link. Any other ordinal does nothing. The one held Context drives every
 * branch.
 */
package ru.rustore.sdk.pushclient.utils

import actions.ContextAction

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.widget.Toast

import navigation.StoreNavigator

import kotlin.jvm.functions.Function1

import auth.AuthState

import ru.rustore.sdk.pushclient.R

/**
 * Implementing Function1 lets an instance be passed wherever an (AuthState) -> Unit callback is
 * expected.
 */
private class ResolveForPushHandler(
    private val context: Context,
) : Function1<AuthState, Unit> {

    override fun invoke(state: AuthState) {
        // Branches follow the declaration order of AuthState
        when (state.ordinal) {
            1 -> {
                val intent = Intent("ru.vk.store.RequestIgnoreBatteryOptimizations")
                var storeActivity: ResolveInfo? = null

                val pm: PackageManager = context.packageManager
                val list: List<ResolveInfo> = pm.queryIntentActivities(
                    intent,
                    0
                )

                // associateBy keeps the last ResolveInfo for each package, so a package with
                // several matching activities maps to one.
                val packageToActivity = list.associateBy { info ->
                    info.activityInfo.packageName
                }
                // The QA store package takes precedence over the release package when both resolve
                // the action.
                storeActivity = packageToActivity["ru.vk.store.qa"]
                    ?: packageToActivity["ru.vk.store"]

                val storeComponent = storeActivity?.let {
                    ComponentName(
                        it.activityInfo.packageName,
                        it.activityInfo.name
                    )
                }

                // An explicit component sends the intent only to the chosen store. With no match,
                // the user sees an error toast and nothing is started.
                if (storeComponent != null) {
                    intent.component = storeComponent
                } else {
                    Toast.makeText(context, context.getString(R.string.error_no_store), Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                // The activity can still be missing at launch time, so ActivityNotFoundException
                // is reported with the same toast.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, context.getString(R.string.error_no_store), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            2 -> {
                StoreNavigator.openUri(
                    context,
                    "https://store-link.example/c/download",
                    ContextAction(context, 4)
                )
            }

            3 -> {
                // Prefer the QA build of the store when it is installed
                try {
                    // The returned info is discarded. This call only tests whether the QA package
                    // is installed, and NameNotFoundException selects the release store instead.
                    context.packageManager.getPackageInfo("ru.vk.store.qa", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    StoreNavigator.launchApp(context, "ru.vk.store", ContextAction(context, 2))
                    return
                }
                // Reached only when the QA package lookup succeeded.
                StoreNavigator.launchApp(context, "ru.vk.store.qa", ContextAction(context, 1))
            }

            4 -> {
                // The link carries this app's package, e.g. packageName=com.example.app for that
                // package.
                StoreNavigator.openUri(
                    context,
                    "rustore://auth/sdk_flow?packageName=${context.packageName}",
                    ContextAction(context, 3)
                )
            }

            else -> {}
        }
    }

}
