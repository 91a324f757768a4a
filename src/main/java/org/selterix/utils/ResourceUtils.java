package org.selterix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * This is a utility class to retrieve resource files irrespective of their actual location. (e.g. relative path,
 * compiled .jar file, etc.); a simple solution when all resource files are required somewhere, regardless of the file system.
 * The resource files should be retrieved in the following order:
 * <ul>
 *     <li>If a file according to the given path does exists.</li>
 *     <li>If a resource file is accessible when this class is in the classpath.</li>
 *     <li>If a resource with the given path is in the current thread's context classloader resources.</li>
 * </ul>
 */
public final class ResourceUtils {

    private ResourceUtils() {
        // utility class
    }

    /**
     * Lookup order: a file on disk first, then a resource relative to this class, then the context
     * class loader; if none is found, ResourceNotFoundException is thrown. A resource inside a jar
     * is returned as a temporary copy.
     */
    public static File getResourceAsFile(String filename) {
        File file = createFile(filename);
        if (file.exists()) {
            return file;
        }
        // Class.getResource resolves a name without a leading '/' relative to this class's
        // package, while the context loader below always resolves from the classpath root.
        URL resourceURL = ResourceUtils.class.getResource(filename);
        if (resourceURL == null) {
            resourceURL = Thread.currentThread().getContextClassLoader().getResource(filename);
        }
        if (resourceURL != null) {
            try {
                if ("file".equals(resourceURL.getProtocol())) {
                    // new File(URI) decodes percent escapes in the path, such as %20.
                    return new File(resourceURL.toURI());
                }
                // A resource inside a jar has no file of its own, so it is copied to a temporary one.
                File copy = File.createTempFile("resource-", "-" + createFile(filename).getName());
                copy.deleteOnExit();
                try (InputStream in = resourceURL.openStream()) {
                    Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return copy;
            } catch (URISyntaxException | IOException e) {
                throw new ResourceNotFoundException();
            }
        }
        throw new ResourceNotFoundException();
    }

    /**
     * Same lookup order as getResourceAsFile, but returns an open stream, so this also works for
     * resources packed inside a jar.
     */
    public static InputStream getResourceAsStream(String filename) {
        File file = createFile(filename);
        if (file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // Covers a file that exists but cannot be opened, for example a directory or one
                // without read rights.
                throw new ResourceNotFoundException();
            }
        }
        InputStream resourceInputStream = ResourceUtils.class.getResourceAsStream(filename);
        if (resourceInputStream == null) {
            resourceInputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);
        }
        if (resourceInputStream != null) {
            // The caller owns the returned stream and must close it.
            return resourceInputStream;
        }
        throw new ResourceNotFoundException();
    }

    private static String[] splitPath(String filename) {
        return filename.split("[\\\\/]");
    }

    /**
     * Rebuilds the path one segment at a time so that both '/' and '\' act as separators on any
     * platform, e.g. "a\b/c.txt" becomes a/b/c.txt.
     */
    private static File createFile(String filename) {
        File file = null;
        for (String s : splitPath(filename)) {
            // A null parent on the first pass makes the first segment a relative path; a leading
            // separator gives an empty first segment, so "/x" ends up relative too.
            file = new File(file, s);
        }
        return file;
    }
}
