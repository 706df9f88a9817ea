// Stand-in for Umeng's share SDK platform enum (com.umeng.socialize.bean.SHARE_MEDIA), a share
// service not available here: only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
