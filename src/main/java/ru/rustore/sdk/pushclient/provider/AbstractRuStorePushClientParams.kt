/*
 * Base class whose constructor takes a Context but does not keep it as a property.
 */
package ru.rustore.sdk.pushclient.provider

import android.content.Context

abstract class AbstractRuStorePushClientParams(context: Context)
