/*
 * Inserts UTF-8 text into a file at a byte offset. It reads every byte from the offset to the end
 * into memory, writes the text there, and then writes those saved bytes back after it.
 */
package com.baijiayun.livebase.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Inserts text (UTF-8) into the file at the given byte offset; what stood there moves behind it.
     */
    public static void insert(String path, long offset, String text) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(path, "rw")) {
            // The offset must lie between 0 and the file length. For example, a 10-byte file with
            // offset 4 saves 6 bytes, and inserting 3 bytes makes the file 13 bytes long.
            byte[] tail = new byte[(int) (raf.length() - offset)];
            raf.seek(offset);
            raf.readFully(tail);
            raf.seek(offset);
            raf.write(text.getBytes(StandardCharsets.UTF_8));
            raf.write(tail);
        }
    }
}
