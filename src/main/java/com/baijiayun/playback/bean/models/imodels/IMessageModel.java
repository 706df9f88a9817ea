/*
 * Playback message type with no methods, separate from livecore's IMessageModel.
 */
package com.baijiayun.playback.bean.models.imodels;

public interface IMessageModel {
}
