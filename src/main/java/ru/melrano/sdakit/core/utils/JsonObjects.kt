package ru.melrano.sdakit.core.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * Utility method to compare two JSON documents.
 *
 * @param other object to compare with.
 */
fun JSONArray.isSame(other: Any): Boolean = JSONObjectUtil.isSame(this, other)

/**
 * Utility method to compare two JSON documents.
 *
 * @param other object to compare with.
 */
fun JSONObject.isSame(other: Any): Boolean = JSONObjectUtil.isSame(this, other)
