/*
 * Sends a log archive file to a configured URL as a multipart/form-data POST and reports whether
 * the server accepted it. uploadLogs first checks that the file exists, then gets a connection
 * from setupConnection, which sets the headers, the user agent from buildUserAgent and an optional
 * bearer token. It writes the text fields through addFormField, then the zip part, then the
 * closing boundary. A 2xx response deletes the archive and returns true; any other outcome returns
 * false.
 */
package ru.selranex.logging

import android.os.Build
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.selranex.qsdk.UserInfoProvider

class FeedbackApiService internal constructor(private val userInfo: UserInfoProvider, internal val uploadUrl: String) {

    companion object {
        private const val TAG = "Grym/FeedbackApiService"
        private const val CONNECTION_TIMEOUT = 30_000
        private const val READ_TIMEOUT = 60_000
        /**
         * Must match the boundary declared in the Content-Type header; every part in the body
         * starts with "--" plus this value.
         */
        private const val BOUNDARY: String = "MapAppB46825FA255840D6A0241DB3FDB16917"
        private const val FILE_FIELD_NAME = "file[]"
    }

    /**
     * Returns false when the file is missing, on a non-2xx status or on any exception, so callers
     * get only a yes or no answer.
     */
    suspend fun uploadLogs(archivePath: String): Boolean = withContext(Dispatchers.Default) {
        try {
            Log.i(TAG, "Starting logs upload: $archivePath")
            
            val file = File(archivePath)
            if (!file.exists()) {
                Log.e(TAG, "Archive file doesn't exist: $archivePath")
                return@withContext false
            }

            Log.i(TAG, "Upload URL: $uploadUrl")

            val connection = setupConnection(uploadUrl)
            // The finally block disconnects on every path after the connection exists, including
            // when writing the body throws.
            try {
            val outputStream = connection.outputStream

            // Closing the stream at the end of use finishes the request body before the response
            // code is read.
            outputStream.use {
                addFormField(outputStream, "special[product]", "mobile")
                addFormField(outputStream, "type", "product")
                addFormField(outputStream, "useJson", "true")
                addFormField(outputStream, "sourceUrl", "v4android.example")
                addFormField(outputStream, "message", "Automatic log upload via push notification on ${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}")
                addFormField(outputStream, "rawParams[type]", "logs_on_push")
                addFormField(outputStream, "rawParams[OS]", "android")
                addFormField(outputStream, "special[versionShell]", "7.23.0.619.29")
                addFormField(outputStream, "special[versionOS]", "Android ${Build.VERSION.RELEASE}")

                // The file part header takes the archive's own file name and declares zip content,
                // followed by the blank line that separates headers from bytes.
                val fileHeader = "--" + BOUNDARY + "\r\n" +
                        "Content-Disposition: form-data; name=\"" + FILE_FIELD_NAME + "\"; filename=\"" + file.name + "\"\r\n" +
                        "Content-Type: application/zip\r\n" +
                        "\r\n"

                outputStream.write(fileHeader.toByteArray())

                FileInputStream(file).use { input ->
                    input.copyTo(outputStream)
                }

                // The leading CRLF ends the file bytes, and the trailing "--" after the boundary
                // marks the end of the whole multipart body.
                val fileFooter = "\r\n--" + BOUNDARY + "--\r\n"
                outputStream.write(fileFooter.toByteArray())
                outputStream.flush()
            }

            // Reading the response code waits for the server, so READ_TIMEOUT bounds this step.
            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage
            
            Log.i(TAG, "Upload response: $responseCode $responseMessage")

            // For example, 201 counts as success, while 302 or 500 goes to the failure branch.
            val success = responseCode in 200..299

            if (success) {
                Log.i(TAG, "Logs uploaded successfully")
                // If the delete fails, nothing is logged and the result stays true.
                if (file.delete()) {
                    Log.d(TAG, "Archive file deleted: $archivePath")
                }
            } else {
                Log.e(TAG, "Upload failed with response: $responseCode $responseMessage")
                // This has its own try, so an error while reading the error body is only logged
                // and the method still returns false.
                try {
                    val errorStream = connection.errorStream
                    if (errorStream != null) {
                        val errorResponse = BufferedReader(InputStreamReader(errorStream, Charsets.UTF_8)).use { reader ->
                            reader.readText()
                        }
                        Log.e(TAG, "Error response body: $errorResponse")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error reading error response", e)
                }
            }

            success
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error uploading logs", e)
            false
        }
    }

    /**
     * Only configures the request here; the network connection opens when the output stream is
     * first requested.
     */
    private fun setupConnection(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection

        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.doInput = true
        connection.useCaches = false
        connection.connectTimeout = CONNECTION_TIMEOUT
        connection.readTimeout = READ_TIMEOUT
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$BOUNDARY")
        connection.setRequestProperty("User-Agent", buildUserAgent())
        connection.setRequestProperty("Accept", "application/json")

        // Without a token, no Authorization header is sent.
        userInfo.token?.let {
            connection.setRequestProperty("Authorization", "Bearer $it")
        }

        return connection
    }

    private fun buildUserAgent(): String {
        val osVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        // The built string is used only when the provider gives no user agent.
        return userInfo.userAgent ?: "MapApp/unknown (Android $osVersion; $deviceModel)"
    }

    /**
     * For name "type" and value "product" this writes the delimiter line, Content-Disposition with
     * name="type", a blank line, then "product" and CRLF.
     */
    private fun addFormField(outputStream: OutputStream, name: String, value: String) {
        val formField = "--" + BOUNDARY + "\r\n" + "Content-Disposition: form-data; name=\"" + name + "\"\r\n" + "\r\n" + value + "\r\n"
        outputStream.write(formField.toByteArray())
    }
}
