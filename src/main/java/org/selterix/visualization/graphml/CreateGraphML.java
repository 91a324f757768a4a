package org.selterix.visualization.graphml;

import com.yworks.xml.graphml.AlignmentType;
import com.yworks.xml.graphml.ArrowTypeType;
import com.yworks.xml.graphml.AutoSizePolicyType;
import com.yworks.xml.graphml.EdgeLabelType;
import com.yworks.xml.graphml.FontStyleType;
import com.yworks.xml.graphml.GenericEdgeDocument;
import com.yworks.xml.graphml.GenericEdgeType;
import com.yworks.xml.graphml.GeometryType;
import com.yworks.xml.graphml.GroupNodeDocument;
import com.yworks.xml.graphml.GroupNodeType;
import com.yworks.xml.graphml.LineStyleType;
import com.yworks.xml.graphml.LineTypeType;
import com.yworks.xml.graphml.NodeLabelModelType;
import com.yworks.xml.graphml.NodeLabelPositionType;
import com.yworks.xml.graphml.NodeLabelType;
import com.yworks.xml.graphml.ProxyAutoBoundsNodeDocument;
import com.yworks.xml.graphml.ProxyShapeNodeType;
import com.yworks.xml.graphml.ShapeNodeDocument;
import com.yworks.xml.graphml.ShapeNodeType;
import com.yworks.xml.graphml.ShapeTypeType;

import java.io.File;
import java.math.BigInteger;

import org.selterix.modeling.graphics.color.Color;
import org.selterix.modeling.model.stateModel.State;
import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.SuperState;
import org.selterix.modeling.model.stateModel.Transition;
import org.graphdrawing.graphml.xmlns.DataType;
import org.graphdrawing.graphml.xmlns.EdgeType;
import org.graphdrawing.graphml.xmlns.GraphType;
import org.graphdrawing.graphml.xmlns.GraphmlDocument;
import org.graphdrawing.graphml.xmlns.GraphmlType;
import org.graphdrawing.graphml.xmlns.KeyForType;
import org.graphdrawing.graphml.xmlns.KeyType;
import org.graphdrawing.graphml.xmlns.KeyTypeType;
import org.graphdrawing.graphml.xmlns.NodeType;
import org.graphdrawing.graphml.xmlns.YfilesFoldertypeType;

/**
 * This class creates a GraphML file out of a given Stateflow model stored in a StateModel class.
 * The actual model is converted into XML elements; additionally graphical information are set.
 * Most of these values are standard values.
 */
public class CreateGraphML extends GraphML {

    /**
     * This method generates the GraphML file.
     * @param file this file is used to write the GraphML file to.
     * @param stateModel this is the state model containing all information of the model.
     * @return true
     */
    public boolean newGraphMlFile(File file, StateModel stateModel) {
        // Assertions only run when the JVM has them enabled; otherwise a null reaches the calls
        // below.
        assert (file != null);
        assert (stateModel != null);

        // The document must be built first because convert writes into the graph set up here, and
        // save writes this document.
        initializeDocument();
        convert(stateModel);
        save(file);
        return true;
    }

    /**
     * This method initialize the model-independent XML elementa as well as it's attributes.
     */
    private void initializeDocument(){

        // Each call replaces the document, so one instance can write several files one after
        // another.
        setDocument(GraphmlDocument.Factory.newInstance());
        GraphmlType graphmlType = getDocument().addNewGraphml();

        KeyType keyType = graphmlType.addNewKey();
        keyType.setAttrName("Description");
        keyType.setAttrType(KeyTypeType.STRING);
        keyType.setFor(KeyForType.GRAPH);
        // The key ids declared here are the ones data elements refer to below: d6 for node
        // graphics and d10 for edge graphics.
        keyType.setId("d0");
        keyType = graphmlType.addNewKey();
        keyType.setFor(KeyForType.PORT);
        keyType.setId("d1");
        keyType.setYfilesType("portgraphics");
        keyType = graphmlType.addNewKey();
        keyType.setFor(KeyForType.PORT);
        keyType.setId("d2");
        keyType.setYfilesType("portgeometry");
        keyType = graphmlType.addNewKey();
        keyType.setFor(KeyForType.PORT);
        keyType.setId("d3");
        keyType.setYfilesType("portuserdata");
        keyType = graphmlType.addNewKey();
        keyType.setAttrName("url");
        keyType.setAttrType(KeyTypeType.STRING);
        keyType.setFor(KeyForType.NODE);
        keyType.setId("d4");
        keyType = graphmlType.addNewKey();
        keyType.setAttrName("description");
        keyType.setAttrType(KeyTypeType.STRING);
        keyType.setFor(KeyForType.NODE);
        keyType.setId("d5");
        keyType = graphmlType.addNewKey();
        keyType.setFor(KeyForType.NODE);
        keyType.setId("d6");
        keyType.setYfilesType("nodegraphics");
        keyType = graphmlType.addNewKey();
        keyType.setFor(KeyForType.GRAPHML);
        keyType.setId("d7");
        keyType.setYfilesType("resources");
        keyType = graphmlType.addNewKey();
        keyType.setAttrName("url");
        keyType.setAttrType(KeyTypeType.STRING);
        keyType.setFor(KeyForType.EDGE);
        keyType.setId("d8");
        keyType = graphmlType.addNewKey();
        keyType.setAttrName("description");
        keyType.setAttrType(KeyTypeType.STRING);
        keyType.setFor(KeyForType.EDGE);
        keyType.setId("d9");
        keyType = graphmlType.addNewKey();
        keyType.setFor(KeyForType.EDGE);
        keyType.setId("d10");
        keyType.setYfilesType("edgegraphics");
        GraphType graphType = graphmlType.addNewGraph();
        setGraph(graphType);

        DataType dataType = graphType.addNewData();
        // The graph's data element points at the Description key "d0"; no description text is
        // written.
        dataType.setKey("d0");
    }

    /**
     * This method converts the state model to the GraphML graph type.
     * @param stateFlowModel a StateModel which is converted into GraphML XML code
     */
    private void convert(StateModel stateFlowModel) {
        // All nodes are added before any edges, so every edge comes after the nodes its ids name.
        for (State state : stateFlowModel.getStates()) {
            if (state instanceof SuperState) {
                addSuperState(state);
            } else {
                addState(state);
            }
        }
        for (Transition transition : stateFlowModel.getTransitions()) {
            addTransition(transition);
        }
    }

    /**
     * This method adds a transition to the GraphML tree where a GraphType is added to the XML.
     * This method is used in the root level.
     * @param transition this holds all information of the older model and is needed to create a successor in the GraphML tree.
     */
    private void addTransition(Transition transition) {
        addTransition(transition, getGraph());
    }

    /**
     * This method adds a transition to the GraphML tree where a GraphType is added to the XML.
     * This method is used within the rootlevel.
     * @param transition this holds all information of the older model and is needed to create a successor in the GraphML tree.
     * @param graphType this is the graphType during the iteration through the XML tree.
     */
    private void addTransition(Transition transition, GraphType graphType) {
        EdgeType edgeType = graphType.addNewEdge();
        // The edge source and target must match ids given to nodes elsewhere in the file,
        // otherwise the edge cannot be drawn.
        edgeType.setId(transition.getId());
        edgeType.setSource(transition.getSourceId());
        edgeType.setTarget(transition.getTargetId());

        GenericEdgeDocument genericEdgeDocument = GenericEdgeDocument.Factory.newInstance();
        GenericEdgeType genericEdge = genericEdgeDocument.addNewGenericEdge();
        com.yworks.xml.graphml.EdgeType.Arrows arrows = genericEdge.addNewArrows();
        arrows.setSource(ArrowTypeType.NONE);
        arrows.setTarget(ArrowTypeType.STANDARD);
        EdgeLabelType edgeLabel = genericEdge.addNewEdgeLabel();
        edgeLabel.setAlignment(AlignmentType.CENTER);
        edgeLabel.setFontFamily("Dialog");
        edgeLabel.setFontSize((short)12);
        edgeLabel.setFontStyle(FontStyleType.PLAIN);
        edgeLabel.setHasBackgroundColor(false);
        edgeLabel.setHasLineColor(false);
        // Label sizes and positions are fixed values; they are not measured from the label text.
        edgeLabel.setHeight(22.37646484375);
        edgeLabel.setHasText(true);
        edgeLabel.setTextColor(Color.BLACK.getColor());
        edgeLabel.setVisible(true);
        edgeLabel.setWidth(35.67724609375);
        edgeLabel.setX(13.0);
        edgeLabel.setY(13.0);
        edgeLabel.setStringValue(transition.getName());

        DataType dataType = edgeType.addNewData();
        // The edge graphics are stored under key d10, which initializeDocument declares for edges.
        dataType.set(genericEdgeDocument);
        dataType.setKey("d10");

    }

    /**
     * This method adds a SuperState to the GraphML tree where a GraphType is added to the XML.
     * This method is used within the rootlevel.
     * @param state this holds all information of the older model and is needed to create a successor in the GraphML tree.
     */
    private void addSuperState(State state) {
        // Any State passed here must be a SuperState, or the cast throws ClassCastException;
        // convert checks this with instanceof first.
        addSuperState((SuperState)state, getGraph());
    }

    /**
     * This method adds a SuperState to the GraphML tree where a GraphType is added to the XML.
     * This method is used within the rootlevel.
     * @param superState this holds all information of the older model and is needed to create a successor in the GraphML tree.
     * @param graphType this is the graphType during the iteration through the XML tree.
     */
    private void addSuperState(SuperState superState, GraphType graphType) {
        NodeType nodeType = graphType.addNewNode();
        // Marking the node as a group lets it hold the nested graph added by createSubgraph.
        nodeType.setYfilesFoldertype(YfilesFoldertypeType.GROUP);
        nodeType.setId(superState.getId());

        ProxyAutoBoundsNodeDocument proxyNodeDocument = createSuperStateNodeDocument(superState);

        DataType dataType = nodeType.addNewData();
        dataType.set(proxyNodeDocument);
        dataType.setKey("d6");

        // Children are written into the group node's own graph, and this recurses through
        // addSuperState for SuperStates nested at any depth.
        createSubgraph(nodeType, superState);
    }

    /**
     * This method adds the printable text as a graph in case of an SuperState to the XML tree.
     * @param nodeType this is the proxy where the graph is added to.
     * @param superState this state holds all information of all the subviews.
     */
    private void createSubgraph(NodeType nodeType, SuperState superState) {
        GraphType graph = nodeType.addNewGraph();
        // The same order holds inside the group: nodes first, then edges.
        for (State state : superState.getModel().getStates()) {
            if (state instanceof SuperState) {
                addSuperState((SuperState)state, graph);
            } else {
                addState(state, graph);
            }
        }
        for (Transition transition : superState.getModel().getTransitions()) {
            addTransition(transition, graph);
        }
    }

    /**
     * This method creates a ProxyAutoBoundsNode in order to create a SuperState in GraphML.
     * @param superState this state holds all information of the superState.
     * @return a Proxy containing all information of the superState as a graphically displayable node.
     */
    private ProxyAutoBoundsNodeDocument createSuperStateNodeDocument(SuperState superState) {
        ProxyAutoBoundsNodeDocument proxyNodeDocument = ProxyAutoBoundsNodeDocument.Factory.newInstance();
        ProxyShapeNodeType proxyNode = proxyNodeDocument.addNewProxyAutoBoundsNode();

        // The realizers hold two views of one group: the first closed (folded), the second open,
        // showing the inner graph.
        ProxyShapeNodeType.Realizers realizer = proxyNode.addNewRealizers();

        GroupNodeDocument groupNodeDocument = GroupNodeDocument.Factory.newInstance();
        GroupNodeType groupNode = groupNodeDocument.addNewGroupNode();
        GroupNodeType.Shape shape = GroupNodeType.Shape.Factory.newInstance();
        shape.setType(ShapeTypeType.RECTANGLE);
        groupNode.setShape(shape);
        GroupNodeType.State state = groupNode.addNewState();
        // The closed view shows only the SuperState's label and not its contents.
        state.setClosed(true);
        LineStyleType lineStyleType = LineStyleType.Factory.newInstance();
        lineStyleType.setType(LineTypeType.LINE);
        lineStyleType.setColor(Color.BLACK.getColor());
        lineStyleType.setWidth(1.0);
        groupNode.setBorderStyle(lineStyleType);
        com.yworks.xml.graphml.NodeType.Fill fill = com.yworks.xml.graphml.NodeType.Fill.Factory.newInstance();
        fill.setColor(superState.getGraphics().getBackgroundColor());
        fill.setTransparent(false);
        groupNode.setFill(fill);
        GeometryType geometryType = groupNode.addNewGeometry();
        geometryType.setHeight(30);
        geometryType.setWidth(90);
        geometryType.setX(200.0);
        geometryType.setY(0.0);

        NodeLabelType nodeLabel = groupNode.addNewNodeLabel();
        nodeLabel.setAlignment(AlignmentType.CENTER);
        nodeLabel.setAutoSizePolicy(AutoSizePolicyType.CONTENT);
        nodeLabel.setFontFamily("Dialog");
        nodeLabel.setFontSize((short)12);
        nodeLabel.setFontStyle(FontStyleType.PLAIN);
        nodeLabel.setHasBackgroundColor(false);
        nodeLabel.setHasLineColor(false);
        nodeLabel.setHeight(22.37646484375);
        // CUSTOM is replaced by INTERNAL a few lines below, so only INTERNAL is written.
        nodeLabel.setModelName(NodeLabelModelType.CUSTOM);
        nodeLabel.setHasText(true);
        nodeLabel.setTextColor(Color.BLACK.getColor());
        nodeLabel.setVisible(true);
        nodeLabel.setWidth(35.67724609375);
        nodeLabel.setX(13.0);
        nodeLabel.setY(13.0);
        nodeLabel.setModelPosition(NodeLabelPositionType.T);
        nodeLabel.setModelName(NodeLabelModelType.INTERNAL);
        nodeLabel.setStringValue(superState.getName());

        // Adds a second group node to the same document; both must be present for the realizer to
        // switch between them.
        groupNode = groupNodeDocument.addNewGroupNode();
        shape = GroupNodeType.Shape.Factory.newInstance();
        shape.setType(ShapeTypeType.RECTANGLE);
        groupNode.setShape(shape);
        state = groupNode.addNewState();
        // The open view shows the nested graph from createSubgraph.
        state.setClosed(false);
        groupNode.getState().setInnerGraphDisplayEnabled(true);
        lineStyleType = LineStyleType.Factory.newInstance();
        lineStyleType.setType(LineTypeType.LINE);
        lineStyleType.setColor(Color.BLACK.getColor());
        lineStyleType.setWidth(1.0);
        groupNode.setBorderStyle(lineStyleType);
        fill = com.yworks.xml.graphml.NodeType.Fill.Factory.newInstance();
        fill.setColor(superState.getGraphics().getBackgroundColor());
        fill.setTransparent(false);
        groupNode.setFill(fill);
        geometryType = groupNode.addNewGeometry();
        geometryType.setHeight(30);
        geometryType.setWidth(90);
        geometryType.setX(200.0);
        geometryType.setY(0.0);

        nodeLabel = groupNode.addNewNodeLabel();
        nodeLabel.setAlignment(AlignmentType.CENTER);
        nodeLabel.setAutoSizePolicy(AutoSizePolicyType.CONTENT);
        nodeLabel.setFontFamily("Dialog");
        nodeLabel.setFontSize((short)12);
        nodeLabel.setFontStyle(FontStyleType.PLAIN);
        nodeLabel.setHasBackgroundColor(false);
        nodeLabel.setHasLineColor(false);
        nodeLabel.setHeight(22.37646484375);
        nodeLabel.setModelName(NodeLabelModelType.CUSTOM);
        nodeLabel.setHasText(true);
        nodeLabel.setTextColor(Color.BLACK.getColor());
        nodeLabel.setVisible(true);
        nodeLabel.setWidth(35.67724609375);
        nodeLabel.setX(13.0);
        nodeLabel.setY(13.0);
        nodeLabel.setModelPosition(NodeLabelPositionType.T);
        nodeLabel.setModelName(NodeLabelModelType.INTERNAL);
        nodeLabel.setStringValue(superState.getName());

        realizer.set(groupNodeDocument);
        // Index 1 makes the second, open view the one shown first.
        realizer.setActive(BigInteger.ONE);

        return proxyNodeDocument;
    }

    /**
     * This method adds a state to the GraphML tree where a GraphType is added to the XML.
     * This method is used within the rootlevel.
     * @param state this holds all information of the older model and is needed to create a successor in the GraphML tree.
     */
    private void addState(State state) {
        addState(state, getGraph());
    }

    /**
     * This method adds a state to the GraphML tree where a GraphType is added to the XML.
     * This method is used within the rootlevel.
     * @param state this holds all information of the older model and is needed to create a successor in the GraphML tree.
     * @param graphType this is the graphType during the iteration through the XML tree.
     */
    private void addState(State state, GraphType graphType) {
        NodeType nodeType = graphType.addNewNode();
        nodeType.setId(state.getId());

        // Plain states get a single ShapeNode realizer instead of the two-view group used for
        // SuperStates.
        ShapeNodeDocument shapeNodeDocument = ShapeNodeDocument.Factory.newInstance();
        ShapeNodeType shapeNode = shapeNodeDocument.addNewShapeNode();
        ShapeNodeType.Shape shape = ShapeNodeType.Shape.Factory.newInstance();
        shape.setType(ShapeTypeType.RECTANGLE);
        shapeNode.setShape(shape);
        LineStyleType lineStyleType = LineStyleType.Factory.newInstance();
        lineStyleType.setType(LineTypeType.LINE);
        lineStyleType.setColor(Color.BLACK.getColor());
        lineStyleType.setWidth(1.0);
        shapeNode.setBorderStyle(lineStyleType);
        com.yworks.xml.graphml.NodeType.Fill fill = com.yworks.xml.graphml.NodeType.Fill.Factory.newInstance();
        fill.setColor(state.getGraphics().getBackgroundColor());
        fill.setTransparent(false);
        shapeNode.setFill(fill);
        GeometryType geometryType = shapeNode.addNewGeometry();
        geometryType.setHeight(30);
        geometryType.setWidth(90);
        geometryType.setX(200.0);
        geometryType.setY(0.0);
        NodeLabelType nodeLabel = shapeNode.addNewNodeLabel();
        nodeLabel.setAlignment(AlignmentType.CENTER);
        nodeLabel.setAutoSizePolicy(AutoSizePolicyType.CONTENT);
        nodeLabel.setFontFamily("Dialog");
        nodeLabel.setFontSize((short)12);
        nodeLabel.setFontStyle(FontStyleType.PLAIN);
        nodeLabel.setHasBackgroundColor(false);
        nodeLabel.setHasLineColor(false);
        nodeLabel.setHeight(22.37646484375);
        nodeLabel.setModelName(NodeLabelModelType.CUSTOM);
        nodeLabel.setHasText(true);
        nodeLabel.setTextColor(Color.BLACK.getColor());
        nodeLabel.setVisible(true);
        nodeLabel.setWidth(35.67724609375);
        nodeLabel.setX(13.0);
        nodeLabel.setY(13.0);
        nodeLabel.setStringValue(state.getName());

        DataType dataType = nodeType.addNewData();

        dataType.set(shapeNodeDocument);
        // The node graphics are stored under key d6, which initializeDocument declares for nodes.
        dataType.setKey("d6");
    }

}
