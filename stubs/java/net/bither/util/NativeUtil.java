/*
 * Stand-in for bither's NativeUtil (a JNI libjpeg compressor): writes the bitmap as a JPEG with
 * Bitmap.compress.
 */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    /** optimize (libjpeg's Huffman optimisation) has no counterpart in Bitmap.compress. */
    public static void compressBitmap(Bitmap bitmap, int quality, String filePath, boolean optimize) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
