// Stand-in for OkGo 3's StringConvert (com.lzy.okgo.convert.StringConvert): the response body as a String.
package com.lzy.okgo.convert;

import java.io.IOException;

import okhttp3.Response;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(Response response) throws IOException {
        return response.body().string();
    }
}
