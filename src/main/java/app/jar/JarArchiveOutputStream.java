/*
 * A zip output stream for jar files that adds the JarMarker extra field to the first entry
 * written, and to no later entry.
 */
package app.jar;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.JarMarker;

public class JarArchiveOutputStream extends ZipArchiveOutputStream {
    /**
     * Set once the first entry has been marked, so later entries go straight to the parent
     * unchanged.
     */
    public boolean headerWritten = false;

    public JarArchiveOutputStream(OutputStream outputStream, String encoding) {
        super(outputStream);
        setEncoding(encoding);
    }

    public JarArchiveOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public void putArchiveEntry(ArchiveEntry archiveEntry) throws IOException {
        if (!this.headerWritten) {
            // Only the first entry gets the extra field
            ((ZipArchiveEntry) archiveEntry).addAsFirstExtraField(JarMarker.getInstance());
            this.headerWritten = true;
        }
        super.putArchiveEntry(archiveEntry);
    }
}
