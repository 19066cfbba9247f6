package ru.melrano.sdakit.downloads.data

import java.io.File

/**
 * A directory that downloaded files are kept in.
 */
interface DownloadStorage {

    /**
     * The file kept under [relativePath]; it exists only once something has been downloaded there.
     */
    fun getFile(relativePath: String): File
}
