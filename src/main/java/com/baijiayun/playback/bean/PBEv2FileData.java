/*
 * Holds xorSource and fileLength together; both fields are public and set by the constructor.
 */
package com.baijiayun.playback.bean;

/**
 * The decrypted tail of an ev2 file and the file's length.
 */
public class PBEv2FileData {
    public char[] xorSource;
    public long fileLength;

    public PBEv2FileData(char[] xorSource, long fileLength) {
        this.xorSource = xorSource;
        this.fileLength = fileLength;
    }
}
