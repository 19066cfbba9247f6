/*
 * Toggles immersive mode through decorView system UI flags and shows or hides the status bar.
 * Below API R it uses the FLAG_FULLSCREEN window flag, and from R on it uses
 * WindowInsetsController.
 */
package ru.melrano.sdakit.core.utils

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

fun Window.enterImmersiveMode() {
    // Only the immersive bit is set or cleared here; the or and and-not masks keep all other
    // visibility flags.
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE
}

fun Window.exitImmersiveMode() {
    decorView.systemUiVisibility =
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE.inv()
}

fun Window.hideSystemStatusBar() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        // On R and later the controller can be null, and then nothing changes.
        val windowInsetsController: WindowInsetsController? = decorView.windowInsetsController
        windowInsetsController?.hide(WindowInsets.Type.statusBars())
    }
}

fun Window.showSystemStatusBar() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        val windowInsetsController: WindowInsetsController? = decorView.windowInsetsController
        windowInsetsController?.show(WindowInsets.Type.statusBars())
    }
}
