/*
 * Maps a new version name to the File its update goes into.
 */
package app.update;

import java.io.File;

public interface FileResolver {

    File resolve(String newVersionName);

}
