/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.baijiayun.livecore.models.httpresponse;

public class LPLiveCardResModel {
}
