// Stand-in for OkGo 3's Converter (com.lzy.okgo.convert.Converter): turns an OkHttp response into T.
package com.lzy.okgo.convert;

import java.io.IOException;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws IOException;
}
