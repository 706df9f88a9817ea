/*
 * Network client type with no methods; implementations supply all the behaviour.
 */
package com.baijiayun.network.webscoket;

public interface IBJNetworkClient {
}
