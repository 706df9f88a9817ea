/*
 * A chat message as its sender, its text content and an optional image address.
 */
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

public interface IMessageModel {
    IUserModel getFrom();

    String getContent();

    /**
     * The image's address for an image message, null for text.
     */
    String getUrl();
}
