package com.baijiayun.playback.bean.mixplayback;

/**
 * Reply of the mixed playback info request.
 */
public class PBMixedInfoModel {
}
