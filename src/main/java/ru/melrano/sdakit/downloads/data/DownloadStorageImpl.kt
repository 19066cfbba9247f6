package ru.melrano.sdakit.downloads.data

import java.io.File

internal class DownloadStorageImpl(private val root: File) : DownloadStorage {

    override fun getFile(relativePath: String): File = File(root, relativePath)
}
