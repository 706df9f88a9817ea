/*
 * A zip archive entry for jar contents, with constructors matching the parent's for a name, a
 * JarEntry, a ZipArchiveEntry or a ZipEntry.
 */
package app.jar;

import java.security.cert.Certificate;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public class JarArchiveEntry extends ZipArchiveEntry {
    /**
     * Final with a null initialiser, so this field is null in every instance and getAttributes
     * returns null.
     */
    public final Attributes attributes = null;

    /**
     * Also final and null, so getCertificates always takes the null branch.
     */
    public final Certificate[] certificates = null;

    public JarArchiveEntry(String name) {
        super(name);
    }

    public JarArchiveEntry(JarEntry entry) throws ZipException {
        super(entry);
    }

    public JarArchiveEntry(ZipArchiveEntry entry) throws ZipException {
        super(entry);
    }

    public JarArchiveEntry(ZipEntry entry) throws ZipException {
        super(entry);
    }

    @Deprecated
    public Attributes getAttributes() {
        return this.attributes;
    }

    @Deprecated
    public Certificate[] getCertificates() {
        Certificate[] source = this.certificates;
        if (source != null) {
            // Hand out a copy so callers cannot change the entry's array
            int length = source.length;
            Certificate[] copy = new Certificate[length];
            System.arraycopy(source, 0, copy, 0, length);
            return copy;
        }
        return null;
    }
}
