/*
 * Maps the integer share-target codes to SHARE_MEDIA values, filling the table once in a static
 * block; getSharePlatForm looks a code up and falls back to WEIXIN for any code not in the table.
 */
package com.baijiayun.module_umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class SharePlatForm {
    public static HashMap<Integer, SHARE_MEDIA> map = new HashMap();
    public static int SHARE_PLAT_FORM_WX = 0;
    public static int SHARE_PLAT_FORM_WX_CIRCLE = 1;
    public static int SHARE_PLAT_FORM_QQ = 2;
    public static int SHARE_PLAT_FORM_QQ_ZONE = 3;

    static {
        map.put(SHARE_PLAT_FORM_WX, SHARE_MEDIA.WEIXIN);
        map.put(SHARE_PLAT_FORM_WX_CIRCLE, SHARE_MEDIA.WEIXIN_CIRCLE);
        map.put(SHARE_PLAT_FORM_QQ, SHARE_MEDIA.QQ);
        map.put(SHARE_PLAT_FORM_QQ_ZONE, SHARE_MEDIA.QZONE);
    }

    public static SHARE_MEDIA getSharePlatForm(int type) {
        // For example, a type of 3 returns QZONE, while a type of 7 is absent from the map and
        // returns WEIXIN.
        return map.containsKey(type) ? map.get(type) : SHARE_MEDIA.WEIXIN;
    }
}
