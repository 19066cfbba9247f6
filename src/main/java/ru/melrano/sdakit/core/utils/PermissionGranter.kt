/*
 * Grants the dangerous runtime permissions that packages request but do not yet hold. For each
 * package it reads the requested permission names and their parallel flags from PackageInfo. It
 * keeps those whose PermissionInfo protection is dangerous and whose granted flag is clear, and
 * passes each to the injected GranterFunction, which performs the actual grant. Breadcrumbs and
 * errors are sent in every log mode, while console and repository logging happen only under
 * LOG_ALWAYS. Failures are caught and logged rather than thrown, either per permission or per
 * package.
 */
package ru.melrano.sdakit.core.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo

import kotlin.math.min

import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * A helper class to grant dangerous runtime permissions requested by packages.
 */
@Suppress("TooGenericExceptionCaught")
class PermissionGranter(
    private val packageManager: PackageManager,
    loggerFactory: LoggerFactory,
    private val granterFunction:GranterFunction
) {
    /**
     * Every message in this class carries this tag, passed through prepareTag.
     */
    private val logger = loggerFactory.get("PermissionGranter")

    /**
     * Grants requested dangerous runtime permissions
     * to collection of the applications, which are package names, see [appIds].
     */
    fun grantRuntimePermissions(appIds:Set<String>) {
        val message = "grantRuntimePermissions for $appIds"
        // The breadcrumb is sent before the mode check, so it is recorded even when other logging
        // is off.
        logger.logInternals.sendBreadcrumb(message, null)
        val logInternals = logger.logInternals
        val tag = logger.tag
        if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            logInternals.coreLogger.i(logInternals.prepareTag(tag), message, null)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
        // The single-package overload catches every Throwable, so one failing package does not
        // stop the rest.
        appIds.forEach { appId ->
            grantRuntimePermissions(appId)
        }
    }

    /**
     * Grants requested dangerous runtime permissions
     * to application, which package name is defined as [appId].
     */
    fun grantRuntimePermissions(appId:String) {
        val logInternals = logger.logInternals
        val tag = logger.tag
        if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            val message = "grantRuntimePermissions for $appId"
            logInternals.coreLogger.v(logInternals.prepareTag(tag), message, null)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
        try {
            // An unknown package throws NameNotFoundException here, which reaches the outer catch
            // and is reported as an error.
            val packageInfo = packageManager.getPackageInfo(appId, PackageManager.GET_PERMISSIONS)
            val requestedPermissions = packageInfo?.requestedPermissions
            val requestedPermissionsFlags = packageInfo?.requestedPermissionsFlags
            if (requestedPermissions != null &&
                requestedPermissionsFlags != null)
            {
                // Index i of the flags describes permission i; the minimum keeps both arrays in
                // bounds, e.g. 5 names and 4 flags checks only the first 4.
                val permissionsCount = min(requestedPermissions.size,
                    requestedPermissionsFlags.size)

                for (permissionIndex in 0 until permissionsCount) {
                    val permissionName = requestedPermissions[permissionIndex]
                    val permissionFlag = requestedPermissionsFlags[permissionIndex]

                    // A permission name with no PermissionInfo is logged as a warning and skipped
                    // with continue, so the remaining permissions are still processed.
                    val permissionInfo = try {
                        packageManager.getPermissionInfo(permissionName, PackageManager.GET_META_DATA)
                    } catch (e: PackageManager.NameNotFoundException) {
                        val message = "Unknown permission ($permissionName) for app: $appId"
                        logger.logInternals.sendBreadcrumb(message, null)
                        if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                            logInternals.coreLogger.w(logInternals.prepareTag(tag), message, null)
                            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
                        }
                        continue
                    }

                    // Permissions at any other protection level are left alone.
                    if (permissionInfo.protection == PermissionInfo.PROTECTION_DANGEROUS) {
                        // The flags reflect the state when packageInfo was read; a set granted bit
                        // skips the grant.
                        val requestedPermissionGranted =
                            (permissionFlag and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0

                        if (!requestedPermissionGranted) {
                            try {
                                // Each permission is passed alone although GranterFunction accepts
                                // several; a throw is logged as a warning and the loop moves on.
                                granterFunction.grant(appId, permissionName)
                            } catch (e: Throwable) {
                                val message = "Can not grant permission ($permissionName) for app: $appId"
                                logger.logInternals.sendBreadcrumb(message, e)
                                if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                                    logInternals.coreLogger.w(logInternals.prepareTag(tag), message, e)
                                    logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e:Throwable) {
            // Catches anything from the package lookup onward and reports it through sendError
            // instead of a breadcrumb.
            val message = "Can not grant runtime permissions for package $appId"
            logger.logInternals.sendError(message, e)
            if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                logInternals.coreLogger.e(logInternals.prepareTag(tag), message, e)
                logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
            }
        }
    }

    /**
     * Performs runtime permission granting.
     */
    fun interface GranterFunction {
        /**
         * Called once per missing dangerous permission, with one name in permissions; the
         * PackageManager.grantRuntimePermissions(appId, vararg) extension has the same parameter
         * shape.
         */
        fun grant(appId: String, vararg permissions: String)
    }
}
