/*
 * Lets JavaScript start an Alipay payment from an order string and receive the SDK's result
 * through a promise. pay first checks that there is a current activity, then runs the blocking
 * payV2 call on an AsyncTask background thread. The returned string map is copied into a
 * WritableMap, which resolves the promise; any throwable rejects it instead.
 */
package com.dranevia.module;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import androidx.annotation.NonNull;

import java.util.Map;

public class AliPayModule extends ReactContextBaseJavaModule {

  /**
   * Every field must be set before execute, because the task settles the promise itself and
   * returns nothing.
   */
  public static class PayAsyncTask extends AsyncTask<Void, Void, Void> {
    public String orderInfo;
    public boolean checkLogin;
    public Promise promise;
    public Activity activity;

    @Override
    public Void doInBackground(Void... voids) {
      try {
        PayTask alipay = new PayTask(activity);
        Map<String, String> valueMap = alipay.payV2(orderInfo, checkLogin);
        WritableMap resultMap = Arguments.createMap();
        // Copies each entry as a string, so an empty result resolves to an empty object.
        for (String temp : valueMap.keySet()) {
          resultMap.putString(temp, valueMap.get(temp));
        }
        promise.resolve(resultMap);
      } catch (Throwable err) {
        promise.reject(err);
      }
      return null;
    }
  }

  public AliPayModule(ReactApplicationContext reactApplicationContext) {
    super(reactApplicationContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "AliPayModule";
  }

  @ReactMethod
  public void pay(String orderInfo, boolean checkLogin, Promise promise) {
    AliPayModule.PayAsyncTask payAsyncTask = new AliPayModule.PayAsyncTask();
    payAsyncTask.orderInfo = orderInfo;
    payAsyncTask.checkLogin = checkLogin;
    payAsyncTask.promise = promise;
    payAsyncTask.activity = getCurrentActivity();
    // PayTask is built from an activity, so without one the promise is rejected with code
    // NoActivity and no task is started.
    if (payAsyncTask.activity == null) {
      promise.reject("NoActivity", "Cannot get current activity.");
    } else {
      payAsyncTask.execute();
    }
  }

}
