/*
 * Serializable, so it can be stored in a Bundle; both fields are public and may be null.
 */
package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * Texts of CustomUserDialog (passed in its arguments under "CustomUserDialog"); empty ones keep the
 * dialog's defaults.
 */
public class CustomUserModel implements Serializable {
    public String content;
    public String positiveText;
}
