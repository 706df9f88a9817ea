/*
 * Reads a zip stream and wraps each entry as a JarArchiveEntry. getNextEntry delegates to
 * getNextJarEntry, so generic ArchiveEntry callers also get jar entries.
 */
package app.jar;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;

public class JarArchiveInputStream extends ZipArchiveInputStream {
    public JarArchiveInputStream(InputStream inputStream) {
        super(inputStream);
    }

    public JarArchiveInputStream(InputStream inputStream, String encoding) {
        super(inputStream, encoding);
    }

    public JarArchiveEntry getNextJarEntry() throws IOException {
        ZipArchiveEntry entry = getNextZipEntry();
        // A null from getNextZipEntry marks the end of the stream and is passed on as null.
        return entry == null ? null : new JarArchiveEntry(entry);
    }

    /**
     * Delegates to ZipArchiveInputStream.matches, which checks whether the first count bytes begin
     * with a zip signature.
     */
    public static boolean matchesZipSignature(byte[] bytes, int count) {
        return ZipArchiveInputStream.matches(bytes, count);
    }

    @Override
    public ArchiveEntry getNextEntry() throws IOException {
        return getNextJarEntry();
    }
}
