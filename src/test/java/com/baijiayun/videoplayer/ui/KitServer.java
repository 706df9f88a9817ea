/*
 * Starts a local HTTPS MockWebServer using a PKCS12 key from the test resources, then points the
 * SDK's host settings at the loopback address and the server's port. The loader singleton is
 * destroyed after that. Tests queue API answers with reply, in the order they will be served, and
 * call close when done.
 */
package com.baijiayun.videoplayer.ui;

import android.content.Context;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.dataloader.PlayerDataLoader;

import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The playback API served locally over HTTPS (the test JVM trusts src/test/resources/tls), with the
 * SDK's host settings pointed at it.
 */
public final class KitServer {
    public final MockWebServer server = new MockWebServer();

    public KitServer(Context context) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("src/test/resources/tls/localhost.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // The server only presents its own key, so no trust managers are passed.
        ssl.init(kmf.getKeyManagers(), null, null);
        server.useHttps(ssl.getSocketFactory(), false);
        server.start();
        BJYPlayerSDK.CUSTOM_DOMAIN = "";
        BJYPlayerSDK.customAPIPrefix = "127.0.0";
        // The prefix and the suffix together carry the loopback address and the mock server's
        // port.
        BJYPlayerSDK.customEnvironmentSuffix = "1:" + server.getPort();
        PlayerDataLoader.getInstance(context).destroy();
    }

    /** The API's answer with this data. */
    public static MockResponse ok(String data) {
        // Wraps data in an envelope with code 0 and an empty msg. data is inserted as is, so it
        // must already be JSON text.
        return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}");
    }

    public void reply(String data) {
        server.enqueue(ok(data));
    }

    public void close() throws Exception {
        server.shutdown();
    }
}
