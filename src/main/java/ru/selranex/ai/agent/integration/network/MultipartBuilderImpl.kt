/*
 * Wraps the given bytes as a one-part multipart/form-data body under the field "file", with a
 * generated ".jpeg" file name. It then serialises the whole body into a new ByteArrayOutputStream.
 * The result pairs that stream with the body's content type, which includes the boundary.
 */
package ru.selranex.ai.agent.integration.network

import ru.tordabex.mobile.core.assistantb2c.sdk.multipart.MultipartBuilder
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import ru.tordabex.mobile.core.assistantb2c.models.data.MultipartOutput

class MultipartBuilderImpl : MultipartBuilder {

    private fun generateTempPhotoFileName(): String {
        val prefix = "Example-AI-Photo-"
        // The quoted 'IMG' is a literal, followed by the date as yyyyMMdd and the time as HHmmss
        // in the default time zone, each after an underscore. The timestamp is to the second.
        val timeStamp =
            SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.US).format(
                Date(System.currentTimeMillis())
            )
        return prefix + timeStamp
    }

    override fun toMultipartOutput(inputStream: ByteArrayOutputStream, contentType: String?): MultipartOutput {
        val fileName = generateTempPhotoFileName()
        val multipartBody =
            MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addPart(
                    MultipartBody.Part.createFormData(
                        "file",
                        fileName + ".jpeg",
                        inputStream.toByteArray().toRequestBody(contentType?.toMediaType())
                    )
                ).build()
        val buffer = Buffer()
        multipartBody.writeTo(buffer)
        val outputStream = ByteArrayOutputStream()
        buffer.copyTo(outputStream)
        // The content type is taken from the same body that was written, so its boundary matches
        // the serialised bytes.
        return MultipartOutput.simpleOutput(multipartBody.contentType().toString(), outputStream)
    }
}
