/*
 * Callbacks through which a network client reports state changes, incoming text or binary
 * messages, sends that failed, errors, closing and reconnects. Each callback passes the client
 * itself, so one listener can serve several clients.
 */
package com.baijiayun.network.webscoket;

import okio.ByteString;

public interface BJNetworkClientListener {
    void onStateChanged(IBJNetworkClient networkClient, BJNetworkClientState newState);

    void onMessage(IBJNetworkClient networkClient, String data);

    void onMessage(IBJNetworkClient networkClient, ByteString lpMessageBody) ;

    void onSentMessageFailure(IBJNetworkClient networkClient, BJMessageBody lpMessageBody);

    void onFailure(IBJNetworkClient networkClient, Throwable cause);

    void onClose(IBJNetworkClient networkClient);

    void onReconnect(IBJNetworkClient networkClient);
}
