/*
 * Byte-stream copying helpers: copyData pumps an input stream into an output stream until end of
 * stream, and copyFile wraps it with file streams that it opens and closes itself.
 */
package org.qt.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil
{
    static public void copyData( InputStream is, OutputStream os ) throws IOException
    {
        // 256 KiB buffer; each pass writes exactly the count read, and neither stream is closed
        // here.
        byte[] buf = new byte[0x40000];
        for (;;) {
            int sz = is.read(buf);
            if ( sz==-1 )
                break;
            os.write( buf, 0, sz );
        }
    }

    static public void copyFile( File from, File to ) throws IOException
    {
        InputStream is = new FileInputStream(from);
        try {
            OutputStream os = new FileOutputStream(to);
            try {
                copyData( is, os );
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }
}
