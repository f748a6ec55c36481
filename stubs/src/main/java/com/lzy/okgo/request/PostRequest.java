// Stand-in for OkGo 3's PostRequest (com.lzy.okgo.request.PostRequest): JSON, multipart or empty body.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        RequestBody body;
        // Files take precedence over JSON here, whereas OkGo sends the JSON when both are set.
        if (!files.isEmpty()) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) m.addFormDataPart(p.getKey(), p.getValue());
            for (Map.Entry<String, File> f : files.entrySet()) {
                String name = f.getValue().getName();
                String type = URLConnection.guessContentTypeFromName(name);
                m.addFormDataPart(f.getKey(), name, RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), f.getValue()));
            }
            body = m.build();
        } else if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else {
            // String params are dropped here, whereas OkGo would send them form-encoded.
            body = RequestBody.create(null, new byte[0]);
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
