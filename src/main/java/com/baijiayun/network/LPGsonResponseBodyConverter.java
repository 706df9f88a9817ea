/*
 * Decodes a response body into the target type with a Gson TypeAdapter. For LPShortResult results,
 * it turns a server error number into an HttpException when that check is enabled.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.LPShortResult;
import com.google.gson.JsonIOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

final class LPGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public LPGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Content after the first JSON value is rejected; for example, two concatenated
            // objects fail here.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            if (result instanceof LPShortResult) {
                LPShortResult rst = (LPShortResult) result;
                //错误码统一在这里判断，CODE_SUCCESS 小于0时不检查
                if (rst.errNo != OkHttpClientSingleton.CODE_SUCCESS && OkHttpClientSingleton.CODE_SUCCESS >= 0) {
                    throw new HttpException(rst.errNo, rst.message);
                }
            }
            return result;
        } finally {
            // Closing in finally releases the body even when decoding or the errNo check throws.
            value.close();
        }
    }
}
