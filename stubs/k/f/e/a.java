/*
 * Stand-in for RxHttp's cookie store (called here as k.f.e.a; RxHttp is not served): an OkHttp
 * cookie jar that keeps each host's cookies in a file of the folder it is given.
 */
package k.f.e;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps a host's cookies as lines of a file named after the host; each save rewrites it with the
 * stored unexpired cookies whose names the response lacks, then the new ones.
 */
public class a implements CookieJar {
    private final File dir;

    public a(File dir) {
        this.dir = dir;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : loadForRequest(url)) {
            if (!contains(cookies, cookie.name())) lines.add(cookie.toString());
        }
        for (Cookie cookie : cookies) lines.add(cookie.toString());
        try {
            dir.mkdirs();
            Files.write(file(url).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        File file = file(url);
        if (!file.exists()) return cookies;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cookies;
    }

    private static boolean contains(List<Cookie> cookies, String name) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(name)) return true;
        }
        return false;
    }

    private File file(HttpUrl url) {
        return new File(dir, url.host());
    }
}
