package ru.tordabex.mobile.core.assistantb2c.sdk.multipart

import java.io.ByteArrayOutputStream
import ru.tordabex.mobile.core.assistantb2c.models.data.MultipartOutput

/** Assistant SDK hook that turns an image the user picked into a multipart upload body. */
interface MultipartBuilder {
    fun toMultipartOutput(inputStream: ByteArrayOutputStream, contentType: String?): MultipartOutput
}
