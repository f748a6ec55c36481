// Stand-in for OkGo 3's persistent cookie store (com.lzy.okgo.cookie.store.SPCookieStore): keeps the cookies the
// server sets in SharedPreferences, so that they outlive an app restart.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {
    private static final String COOKIES = "cookies";
    private final SharedPreferences prefs;
    private final List<Cookie> cookies = new ArrayList<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (String line : prefs.getStringSet(COOKIES, new HashSet<String>())) {
            // each line is the cookie's origin, a tab, and the cookie as a Set-Cookie value
            String[] parts = line.split("\t", 2);
            Cookie cookie = Cookie.parse(HttpUrl.parse(parts[0]), parts[1]);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
        }
    }

    /** Keeps the cookies, each replacing the one of the same name, domain and path, and writes them all out. */
    public synchronized void saveCookie(List<Cookie> list) {
        for (Cookie c : list) {
            for (int i = cookies.size() - 1; i >= 0; i--) {
                Cookie o = cookies.get(i);
                if (o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path())) cookies.remove(i);
            }
            cookies.add(c);
        }
        Set<String> lines = new HashSet<>();
        for (Cookie c : cookies) lines.add((c.secure() ? "https://" : "http://") + c.domain() + "/\t" + c);
        prefs.edit().putStringSet(COOKIES, lines).apply();
    }

    /** The kept cookies that go with a request to this URL. */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : cookies) if (c.matches(url)) out.add(c);
        return out;
    }
}
