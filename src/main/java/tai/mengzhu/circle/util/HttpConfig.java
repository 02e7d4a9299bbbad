/*
 * Builds an OkHttpClient with a cookie jar stored under RxHttpCookie in the external cache
 * directory and 10-second timeouts, hands it to o.m, then passes an RxHttpCache directory, 100000L
 * and REQUEST_NETWORK_FAILED_READ_CACHE to k.e_2.h.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.f.i.o;

import okhttp3.OkHttpClient;

public class HttpConfig {
    public static void init(Application application) {
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new k.f.e.a(cookieDir));

        // Timeouts are set on the builder before build(), so the client passed to o.m carries
        // them.
        builder.connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS);

        o.m(builder.build());
        o.p(true, true);

        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        k.e_2.h(cacheDir, 100000L, k.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);

        k.e_2.j("time");
    }
}
