/*
 * Exposes to JavaScript, as AppInfoModule, one synchronous call that returns the push SDK's device
 * registration id, the same value AppActionModule.getDeviceId gives.
 */
package com.dranevia.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.message.PushAgent;

import androidx.annotation.NonNull;

/**
 * APP 信息相关的 RN 模块
 */
public class AppInfoModule extends ReactContextBaseJavaModule {

    /**
     * 构造方法
     * @param context {@link ReactApplicationContext}
     */
    public AppInfoModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * 返回这个模块的名字
     *
     * @return 模块的名字
     */
    @NonNull
    @Override
    public String getName() {
        // JS callers use this exact name, distinct from AppActionModule.
        return "AppInfoModule";
    }

    /**
     * 获取推送设备注册ID
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceId() {
        return PushAgent.getInstance(getReactApplicationContext()).getRegistrationId();
    }


}
