/*
 * Application subclass that stores itself in a static field during onCreate and sets up OkGo with
 * an OkHttp client whose cookie jar is backed by SPCookieStore.
 */
package com.dortelor.quduixiang;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;

import okhttp3.OkHttpClient;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        // Null until onCreate has run for the process.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the login cookie is kept across restarts: some requests carry no token
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new SPCookieStore(this))).build());
    }
}
