/*
 * Connection states of a network client: offline, connecting, connected and reconnecting.
 */
package com.baijiayun.network.webscoket;

public enum BJNetworkClientState {
    Offline, Connecting, Connected, Reconnecting
}
