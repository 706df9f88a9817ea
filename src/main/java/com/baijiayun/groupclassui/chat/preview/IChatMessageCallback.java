package com.baijiayun.groupclassui.chat.preview;

/**
 * What a group dialog calls back on the chat preview that opened it.
 */
public interface IChatMessageCallback {
}
