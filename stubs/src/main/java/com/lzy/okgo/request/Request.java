// Stand-in for OkGo 3's request base shared by GetRequest and PostRequest: url, headers, params, converter, adapt.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Builds the OkHttp request (url, method and body) for this call. */
    protected abstract okhttp3.Request.Builder build();

    /** Creates the OkHttp call, so it can be cancelled before or while it runs. */
    public Call newCall() {
        okhttp3.Request.Builder b = build();
        for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
        return OkGo.getInstance().getOkHttpClient().newCall(b.build());
    }

    /** Runs the call on the calling thread and converts its body. */
    public Response<T> execute(Call call) throws IOException {
        try (okhttp3.Response raw = call.execute()) {
            return new Response<>(converter.convertResponse(raw));
        }
    }
}
