/*
 * ResourceUtils resolves a name first as a path on disk, then as a resource on the context class
 * loader, and throws ResourceNotFoundException when neither is found. The tests cover plain files,
 * backslash separators, folders, class-path folders with a space in their name, and entries inside
 * a jar.
 */
package org.selterix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceUtilsTest {

    @TempDir
    Path dir;

    @Test
    void findsAFileOnDiskThenOnTheClassPathElseThrows() throws Exception {
        Path onDisk = Files.writeString(dir.resolve("note.txt"), "on disk");
        // An existing path on disk comes back as the same File.
        assertEquals(onDisk.toFile(), ResourceUtils.getResourceAsFile(onDisk.toString()));
        // Both separators split a path, whatever the platform.
        assertEquals(onDisk.toFile(), ResourceUtils.getResourceAsFile(onDisk.toString().replace('/', '\\')));
        try (InputStream in = ResourceUtils.getResourceAsStream(onDisk.toString())) {
            assertEquals("on disk", new String(in.readAllBytes()));
        }

        // A bare name is then found on the test class path, so the File points into test-classes.
        File resource = ResourceUtils.getResourceAsFile("login.graphml");
        assertTrue(resource.getPath().endsWith("test-classes" + File.separator + "login.graphml"));
        try (InputStream in = ResourceUtils.getResourceAsStream("login.graphml")) {
            assertTrue(new String(in.readAllBytes()).contains("e_Login"));
        }

        // Both the File and the stream lookup throw when the name exists nowhere.
        assertThrows(ResourceNotFoundException.class, () -> ResourceUtils.getResourceAsFile("missing.graphml"));
        assertThrows(ResourceNotFoundException.class, () -> ResourceUtils.getResourceAsStream("missing.graphml"));
    }

    @Test
    void aFolderCannotBeOpenedAsAStream() {
        assertEquals(dir.toFile(), ResourceUtils.getResourceAsFile(dir.toString()));
        // A folder resolves as a File but cannot be opened as a stream.
        assertThrows(ResourceNotFoundException.class, () -> ResourceUtils.getResourceAsStream(dir.toString()));
    }

    @Test
    void aClassPathResourceInAFolderWithASpaceOrInAJarIsAFileThatCanBeRead() throws Exception {
        // The space in the folder's name appears encoded in its class-path URL. The returned File
        // must still reach the real folder, or the read below fails.
        Path folder = Files.createDirectories(dir.resolve("with space"));
        Files.writeString(folder.resolve("spaced.txt"), "spaced");
        Path jar = dir.resolve("packed.jar");
        // A jar entry is no file of its own, yet the File returned for it must be readable and
        // hold the entry's text.
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new JarEntry("packed.txt"));
            out.write("packed".getBytes());
        }
        // The context class loader is swapped so that ResourceUtils sees the two new roots. The
        // finally block restores it so that later tests use the usual loader.
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {folder.toUri().toURL(), jar.toUri().toURL()})) {
            Thread.currentThread().setContextClassLoader(loader);
            assertEquals("spaced", Files.readString(ResourceUtils.getResourceAsFile("spaced.txt").toPath()));
            assertEquals("packed", Files.readString(ResourceUtils.getResourceAsFile("packed.txt").toPath()));
        } finally {
            Thread.currentThread().setContextClassLoader(before);
        }
    }
}
