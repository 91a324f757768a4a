package org.selterix.visualization.graphml;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

/**
 * Reads the GraphML files that the tests use and write.
 */
final class GraphMLFiles {

    private GraphMLFiles() {
    }

    /**
     * Copies the yEd-style test file into the folder, so that a test may change it.
     */
    static File copyOfLoginFile(Path dir) throws Exception {
        Path copy = dir.resolve("login.graphml");
        // The leading "/" looks the file up from the class path root, not from this package.
        try (InputStream in = GraphMLFiles.class.getResourceAsStream("/login.graphml")) {
            // Files.copy throws if the target exists, so this runs only once per folder.
            Files.copy(in, copy);
        }
        return copy.toFile();
    }

    /**
     * Evaluates an XPath expression on the file, with elements named by local-name().
     */
    static String xpath(File file, String expression) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes local-name() match yEd's prefixed element names.
        factory.setNamespaceAware(true);
        return XPathFactory.newInstance().newXPath().evaluate(expression, factory.newDocumentBuilder().parse(file));
    }

    /**
     * An attribute of the first element with that local name inside the graphics of the node or edge with that id.
     */
    static String graphics(File file, String id, String element, String attribute) throws Exception {
        // The string value of a node set is that of its first node, so only the first match
        // counts.
        return xpath(file, "//*[@id='" + id + "']/*[local-name()='data']//*[local-name()='" + element + "']/@" + attribute);
    }

    /**
     * The node's BorderStyle or the edge's LineStyle as "color width".
     */
    static String line(File file, String id) throws Exception {
        // Any id containing "e" (e0, n2::e0) is read as an edge; all other ids are read as nodes.
        String element = id.contains("e") ? "LineStyle" : "BorderStyle";
        return graphics(file, id, element, "color") + " " + graphics(file, id, element, "width");
    }
}
