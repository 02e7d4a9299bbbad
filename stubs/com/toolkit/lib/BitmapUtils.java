/*
 * Stand-in for the toolkit's BitmapUtils (com.toolkit.lib, not served): writes a bitmap as an
 * image file and merges two bitmaps.
 */
package com.toolkit.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Writes the bitmap as a PNG file in the folder and returns its path, or null when that fails. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /** A copy of the first bitmap with the second drawn over it at the first one's size. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        Bitmap merged = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(merged).drawBitmap(foreground, null, new Rect(0, 0, merged.getWidth(), merged.getHeight()), null);
        return merged;
    }
}
