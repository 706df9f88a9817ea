/*
 * One award's key, name, logo address and int enable flag, all public.
 */
package com.baijiayun.livecore.models.launch;

public class LPAwardConfig {
    public String key;
    public String name;
    public String logoUrl;
    public int isEnable;
}
