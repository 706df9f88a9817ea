package com.baijiayun.videoplayer;

import android.text.TextUtils;

import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.IOException;

public class HeaderInterceptor implements r10.x_2 {

    public final String userAgent;

    public HeaderInterceptor(String userAgent) {
        // A null or empty agent is sent as an empty header value, without encoding.
        this.userAgent = TextUtils.isEmpty(userAgent) ? "" : VideoPlayerUtils.encodeHeadInfo(userAgent);
    }

    @g.o0_2
    @Override
    public r10.i0_2 intercept(@g.o0_2 r10.x_2.a_2 chain) throws IOException {
        return chain.a(
                chain.S().n().n("Version", "4.20.0")
                        .n("User-Agent", userAgent)
                        .b()
        );
    }
}
