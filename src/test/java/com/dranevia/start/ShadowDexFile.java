/*
 * Replaces DexFile under Robolectric: the constructor and close do nothing, and entries lists
 * every class file under the class path's directory roots as a dotted class name. The list is
 * built once, on the first entries call, and then shared by all instances, so class files added to
 * those directories afterwards are not seen.
 */
package com.dranevia.start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * The app's dex file on this host. Robolectric has no dex: the app's classes are class files in the
 * class path's directories, so this lists those. ARouter's init reads the app's dex for the route
 * tables that arouter-compiler generated; with this it finds them here as it does on a device.
 * Set for every run in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * Null until the first entries call, then reused by every instance.
     */
    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> classNames() throws IOException {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            // Only file: roots are walked below, so classes packaged in jar files are not listed.
            Enumeration<URL> roots = ClassLoader.getSystemClassLoader().getResources("");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File dir = new File(root.getPath());
                    // The + 1 skips the separator after the root: for root /a/classes, rootLength
                    // is 11, and /a/classes/x/Y.class becomes x.Y.
                    list(dir, dir.getPath().length() + 1, names);
                }
            }
            classNames = names;
        }
        return classNames;
    }

    private static void list(File file, int rootLength, List<String> names) {
        File[] children = file.listFiles();
        // listFiles returns null for anything that is not a readable directory; of those, only
        // .class files are kept, with their 6-character suffix cut off.
        if (children == null) {
            String path = file.getPath();
            if (path.endsWith(".class")) {
                names.add(path.substring(rootLength, path.length() - 6).replace(File.separatorChar, '.'));
            }
            return;
        }
        for (File child : children) {
            list(child, rootLength, names);
        }
    }
}
