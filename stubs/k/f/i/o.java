/*
 * Stand-in for RxHttp's plugin settings (RxHttpPlugins, called here as k.f.i.o; RxHttp is not
 * served): keeps the OkHttp client and the debug switches that HttpConfig sets.
 */
package k.f.i;

import okhttp3.OkHttpClient;

public final class o {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    /** init(client) */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** setDebug(debug, segmentPrint) */
    public static void p(boolean isDebug, boolean isSegmentPrint) {
        debug = isDebug;
        segmentPrint = isSegmentPrint;
    }
}
