/*
 * Builds on an XMLBeans parse of a yEd-style GraphML file, keeping the document and its first
 * graph element for subclasses to walk. initializeDocument parses the file, stores the document
 * and graph, then calls parseIds. parseIds scans the key declarations and records which key ids
 * carry descriptions, URLs and yFiles node or edge graphics, and the getters expose those ids so
 * callers can match data elements by their key attribute. The remaining helpers take the
 * serialized XML of a data element, choose the yFiles realizer type by substring, and parse it
 * into the matching typed node or edge object.
 */
package org.selterix.visualization.graphml;

import com.yworks.xml.graphml.ArcEdgeDocument;
import com.yworks.xml.graphml.BezierEdgeDocument;
import com.yworks.xml.graphml.EdgeType;
import com.yworks.xml.graphml.GenericEdgeDocument;
import com.yworks.xml.graphml.GenericGroupNodeDocument;
import com.yworks.xml.graphml.GenericNodeDocument;
import com.yworks.xml.graphml.GroupNodeDocument;
import com.yworks.xml.graphml.ImageNodeDocument;
import com.yworks.xml.graphml.NodeType;
import com.yworks.xml.graphml.PolyLineEdgeDocument;
import com.yworks.xml.graphml.ProxyAutoBoundsNodeDocument;
import com.yworks.xml.graphml.ProxyShapeNodeType;
import com.yworks.xml.graphml.QuadCurveEdgeDocument;
import com.yworks.xml.graphml.ShapeNodeDocument;
import com.yworks.xml.graphml.SplineEdgeDocument;
import com.yworks.xml.graphml.TableNodeDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.selterix.utils.ResourceUtils;
import org.graphdrawing.graphml.xmlns.GraphType;
import org.graphdrawing.graphml.xmlns.GraphmlDocument;
import org.graphdrawing.graphml.xmlns.KeyForType;
import org.graphdrawing.graphml.xmlns.KeyType;
import org.w3c.dom.NodeList;

public abstract class GraphML {

    /**
     * Set only by initializeDocument through setDocument, and read by parseIds and save, which
     * both expect it to be non-null.
     */
    private GraphmlDocument document;
    private GraphType graph;

    /**
     * The six key ids stay null until parseIds finds a matching key declaration, so a file without
     * such a key leaves the matching getter returning null.
     */
    private String nodeDataId;
    private String nodeUrlId;
    private String nodeId;
    private String edgeDataId;
    private String edgeUrlId;
    private String edgeId;

    /**
     * XQuery prolog that binds the prefix xq to the GraphML namespace, for queries run against
     * this document.
     */
    protected static final String NAMESPACE = "declare namespace xq='http://graphml.graphdrawing.org/xmlns';";

    /**
     * Must run after the document is set; if several keys match the same role, the last one in
     * document order overwrites the earlier id.
     */
    protected void parseIds() {
        // get mappings
        for (KeyType keyType : document.getGraphml().getKeyArray()) {
            if (keyType != null) {
                // The attribute name is compared case-insensitively, so "URL" and "url" both map
                // to the URL ids; keys whose for attribute is neither edge nor node, or is absent,
                // are skipped.
                if (keyType.getAttrName() != null && keyType.getAttrName().equalsIgnoreCase("url")) {
                    if (keyType.getFor() != null) {
                        if (keyType.getFor() == KeyForType.EDGE) {
                            edgeUrlId = keyType.getId();
                        } else if (keyType.getAttrName() != null && keyType.getFor() == KeyForType.NODE) {
                            nodeUrlId = keyType.getId();
                        }
                    }
                } else if (keyType.getAttrName() != null && keyType.getAttrName().equalsIgnoreCase("description")) {
                    if (keyType.getFor() != null) {
                        if (keyType.getFor() == KeyForType.EDGE) {
                            edgeDataId = keyType.getId();
                        } else if (keyType.getFor() == KeyForType.NODE) {
                            nodeDataId = keyType.getId();
                        }
                    }
                } else if (keyType.getYfilesType() != null) {
                    if (keyType.getYfilesType().equalsIgnoreCase("nodegraphics")) {
                        nodeId = keyType.getId();
                    } else if (keyType.getYfilesType().equalsIgnoreCase("edgegraphics")) {
                        edgeId = keyType.getId();
                    }
                }
            }
        }
    }

    public String getNodeDataId() {
        return nodeDataId;
    }

    public String getNodeUrlId() {
        return nodeUrlId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getEdgeDataId() {
        return edgeDataId;
    }

    public String getEdgeUrlId() {
        return edgeUrlId;
    }

    public String getEdgeId() {
        return edgeId;
    }

    protected void setDocument(GraphmlDocument document) {
        this.document = document;
    }

    protected void setGraph(GraphType graph) {
        this.graph = graph;
    }

    protected GraphmlDocument getDocument() {
        return document;
    }

    protected GraphType getGraph() {
        return graph;
    }

    /**
     * Callers depend on this order: the document must be stored before the graph is taken from it,
     * and parseIds reads the stored document.
     */
    protected void initializeDocument(File graphMLFile) {
        assert graphMLFile != null;

        // The absolute path is handed to ResourceUtils rather than opened directly, and
        // try-with-resources closes the stream on both success and failure.
        try (InputStream graphMLStream = ResourceUtils.getResourceAsStream(graphMLFile.getAbsolutePath())) {
            setDocument(GraphmlDocument.Factory.parse(graphMLStream));
            // Only the graph at index 0 is kept; any further top-level graph elements are not
            // visited by subclasses through getGraph.
            setGraph(getDocument().getGraphml().getGraphArray(0));
            parseIds();
        } catch (XmlException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the in-memory document, including any changes made through the XMLBeans objects, to
     * the given file; an I/O failure is printed, not rethrown.
     */
    public void save(File file) {
        assert file != null;
        assert document != null;
        try {
            document.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is a plain substring test over the whole serialized data element, so any of these
     * names appearing anywhere in the text counts as supported.
     */
    protected boolean isSupportedNode(String xml) {
        if (xml.contains("GenericNode")
                || xml.contains("ShapeNode")
                || xml.contains("GenericGroupNode")
                || xml.contains("GroupNode")
                || xml.contains("ImageNode")
                || xml.contains("TableNode")
                || xml.contains("ProxyAutoBoundsNode")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns after the first name that matches, so the order of checks decides the type: a text
     * holding both "GenericNode" and "ShapeNode" is parsed as a generic node. Text whose only
     * match is "ProxyAutoBoundsNode" reaches none of these branches and ends in the XmlException.
     */
    protected List<NodeType> getSupportedNode(String xml) throws XmlException {
        List<NodeType> nodeList = new ArrayList<NodeType>();
        if (xml.contains("GenericNode")) {
            nodeList.add(GenericNodeDocument.Factory.parse(xml).getGenericNode());
            return nodeList;
        }
        if (xml.contains("ShapeNode")) {
            nodeList.add(ShapeNodeDocument.Factory.parse(xml).getShapeNode());
            return nodeList;
        }
        // Both group kinds go through getGroupNode, which handles a proxy wrapper first;
        // "GroupNode" is a substring of "GenericGroupNode", so the check below only catches texts
        // without the generic name.
        if (xml.contains("GenericGroupNode")) {
            return getGroupNode(xml, nodeList);
        }
        if (xml.contains("GroupNode")) {
          return getGroupNode(xml, nodeList);
        }

        if (xml.contains("ImageNode")) {
            nodeList.add(ImageNodeDocument.Factory.parse(xml).getImageNode());
            return nodeList;
        }


        if (xml.contains("TableNode")) {
            nodeList.add(TableNodeDocument.Factory.parse(xml).getTableNode());
            return nodeList;
        }

        throw new XmlException("Unsupported node type: " + xml);

    }

    /**
     * Fills and returns the given list. Example: a ProxyAutoBoundsNode whose realizers element
     * holds two GroupNode children adds both, and a bare GroupNode text adds exactly one.
     */
    protected List<NodeType> getGroupNode(String xml, List<NodeType> nodeList) throws XmlException {
        if (xml.contains("ProxyAutoBoundsNode")) {
            ProxyShapeNodeType node = ProxyAutoBoundsNodeDocument.Factory.parse(xml).getProxyAutoBoundsNode();
            // The child list is raw DOM, so whitespace text nodes are included; their names never
            // contain a group node name, so the filters below skip them.
            NodeList list = node.getRealizers().getDomNode().getChildNodes();
            System.out.println("length" + list.getLength());
            for (int i = 0; i < list.getLength(); i++) {
                // The kind is decided once from the whole text: if "GenericGroupNode" appears
                // anywhere, only children of that kind are collected, otherwise only GroupNode
                // children.
                if (xml.contains("GenericGroupNode")) {
                    if(list.item(i).getNodeName().contains("GenericGroupNode")) {
                        nodeList.add(GenericGroupNodeDocument.Factory.parse(list.item(i)).getGenericGroupNode());
                    }
                } else if (xml.contains("GroupNode")) {
                    if(list.item(i).getNodeName().contains("GroupNode")) {
                        nodeList.add(GroupNodeDocument.Factory.parse(list.item(i)).getGroupNode());
                    }
                }
            }
            return nodeList;
        }

        if (xml.contains("GenericGroupNode")) {
            nodeList.add(GenericGroupNodeDocument.Factory.parse(xml).getGenericGroupNode());
            return nodeList;
        }

        if (xml.contains("GroupNode")) {
            nodeList.add(GroupNodeDocument.Factory.parse(xml).getGroupNode());
            return nodeList;
        }
        // Reached only when neither group name is present, and callers must handle a null result.
        return null;
    }


    /**
     * Same substring rule as isSupportedNode, applied to the yFiles edge realizer names.
     */
    protected boolean isSupportedEdge(String xml) {
        if (xml.contains("PolyLineEdge")
                || xml.contains("GenericEdge")
                || xml.contains("ArcEdge")
                || xml.contains("QuadCurveEdge")
                || xml.contains("SplineEdge")
                || xml.contains("BezierEdge")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the first match in this order, starting with GenericEdge; texts that isSupportedEdge
     * accepted always match one branch, since both use the same six names.
     */
    protected EdgeType getSupportedEdge(String xml) throws XmlException {
        if (xml.contains("GenericEdge")) {
            return GenericEdgeDocument.Factory.parse(xml).getGenericEdge();
        }

        if (xml.contains("PolyLineEdge")) {
            return PolyLineEdgeDocument.Factory.parse(xml).getPolyLineEdge();
        }

        if (xml.contains("ArcEdge")) {
            return ArcEdgeDocument.Factory.parse(xml).getArcEdge();
        }

        if (xml.contains("QuadCurveEdge")) {
            return QuadCurveEdgeDocument.Factory.parse(xml).getQuadCurveEdge();
        }

        if (xml.contains("SplineEdge")) {
            return SplineEdgeDocument.Factory.parse(xml).getSplineEdge();
        }

        if (xml.contains("BezierEdge")) {
            return BezierEdgeDocument.Factory.parse(xml).getBezierEdge();
        }
        throw new XmlException("Unsupported edge type: " + xml);
    }
}
