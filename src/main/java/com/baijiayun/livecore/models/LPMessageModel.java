/*
 * A message with a sender, content and url, exposed both as public fields and through
 * IMessageModel getters. The no-argument constructor leaves all three null.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;

public class LPMessageModel implements IMessageModel {
    public IUserModel from;
    public String content;
    public String url;

    public LPMessageModel() {
    }

    /**
     * The url stays null here, so a message built this way reads as text.
     */
    public LPMessageModel(IUserModel from, String content) {
        this.from = from;
        this.content = content;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
