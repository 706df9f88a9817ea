/*
 * Award counts keyed by award type, starting as an empty map.
 */
package com.baijiayun.livecore.models;

import java.util.HashMap;
import java.util.Map;

public class LPAwardUserInfo {
    public Map<String, Integer> typeCount = new HashMap<>();
}
