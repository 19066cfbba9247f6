package ru.melrano.sdakit.downloads.data

/**
 * The names of the files that make up one operation's resources.
 */
data class FileNameTemplates(
    val fileNames: List<String>
)
