/*
 * Lets an implementer receive an integer progress value through one method.
 */
package ru.selranex.qsdk

interface IProgressRemoteViews {
    fun setProgress(progress: Int)
}
