package com.baijiayun.videoplayer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.dataloader.PlayerDataLoader;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The playback API served locally over HTTPS (the test JVM trusts src/test/resources/tls), with the
 * SDK's host settings pointed at it.
 */
final class KitServer {
    final MockWebServer server = new MockWebServer();

    KitServer(Context context) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("src/test/resources/tls/localhost.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server.useHttps(ssl.getSocketFactory(), false);
        server.start();
        BJYPlayerSDK.CUSTOM_DOMAIN = "";
        BJYPlayerSDK.customAPIPrefix = "127.0.0";
        BJYPlayerSDK.customEnvironmentSuffix = "1:" + server.getPort();
        PlayerDataLoader.getInstance(context).destroy();
    }

    void reply(String data) {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}"));
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void close() throws Exception {
        server.shutdown();
    }
}
