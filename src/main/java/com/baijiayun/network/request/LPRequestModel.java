package com.baijiayun.network.request;

/**
 * Base of the request models that PBJsonUtils turns into form or query maps.
 */
public class LPRequestModel {
}
