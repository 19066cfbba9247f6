package ru.tordabex.mobile.core.assistantb2c.models.data

import java.io.ByteArrayOutputStream

/** A ready multipart body: its content type (with the boundary) and its bytes. */
class MultipartOutput private constructor(
    val contentType: String,
    val output: ByteArrayOutputStream,
) {
    companion object {
        fun simpleOutput(contentType: String, output: ByteArrayOutputStream): MultipartOutput =
            MultipartOutput(contentType, output)
    }
}
