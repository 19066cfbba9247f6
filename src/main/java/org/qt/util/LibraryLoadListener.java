/*
 * Callback reporting library loading progress as loaded count against total.
 */
package org.qt.util;

public interface LibraryLoadListener
{
    void onProgress( int numLoaded, int numTotal, String lastLoadedName );
}
