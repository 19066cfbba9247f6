/*
 * Callback that draws a splash image onto a canvas of the given width and height.
 */
package org.qt.util;

import android.graphics.Canvas;

public interface SplashScreenPainter {
    abstract void DrawSplash(Canvas cv, int width, int height);
}
