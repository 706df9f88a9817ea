/*
 * Round-trips two entries through the project's JarArchiveOutputStream and JarArchiveInputStream
 * over byte arrays. The round trip checks names, contents and the JAR marker extra field. The file
 * also checks the ZIP signature test and that the output stream refuses a non-ZIP entry.
 */
package app.jar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.utils.IOUtils;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class JarArchiveStreamsTest {

    @Test
    public void writesAJarAndReadsItBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream through try-with-resources finishes the archive; the bytes are read
        // only after that.
        try (JarArchiveOutputStream out = new JarArchiveOutputStream(bytes, "UTF-8")) {
            for (String name : new String[]{"META-INF/MANIFEST.MF", "a/b.txt"}) {
                out.putArchiveEntry(new JarArchiveEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeArchiveEntry();
            }
        }
        byte[] jar = bytes.toByteArray();
        // The first four bytes of the written archive match the signature; the two-byte "PK" is
        // too short to pass.
        assertTrue(JarArchiveInputStream.matchesZipSignature(jar, 4));
        assertFalse(JarArchiveInputStream.matchesZipSignature("PK".getBytes(StandardCharsets.UTF_8), 2));

        try (JarArchiveInputStream in = new JarArchiveInputStream(new ByteArrayInputStream(jar))) {
            JarArchiveEntry first = (JarArchiveEntry) in.getNextEntry();
            assertEquals("META-INF/MANIFEST.MF", first.getName());
            // Only the first entry carries the JarMarker extra field; the second has none.
            assertEquals(JarMarker.getInstance().getHeaderId(), first.getExtraFields()[0].getHeaderId());
            // Reading to the end gives only the current entry's bytes.
            assertArrayEquals("META-INF/MANIFEST.MF".getBytes(StandardCharsets.UTF_8), IOUtils.toByteArray(in));
            JarArchiveEntry second = in.getNextJarEntry();
            assertEquals("a/b.txt", second.getName());
            assertEquals(0, second.getExtraFields().length);
            assertArrayEquals("a/b.txt".getBytes(StandardCharsets.UTF_8), IOUtils.toByteArray(in));
            // After the last entry the next call returns null.
            assertNull(in.getNextJarEntry());
        }
    }

    /**
     * A tar entry is refused with ClassCastException, so entries must be ZIP entries.
     */
    @Test(expected = ClassCastException.class)
    public void firstEntryMustBeAZipEntry() throws Exception {
        new JarArchiveOutputStream(new ByteArrayOutputStream()).putArchiveEntry(
                new org.apache.commons.compress.archivers.tar.TarArchiveEntry("x"));
    }
}
