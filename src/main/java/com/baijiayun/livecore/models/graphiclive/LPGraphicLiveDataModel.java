/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.baijiayun.livecore.models.graphiclive;

public class LPGraphicLiveDataModel {
}
