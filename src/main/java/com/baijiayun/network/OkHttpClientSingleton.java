/*
 * Holds one shared OkHttpClient with default settings, built when the enum constant initializes on
 * the first getInstance call, plus the global success code that LPGsonResponseBodyConverter
 * compares errNo against.
 */
package com.baijiayun.network;

import okhttp3.OkHttpClient;

/**
 * 统一OkhttpClient
 */

public class OkHttpClientSingleton {
    private OkHttpClientSingleton(){}

    public static int CODE_SUCCESS = -1;

    public static OkHttpClient getInstance() {
        return SingletonEnum.INSTANCE.getInstance();
    }

    public enum SingletonEnum{
        //创建一个单例对象
        INSTANCE;

        private final OkHttpClient instance;

        SingletonEnum() {
            instance = new OkHttpClient.Builder().build();
        }

        private OkHttpClient getInstance() {
            return instance;
        }

    }
}
