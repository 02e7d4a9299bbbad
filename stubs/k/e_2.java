/*
 * Stand-in for RxHttp's cache settings (called here as k.e_2; RxHttp is not served): keeps the
 * cache folder, size and mode and the parameters left out of cache keys.
 */
package k;

import java.io.File;

import k.f.b.b;

public final class e_2 {
    private static File cacheDir;
    private static long maxSize;
    private static b cacheMode;
    private static String[] excludeCacheKeys = new String[0];

    /** setCache(dir, maxSize, mode) */
    public static void h(File dir, long size, b mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    /** setExcludeCacheKeys(keys) */
    public static void j(String... keys) {
        excludeCacheKeys = keys;
    }
}
