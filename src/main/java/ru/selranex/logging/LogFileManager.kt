/*
 * Gathers the app's log files from the directories stored in shared preferences, or from the cache
 * directory as a fallback, and merges them into one text file headed by device and build details.
 * It then zips the result with DesktopUtils.zipFiles. prepareLogsArchive is the entry point: it
 * names the zip and calls collectLogFiles. collectLogFiles globs both directories, writes the
 * combined log and appends the cache's app.log and debug.log, after which the list is capped and
 * archived. Every stage catches exceptions and logs them, returning null, false, an empty list or
 * the fallback result instead of throwing. cleanupOldArchives is separate and prunes earlier zips
 * in the cache directory.
 */
package ru.selranex.logging

import android.content.Context
import android.os.Build
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.selranex.androidhelpers.DesktopUtils
import ru.selranex.androidhelpers.SharedPreferencesHelper

@Suppress("TooGenericExceptionCaught")
class LogFileManager(
    private val context: Context
    ) {
    
    companion object {
        private const val TAG = "Grym/LogFileManager"
        /**
         * Upper bound on the paths handed to the zip. It only trims when the fallback lists many
         * cache files, because the primary path yields at most four paths (combined log, technical
         * info, app.log, debug.log).
         */
        private const val MAX_FILES_TO_ARCHIVE = 200
        /**
         * Per-source cap in the combined log: only the last 5 MB of a larger file is copied, see
         * writeTail.
         */
        private const val COMBINED_MAX_BYTES_PER_FILE = 5L * 1024 * 1024 // 5 MB
        private val UTF8 = Charsets.UTF_8
    }

    /**
     * Appends the absolute paths of app.log and debug.log from the cache directory when they
     * exist. The list is changed in place, and a failure keeps whatever was added before it.
     */
    private fun addMainLogFiles(logFiles: MutableList<String>) {
        try {
            val cacheDir = context.cacheDir

            val mainLogFile = File(cacheDir, "app.log")
            if (mainLogFile.exists()) {
                logFiles.add(mainLogFile.absolutePath)
                Log.d(TAG, "Added main log file: ${mainLogFile.name}")
            }

            val debugLogFile = File(cacheDir, "debug.log")
            if (debugLogFile.exists()) {
                logFiles.add(debugLogFile.absolutePath)
                Log.d(TAG, "Added debug log file: ${debugLogFile.name}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error adding main log files", e)
        }
    }

    /**
     * Header text used at the top of the combined log and in the technical info file: fixed build
     * lines, package, OS release, device and the current local time, one per line, ending with a
     * separator line and a trailing newline.
     */
    private fun buildAppInfo(): String {
        val trigger = "Push Notification"
        val buildInfo = "App Version: 7.23.0.619.29"
        val versionCode = "App Version Code: 282000619"
        val packageName = "App Package: ${context.packageName}"
        val androidVersion = "Android Version: ${Build.VERSION.RELEASE}"
        val deviceModel = "Device Model: ${Build.MODEL}"
        val deviceManufacturer = "Device Manufacturer: ${Build.MANUFACTURER}"
        val reportTime = "Report Time: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())}"
        val triggerSource = "Log Upload Trigger: $trigger"
        val separator = "=========================================="
        return listOf(buildInfo, versionCode, packageName, androidVersion, deviceModel, deviceManufacturer, reportTime, triggerSource, separator)
            .joinToString("\n") + "\n"
    }

    /**
     * Returns the combined log path first, then the technical info file if nothing matched, then
     * app.log and debug.log. An empty LogDirectory preference or any exception switches to
     * collectLogFilesFallback, which returns raw paths instead of a combined log.
     */
    private fun collectLogFiles(): List<String> {
        return try {
            Log.d(TAG, "Collecting log files using SharedPreferences paths...")
            val prefs = SharedPreferencesHelper.getQAndroidSharedPreference(context)
            val logDirectory = prefs.getString("LogDirectory", "") ?: ""
            val cacheDirectory = prefs.getString("CacheDirectory", "") ?: ""
            // Patterns overlap: "2gis_x.txt" matches both "2gis_*.txt" and "*.txt", so one file
            // can be found more than once; it is written into the combined log once.
            val filePatterns = listOf("2gis_*.txt", "2gis_*.gz", "2gis_*.zip", "*.log", "*.txt", "*.txt.*")
            if (logDirectory.isEmpty()) {
                Log.w(TAG, "Log directory not found in SharedPreferences, using fallback")
                return collectLogFilesFallback()
            }
            val resultFiles = mutableListOf<String>()
            val logFilesFound = mutableListOf<File>()
            val logDir = File(logDirectory)
            if (logDir.isDirectory) {
                for (pattern in filePatterns) {
                    findFilesByPattern(logDir, pattern, logFilesFound)
                }
                Log.d(TAG, "Found ${logFilesFound.size} log files in directory")
            } else {
                Log.w(TAG, "Log directory does not exist: $logDirectory")
            }
            // The cache directory from preferences is optional. Its matches go into the same list,
            // so the count logged below includes those from the log directory.
            if (cacheDirectory.isNotEmpty()) {
                val cacheDir = File(cacheDirectory)
                if (cacheDir.isDirectory) {
                    for (pattern in filePatterns) {
                        findFilesByPattern(cacheDir, pattern, logFilesFound)
                    }
                    Log.i(TAG, "Found ${logFilesFound.size} files after checking cache directory")
                }
            }
            // Written even when nothing matched, in which case it holds only the header.
            val combinedLogFile = File(context.cacheDir, "${getArchiveName()}.txt")
            writeCombinedLog(combinedLogFile, logFilesFound.distinct())
            resultFiles.add(combinedLogFile.absolutePath)
            // Checked after writing, so an empty search still yields the header-only combined log
            // plus a separate technical info file.
            if (logFilesFound.isEmpty()) {
                Log.w(TAG, "No existing log files found, creating technical info only...")
                val techInfoFile = createTechnicalInfoFile(context.cacheDir.absolutePath, buildAppInfo())
                if (techInfoFile != null) {
                    resultFiles.add(techInfoFile)
                }
            }
            addMainLogFiles(resultFiles)
            // Keep only the first path for each file name.
            val seenNames = HashSet<String>()
            // HashSet.add returns false for a name already seen, so later entries with that name
            // drop out while the order is kept.
            resultFiles.filter { path -> seenNames.add(File(path).name) }
        } catch (e: Exception) {
            Log.e(TAG, "Error collecting log files from SharedPreferences", e)
            collectLogFilesFallback()
        }
    }

    /**
     * Lists matching files directly from the app cache directory without merging them, skipping
     * this class's own outputs by their prefix. Unlike findFilesByPattern, it keeps zero-length
     * files.
     */
    private fun collectLogFilesFallback(): List<String> {
        val logFiles = mutableListOf<String>()
        try {
            val cacheDir = context.cacheDir
            Log.d(TAG, "Checking cache directory: ${cacheDir.absolutePath}")
            if (cacheDir.isDirectory) {
                // Fallback file pattern when the SharedPreferences log path is unavailable.
                val cacheFiles = cacheDir.listFiles { file ->
                    val name = file.name
                    // The last rule accepts rotated names such as debug.txt.3 but not
                    // debug.txt.old.
                    file.isFile && !name.startsWith("2gis_logs_") && (
                        name.startsWith("2gis_") ||
                            name.endsWith(".log") ||
                            name.endsWith(".gz") ||
                            name.endsWith(".txt") ||
                            name.matches(Regex(".*\\.txt\\.\\d+$"))
                    )
                }
                cacheFiles?.forEach { file ->
                    logFiles.add(file.absolutePath)
                    Log.d(TAG, "Found fallback log file: ${file.name} (${file.length()} bytes)")
                }
            }
            // app.log and debug.log already pass the .log rule above, so their paths can appear
            // twice here; prepareLogsArchive removes the repeats with distinct().
            addMainLogFiles(logFiles)
        } catch (e: Exception) {
            Log.e(TAG, "Error in manual log file collection", e)
        }
        return logFiles
    }

    /**
     * Returns true only when zipFiles reports success and the archive exists with non-zero length.
     * Any exception is logged and gives false.
     */
    private fun createLogArchive(logFiles: List<String>, archivePath: String): Boolean {
        return try {
            // Archive path has already .zip extension
            val success = DesktopUtils.zipFiles(logFiles.toTypedArray(), archivePath)
            if (!success) {
                Log.e(TAG, "Failed to create zip archive")
                return false
            }
            val archive = File(archivePath)
            val created = archive.exists() && archive.length() > 0
            if (created) {
                Log.i(TAG, "Archive created successfully, size: ${archive.length()} bytes")
            }
            created
        } catch (e: Exception) {
            Log.e(TAG, "Error creating log archive", e)
            false
        }
    }

    /**
     * Writes the header text to a file named with the minute timestamp and the model (spaces
     * turned into underscores) and returns its absolute path, or null if writing fails. A second
     * call in the same minute overwrites the same file.
     */
    private fun createTechnicalInfoFile(targetDir: String, appInfo: String): String? {
        return try {
            val timestamp = SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(Date())
            val deviceModel = Build.MODEL.replace(" ", "_")
            val fileName = "2gis_attach_push_${timestamp}_$deviceModel.txt"
            val file = File(targetDir, fileName)
            file.bufferedWriter(UTF8).use { w ->
                w.write(appInfo)
            }
            Log.i(TAG, "Created technical info file: ${file.absolutePath}")
            file.absolutePath
        } catch (e: Exception) {
            Log.e(TAG, "Error creating technical info file", e)
            null
        }
    }

    /**
     * Non-recursive. Zero-length files and this class's own archives and combined logs
     * ("2gis_logs_*") are skipped, and a null listing, such as an unreadable directory, adds
     * nothing.
     */
    private fun findFilesByPattern(directory: File, pattern: String, resultList: MutableList<File>) {
        try {
            val regex = globToRegex(pattern)
            val matchedFiles = directory.listFiles { file ->
                file.isFile && !file.name.startsWith("2gis_logs_") && regex.matches(file.name)
            }

            matchedFiles?.forEach { file ->
                if (file.length() > 0) {
                    resultList.add(file)
                    Log.d(TAG, "Found log file by pattern '$pattern': ${file.name} (${file.length()} bytes)")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error finding files by pattern '$pattern'", e)
        }
    }

    /**
     * Shared stem for the zip and the combined text log. The timestamp has minute resolution, so
     * two runs in the same minute produce the same name and the later one overwrites.
     */
    private fun getArchiveName(): String {
        val timestamp = SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(Date())
        val deviceModel = Build.MODEL.replace(" ", "_")
        return listOf("2gis_logs_", timestamp, "_", deviceModel).joinToString("")
    }

    /**
     * Builds an anchored regex from a glob: * becomes .*, ? becomes one character, and regex
     * metacharacters are escaped. For example, *.txt.* becomes ^.*\.txt\..*$, which matches
     * app.txt.1 but not app.txt.
     */
    private fun globToRegex(glob: String): Regex {
        val sb = StringBuilder()
        for (c in glob) {
            when (c) {
                '*' -> sb.append(".*")
                '?' -> sb.append('.')
                '.', '^', '$', '|', '(', ')', '[', ']', '{', '}', '+', '\\' -> {
                    sb.append('\\').append(c)
                }

                else -> sb.append(c)
            }
        }
        return Regex("^$sb$")
    }

    /**
     * The header is written first with a truncating writer, then the file is reopened in append
     * mode for the sources, ordered oldest modification first. Each source gets a banner with its
     * name, followed by at most its last COMBINED_MAX_BYTES_PER_FILE bytes.
     */
    private fun writeCombinedLog(target: File, files: List<File>) {
        val info = buildAppInfo()
        target.bufferedWriter(UTF8).use { w ->
            w.write(info)
            w.newLine(); w.newLine()
        }
        val sorted = files.sortedBy { it.lastModified() }
        BufferedWriter(OutputStreamWriter(FileOutputStream(target, true), UTF8)).use { w ->
            for (f in sorted) {
                // Re-checked because a file may have been deleted or emptied since it was listed.
                if (!f.isFile || f.length() <= 0) continue
                w.write("==============================================================================")
                w.newLine()
                w.write("filename: ${f.name}")
                w.newLine()
                w.write("==============================================================================")
                w.newLine()
                writeTail(f, w, COMBINED_MAX_BYTES_PER_FILE)
                w.newLine(); w.newLine()
            }
        }
        Log.d(TAG, "Created combined log file: ${target.absolutePath}")
    }

    /**
     * Skips the head of files larger than maxBytes before reading lines, so the first copied line
     * may start mid-line. For a 7 MB file and a 5 MB cap, 2 MB are skipped. skip can move less
     * than asked, hence the loop, which stops if skip reports no progress. Lines are re-emitted
     * with \n, so original line endings are normalized.
     */
    private fun writeTail(src: File, out: Writer, maxBytes: Long) {
        val size = src.length()
        FileInputStream(src).use { input ->
            if (size > maxBytes) {
                var toSkip = size - maxBytes
                while (toSkip > 0) {
                    val skipped = input.skip(toSkip)
                    if (skipped <= 0) break
                    toSkip -= skipped
                }
            }
            input.bufferedReader(UTF8).useLines { lines ->
                lines.forEach { line ->
                    out.write(line)
                    out.write("\n")
                }
            }
        }
    }

    /**
     * Deletes every zip in the cache with the archive prefix except the five most recently
     * modified; with five or fewer, nothing is deleted. Failed deletions are ignored.
     */
    fun cleanupOldArchives() {
        try {
            val cacheDir = context.cacheDir
            val archiveFiles = cacheDir.listFiles { file ->
                file.isFile && file.name.startsWith("2gis_logs_") && file.name.endsWith(".zip")
            }
            if (archiveFiles != null) {
                val sortedFiles = archiveFiles.sortedBy { it.lastModified() }
                val filesToDelete = sortedFiles.dropLast(5) // Keep the 5 newest
                for (file in filesToDelete) {
                    if (file.delete()) {
                        Log.d(TAG, "Deleted old archive: ${file.name}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error cleaning up old archives", e)
        }
    }

    /**
     * Returns the zip's absolute path, or null when no paths are collected, zipping fails or
     * anything throws. distinct drops repeated paths, which the fallback list can contain, and
     * take caps the count at MAX_FILES_TO_ARCHIVE.
     */
    fun prepareLogsArchive(): String? {
        return try {
            Log.i(TAG, "Starting logs preparation...")
            val zipFilePath = File(
                context.cacheDir, 
                "${getArchiveName()}.zip"
            ).absolutePath
            val logFiles = collectLogFiles().distinct().take(MAX_FILES_TO_ARCHIVE)
            if (logFiles.isEmpty()) {
                Log.w(TAG, "No log files found")
                return null
            }
            Log.i(TAG, "Found ${logFiles.size} log files to archive")
            val archiveCreated = createLogArchive(logFiles, zipFilePath)
            if (archiveCreated) {
                Log.i(TAG, "Log archive created successfully: $zipFilePath")
                zipFilePath
            } else {
                Log.e(TAG, "Failed to create log archive")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error preparing logs archive", e)
            null
        }
    }
}
