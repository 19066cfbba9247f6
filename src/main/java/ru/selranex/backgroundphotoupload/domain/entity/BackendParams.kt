package ru.selranex.backgroundphotoupload.domain.entity

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/** The FileKeeper backend settings the core hands in as JSON. */
data class BackendParams(
    @SerializedName("url")
    val url: String?,
    @SerializedName("apiKey")
    val apiKey: String?,
)

/** Throws JsonParseException when the text is no JSON object. */
fun backendParamsFromJson(json: String): BackendParams =
    Gson().fromJson(json, BackendParams::class.java)
        ?: throw JsonParseException("Empty backend params")
