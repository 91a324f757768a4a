package org.selterix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceUtilsTest {

    @TempDir
    Path dir;

    @Test
    void findsAFileOnDiskThenOnTheClassPathElseThrows() throws Exception {
        Path onDisk = Files.writeString(dir.resolve("note.txt"), "on disk");
        assertEquals(onDisk.toFile(), ResourceUtils.getResourceAsFile(onDisk.toString()));
        // Both separators split a path, whatever the platform.
        assertEquals(onDisk.toFile(), ResourceUtils.getResourceAsFile(onDisk.toString().replace('/', '\\')));
        try (InputStream in = ResourceUtils.getResourceAsStream(onDisk.toString())) {
            assertEquals("on disk", new String(in.readAllBytes()));
        }

        File resource = ResourceUtils.getResourceAsFile("login.graphml");
        assertTrue(resource.getPath().endsWith("test-classes" + File.separator + "login.graphml"));
        try (InputStream in = ResourceUtils.getResourceAsStream("login.graphml")) {
            assertTrue(new String(in.readAllBytes()).contains("e_Login"));
        }

        assertThrows(ResourceNotFoundException.class, () -> ResourceUtils.getResourceAsFile("missing.graphml"));
        assertThrows(ResourceNotFoundException.class, () -> ResourceUtils.getResourceAsStream("missing.graphml"));
    }

    @Test
    void aFolderCannotBeOpenedAsAStream() {
        assertEquals(dir.toFile(), ResourceUtils.getResourceAsFile(dir.toString()));
        assertThrows(ResourceNotFoundException.class, () -> ResourceUtils.getResourceAsStream(dir.toString()));
    }
}
