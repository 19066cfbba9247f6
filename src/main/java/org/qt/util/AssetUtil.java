/*
 * Copies files packaged in the app's assets to a storage directory and reads assets as text.
 * extractAsset and extractSplitAsset first make sure the target directory exists. They then skip
 * the copy when a file of the expected size is already there, unless told not to check. The split
 * variant joins chunk assets named with a letter suffix into one output file, and the
 * ToExternalStorage wrappers supply a path built by getExternalFilesDir_My. Byte copying goes
 * through StreamUtil.copyData, and every public method logs and returns false, zero or null
 * instead of throwing.
 */
package org.qt.util;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtil
{
    public static final String TAG = "AssetUtil";

    /**
     * Builds the app's files directory path by hand from the external storage root and the package
     * name, giving root/Android/data/package/files, without touching the filesystem.
     */
    public static String getExternalFilesDir_My( Activity a )
    {
        return
            Environment.getExternalStorageDirectory() + "/Android/data/" +
            a.getApplication().getPackageName() + "/files";
    }

    /**
     * Returns true when outPath already exists or was created along with all missing parents;
     * returns false after logging when creation fails.
     */
    private static boolean ensureDirectoryExists( String outPath )
    {
        File outPathFile = new File(outPath);
        if (!outPathFile.exists()) {
            // The trailing slash is added only for the log message and the File handed to mkdirs;
            // the existence check above used the path as given.
            if (!outPath.endsWith("/"))
                outPath += "/";
            Log.d( TAG, "Creating directory: \"" + outPath + "\"" );
            File path = new File(outPath);
            try {
                if ( !path.mkdirs() ) {
                    Log.e( TAG, "Error creating directory for: \"" + path.getPath() +
                           "\" (do I have WRITE_EXTERNAL_STORAGE permission?)");
                    // mkdirs also returns false when it creates nothing, so the path may exist
                    // anyway, for example if it was made concurrently; that case still counts as
                    // success.
                    return outPathFile.exists();
                }
            } catch ( SecurityException e ) {
                Log.e( TAG, "Security exception while creating: \"" + path.getPath() + "\", " + e );
                return false;
            } catch ( Exception e ) {
                Log.e( TAG, "Exception while creating: \"" + path.getPath() + "\", " + e );
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Copies one asset to outPath/assetName, returning true on success or when an existing file is
     * kept; with dontCheckExistingFileSize true the file is always rewritten.
     */
    public static boolean extractAsset( Activity a, String outPath, String assetName, boolean dontCheckExistingFileSize )
    {
        Log.d( TAG, "Checking asset: \"" + assetName + "\"; output path: \"" + outPath + "\"" );

        if ( !ensureDirectoryExists(outPath) ) {
            return false;
        }

        String outFile = outPath + "/" + assetName;
        File file = new File( outFile );

        try {
            // The asset is opened before the size check, so a missing asset throws IOException and
            // returns false even when an old output file exists.
            InputStream is = a.getAssets().open( assetName );
            if ( !dontCheckExistingFileSize ) {
                if ( !file.exists() ) {
                    Log.d( TAG, "....File does not exist yet, must be extracted: \"" + outFile + "\"" );
                } else {
                    // available() on the asset stream is taken as the asset length; equal sizes,
                    // e.g. 4096 and 4096, count as already extracted and nothing is written.
                    long asset_size = is.available();
                    long file_size = file.length();
                    if ( asset_size == file_size ) {
                        Log.d( TAG, "....File already exists and has the same size: " + file_size );
                        is.close();
                        return true;
                    }

                    Log.d( TAG, "....Replacing: old size: " + file_size + " new size: " + asset_size );
                }
            }
            OutputStream os = null;
            try {
                os = new FileOutputStream( file );
                StreamUtil.copyData( is, os );
                os.flush();
            } finally {
                try {
                    is.close();
                } finally {
                    if ( os != null )
                        os.close();
                }
            }
            return true;
        } catch (IOException e) {
            Log.e( TAG, "......Error extracting resource to '"+outFile+"', " + e );
            return false;
        }
    }

    /**
     * Same as extractAsset, with the directory taken from getExternalFilesDir_My.
     */
    public static boolean extractAssetToExternalStorage( Activity a, String assetName, boolean dontCheckExistingFileSize )
    {
        String outPath = getExternalFilesDir_My(a);
        return extractAsset( a, outPath, assetName, dontCheckExistingFileSize );
    }

    /**
     * Maps a chunk index to a one-letter suffix: 0 gives name.a, 25 gives name.z, and 26 or more
     * throws, so at most 26 chunks are supported.
     */
    private static String chunkName( String assetName, int index ) throws Exception
    {
        final String suffices = "abcdefghijklmnopqrstuvwxyz";
        if ( index >= suffices.length() ) {
            throw new Exception( "Assets with more than " + suffices.length() + " chunks are not supported!" );
        }
        return assetName + "." + suffices.charAt(index);
    }

    /**
     * Returns the asset's available() byte count, or 0 when it cannot be opened or read, so
     * callers treat missing and empty assets alike.
     */
    public static long assetSize( Activity a, String name )
    {
        long size = 0;
        try {
            InputStream is = a.getAssets().open( name );
            if ( is != null ) {
                try {
                    size = is.available();
                } finally {
                    is.close();
                }
            }
        } catch(IOException e) {
            size = 0;
        }
        return size;
    }

    /**
     * True when either the plain asset or its first chunk, name.a, is non-empty.
     */
    public static boolean splitAssetExists( Activity a, String name )
    {
        try {
            return assetSize(a,name)>0 || assetSize(a,chunkName(name,0))>0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds outPath/assetName from chunks name.a, name.b and so on in order, or from the plain
     * asset when no chunk exists.
     */
    public static boolean extractSplitAsset( Activity a, String outPath, String assetName, boolean dontCheckExistingFileSize )
    {
        Log.d(TAG, "Extract multi-chunk asset: " + assetName);

        File outFile = new File(outPath + "/" + assetName);
        try {
            if ( ensureDirectoryExists(outPath) ) {
                long size = 0;
                int count = 0;
                // Counts consecutive non-empty chunks and sums their sizes, and the first missing
                // or empty chunk ends the scan, so chunks after a gap are ignored; e.g. with a and
                // b present and c missing, count is 2.
                for(;;) {
                    String chunk = chunkName(assetName, count);
                    long chunkSize = assetSize(a, chunk);
                    if (chunkSize>0) {
                        count++;
                        size += chunkSize;
                    } else {
                        break;
                    }
                }
                Log.d(TAG, "....Asset has " + count + " chunks, total size=" + size + " bytes");
                // With no chunks, this delegates to extractAsset if the unsplit asset exists and
                // otherwise returns false.
                if (count == 0) {
                    // single part asset
                    if (assetSize(a, assetName)>0) {
                        return extractAsset(a, outPath, assetName, dontCheckExistingFileSize);
                    }
                    return false;
                }
                if (!dontCheckExistingFileSize) {
                    // length() is 0 for a missing file while size is positive here, so a missing
                    // output never matches and is always written.
                    if (outFile.length() == size) {
                        Log.d(TAG, "....File already exists and has the same size: " + size);
                        return true;
                    }
                }

                Log.d(TAG, "....Concatenating the chunks...");
                // FileOutputStream truncates an existing file, so content from an earlier
                // extraction is replaced rather than appended to.
                OutputStream os = new FileOutputStream(outFile);
                try {
                    for (int i=0; i<count; ++i) {
                        String chunkAsset = chunkName(assetName,i);
                        Log.d(TAG, "....Chunk #" + i + ": " + chunkAsset);
                        InputStream is = a.getAssets().open(chunkAsset);
                        try {
                            StreamUtil.copyData(is, os);
                        } finally {
                            is.close();
                        }
                    }
                    os.flush();
                } finally {
                    os.close();
                }
                Log.d(TAG, "....Success!");
                return true;
            }
        } catch (IOException e) {
            Log.e(TAG, "....I/O error extracting split resource to '" + outFile + "', " + e );
        } catch (Exception e) {
            // chunkName throws a plain Exception when a 27th chunk would be named; that and other
            // non-I/O errors land here, and every failure falls through to return false.
            Log.e(TAG, "....Error extracting split resource to '" + outFile + "', " + e );
        }

        return false;
    }

    public static boolean extractSplitAssetToExternalStorage( Activity a, String assetName, boolean dontCheckExistingFileSize )
    {
        String outPath = getExternalFilesDir_My(a);
        return extractSplitAsset( a, outPath, assetName, dontCheckExistingFileSize );
    }

    /**
     * Reads the whole asset into a byte array sized by available() with one read call and decodes
     * it with charset; returns null for an empty asset, an unknown charset or any I/O error.
     */
    public static String getAssetAsString( Activity a, String name, String charset )
    {
        try {
            InputStream is = a.getAssets().open( name );
            if ( is==null ) {
                Log.e( TAG, "....Failed to open asset: '" + name + "'" );
            } else {
                try {
                    int avail = is.available();
                    if ( avail<=0 ) {
                        Log.d( TAG, "....Asset is empty: '" + name + "'" );
                    } else {
                        byte[] buffer = new byte[avail];
                        is.read( buffer, 0, avail );
                        return new String( buffer, charset );
                    }
                } finally {
                    is.close();
                }
            }
        } catch(IOException e) {
            Log.e( TAG, "....I/O error reading asset: '" + name + "', " + e );
        } catch(Exception e) {
            Log.e( TAG, "....Error reading asset: '" + name + "', " + e );
        }
        return null;
    }

    /**
     * UTF-8 overload of the method above.
     */
    public static String getAssetAsString( Activity a, String name )
    {
        return getAssetAsString(a,name,"UTF-8");
    }
}
