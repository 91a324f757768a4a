package org.selterix.visualization.graphml;

import com.yworks.xml.graphml.EdgeLabelType;
import com.yworks.xml.graphml.NodeLabelType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.apache.xmlbeans.XmlException;
import org.selterix.modeling.model.ModelElement;
import org.selterix.modeling.model.stateModel.State;
import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.SuperState;
import org.selterix.modeling.model.stateModel.Transition;
import org.selterix.utils.DebuggingData;
import org.selterix.utils.ErrorType;
import org.graphdrawing.graphml.xmlns.DataType;
import org.graphdrawing.graphml.xmlns.EdgeType;
import org.graphdrawing.graphml.xmlns.GraphType;
import org.graphdrawing.graphml.xmlns.NodeType;
import org.pridatro.dsl.antlr.yed.YEdDescriptiveErrorListener;
import org.pridatro.dsl.yed.YEdEdgeParser;
import org.pridatro.dsl.yed.YEdLabelLexer;
import org.pridatro.dsl.yed.YEdVertexParser;
import org.w3c.dom.NodeList;

public class ParseGraphML extends GraphML {
    private StateModel model;
    /**
     * Cleared at the start of each parseFile, so it only holds errors from the most recent file.
     */
    private List<DebuggingData> debugging = new ArrayList<DebuggingData>();
    /**
     * Nested graphs whose edges are added after all states exist; reset per file and drained by
     * parseToDo.
     */
    List<ModelGraphMapping> toDoList = new ArrayList<ModelGraphMapping>();

    public ParseGraphML() {
        super();
    }

    /**
     * The order of the three parse steps is required: transitions look up their endpoint states,
     * and nested-graph edges may point at states created anywhere in the tree. The same model
     * instance is also stored in the field so the lookups in parseTransition can reach it.
     */
    public StateModel parseFile(File graphMLFile) {
        assert graphMLFile != null;
        assert graphMLFile.exists();

        debugging.clear();
        model = new StateModel();
        initializeDocument(graphMLFile);
        toDoList = new ArrayList<ModelGraphMapping>();
        parseStates(model);
        parseTransitions(model);
        parseToDo();

        return model;
    }

    private void parseToDo() {
        for (ModelGraphMapping modelGraphMapping : toDoList) {
            // Each queued edge is added to the nested model it was paired with, not to the
            // top-level model.
            for (EdgeType edge : modelGraphMapping.graph.getEdgeArray()) {
                parseTransition(edge, modelGraphMapping.model);
            }
        }
    }

    private void parseTransitions(StateModel model) {
        assert model != null;

        for (EdgeType edge: this.getGraph().getEdgeArray()) {
            parseTransition(edge, model);
        }
    }

    /**
     * The endpoint states are looked up through the field model, but the transition is added to
     * the model argument, which may be a SuperState's inner model. With assertions disabled, an
     * unknown id yields null and the call on s fails with a NullPointerException.
     */
    private void parseTransition(EdgeType edge, StateModel model) {
        Transition transition = new Transition();
        transition.setId(edge.getId());
        transition.setSourceId(edge.getSource());
        transition.setTargetId(edge.getTarget());

        ModelElement me = this.model.getModelElementById(transition.getSourceId(), true);
        assert me != null;
        assert me instanceof State;

        State s = (State)me;
        s.addOutgoingTransitionId(transition.getId());

        me = this.model.getModelElementById(transition.getTargetId(), true);
        assert me != null;
        assert me instanceof State;
        s = (State)me;
        s.addIncomingTransitionId(transition.getId());

        // A key id that parseIds never found is null, and equalsIgnoreCase(null) is false, so such
        // data elements are neither data nor URL.
        for (DataType data : edge.getDataArray()) {
            if (data.getKey().equalsIgnoreCase(this.getEdgeDataId())) {
                transition.setData(extractDataText(data));
            } else if (data.getKey().equalsIgnoreCase(this.getEdgeUrlId())) {
                transition.setUrl(extractDataText(data));
            }

            // extract Edges Information
            if (data.getDomNode().getChildNodes().getLength() > 0 && this.isSupportedEdge(data.xmlText())) {
                this.extractTransitionInformation(data, transition);
            }
        }
        model.addModelElement(transition);
    }

    /**
     * Takes only the value of the first child node; when that child is an element rather than
     * text, getNodeValue gives null and the result becomes the empty string.
     */
    private String extractDataText(DataType data) {
        String s = "";
        NodeList nodes = data.getDomNode().getChildNodes();
        if (nodes == null || nodes.getLength() == 0) return s;
        s = nodes.item(0).getNodeValue();
        if (s == null) s = "";
        return s;
    }

    private void extractTransitionInformation(DataType data, Transition transition) {
        try {
            com.yworks.xml.graphml.EdgeType edge = this.getSupportedEdge(data.xmlText());
            StringBuilder sb=new StringBuilder();
            // Labels are joined with no separator, so labels "a" and "b" become "ab" before
            // trimming.
            for (EdgeLabelType edgeLabelType : edge.getEdgeLabelArray()) {
                sb.append(edgeLabelType.getStringValue());
            }
            parseTransitionInformation(transition, sb.toString().trim());
        } catch (XmlException e1) {
            DebuggingData debuggingData = new DebuggingData();
            debuggingData.setDescription("Error Parsing the Transition with ID: " + transition.getId() +
                    ", check if the graphml file openes  in the yed editor" +
                    "and check its label");
            debuggingData.setLocation(transition.getId());
            debuggingData.setErrorType(ErrorType.TRANSITION_ERROR);
            debugging.add(debuggingData);
        }
    }

    private void parseTransitionInformation(Transition transition, String label) {
        try {
            // Lexer and parser both report through YEdDescriptiveErrorListener instead of ANTLR's
            // default console listener.
            YEdEdgeParser parser = new YEdEdgeParser(getTokenStream(label));
            parser.removeErrorListeners();
            parser.addErrorListener(YEdDescriptiveErrorListener.INSTANCE);

            YEdEdgeParser.ParseContext ctx = parser.parse();
            // The label is stored only after parse() returns, so a label that throws while parsing
            // is not set on the transition.
            transition.setLabel(label);

            // When a field kind appears more than once, each later one overwrites the value set by
            // the earlier one.
            for (YEdEdgeParser.FieldContext field : ctx.field()) {
                if (field.names() != null) {
                    transition.setName(field.names().getText());
                }

                if (field.guard() != null) {
                    String guard = field.guard().getText().trim();
                    // Drops the first and last characters of the trimmed guard text, e.g. "[x >
                    // 1]" becomes "x > 1".
                    transition.setGuard(guard.substring(1, guard.length() - 1));
                }

                if (field.actions() != null) {
                    transition.setActions(convertEdgeAction(field.actions().action()));
                }

                if (field.reqtags() != null) {
                    transition.setRequirements(convertEdgeRequirement(field.reqtags().reqtagList().reqtag()));
                }

                if (field.blocked() != null) {
                    transition.setBlocked(true);
                }
            }

        } catch (Exception e) {
            DebuggingData data = new DebuggingData();
            data.setDescription("Error parsing the Transition: "
                    + label
                    + ", it does not conform with the syntax rules.");
            data.setLocation(transition.getId());
            data.setErrorType(ErrorType.TRANSITION_ERROR);
            debugging.add(data);
        }
    }

    private void parseStates(StateModel model) {
        assert model != null;

        for (NodeType node: this.getGraph().getNodeArray()) {
            parseState(node, model);
        }
    }

    /**
     * A node with nested graphs becomes a SuperState; its children are parsed into the
     * SuperState's own model before the SuperState itself is added and before its own data is
     * read.
     */
    private void parseState(NodeType node, StateModel model) {
        State state = null;
        if (node.getGraphArray().length > 0) {
            state = new SuperState(node.getId());
            for (GraphType graph : node.getGraphArray()) {
                parseSubgraph(graph,(SuperState)state);
            }
        } else {
            state = new State();
            state.setId(node.getId());
        }
        model.addModelElement(state);

        // Same key matching as for edges, using the node data and URL key ids.
        for (DataType data : node.getDataArray()) {
            if (data.getKey().equalsIgnoreCase(this.getNodeDataId())) {
                state.setData(extractDataText(data));
            } else if (data.getKey().equalsIgnoreCase(this.getNodeUrlId())) {
                state.setUrl(extractDataText(data));
            }

            // extract states information
            if (data.getDomNode().getChildNodes().getLength() > 0 && this.isSupportedNode(data.xmlText())) {
                this.extractStateInformation(data, state);
            }
        }
    }

    /**
     * Nested nodes are parsed right away, but the graph's edges are queued so they are only added
     * once every state in the file exists.
     */
    private void parseSubgraph(GraphType graph, SuperState state) {
        for (NodeType node : graph.getNodeArray()) {
            parseState(node, state.getModel());
        }
        ModelGraphMapping forLater = new ModelGraphMapping();
        forLater.model = state.getModel();
        forLater.graph = graph;
        toDoList.add(forLater);
    }

    private void extractStateInformation(DataType data, State state) {
        try {
            // A proxy group node can yield several realizers, but only the labels of the first one
            // are used.
            List<com.yworks.xml.graphml.NodeType> nodeList = this.getSupportedNode(data.xmlText());
            // The null check covers getGroupNode returning null, and an empty list leaves the
            // state unlabeled.
            if (nodeList != null && nodeList.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (NodeLabelType nodeLabelType : nodeList.get(0).getNodeLabelArray()) {
                    sb.append(nodeLabelType.getStringValue());
                }

                parseStateInformation(state, sb.toString().trim());
            }
        } catch (XmlException e1) {
            DebuggingData debuggingData = new DebuggingData();
            debuggingData.setDescription("Error Parsing the State with ID: " + state.getId() +
                    ", check if the graphml file openes  in the yed editor" +
                    "and check its label");
            debuggingData.setLocation(state.getId());
            debuggingData.setErrorType(ErrorType.STATE_ERROR);
            debugging.add(debuggingData);
        }
    }

    /**
     * Both branches apply the same field handling. When the parse context has a start element, the
     * name is then forced to "Start", overriding any name field in the label.
     */
    private void parseStateInformation(State state, String label) {
        try {
            YEdVertexParser parser = new YEdVertexParser(getTokenStream(label));
            parser.removeErrorListeners();
            parser.addErrorListener(YEdDescriptiveErrorListener.INSTANCE);

            YEdVertexParser.ParseContext ctx = parser.parse();
            if (ctx.start() != null) {

                for (YEdVertexParser.FieldContext field : ctx.field()) {
                    if (field.names() != null) {
                        state.setName(field.names().getText());
                    }

                    if (field.reqtags() != null) {
                        state.setRequirements(convertVertexRequirement(field.reqtags().reqtagList().reqtag()));
                    }

                    if (field.actions() != null) {
                        state.setActions(convertVertexAction(field.actions().action()));
                    }

                    if (field.blocked() != null) {
                        state.setBlocked(true);
                    }
                }
                // Runs after the loop, so this assignment always wins over a parsed name.
                state.setName("Start");
            } else {
                for (YEdVertexParser.FieldContext field : ctx.field()) {
                    if (field.names() != null) {
                        state.setName(field.names().getText());
                    }

                    if (field.reqtags() != null) {
                        state.setRequirements(convertVertexRequirement(field.reqtags().reqtagList().reqtag()));
                    }

                    if (field.actions() != null) {
                        state.setActions(convertVertexAction(field.actions().action()));
                    }

                    if (field.blocked() != null) {
                        state.setBlocked(true);
                    }
                }


            }
        } catch (Exception e) {
            // Any exception while parsing the label is recorded as a STATE_ERROR keyed by the
            // state id, and fields applied before the failure stay set.
            DebuggingData data = new DebuggingData();
            data.setDescription("Error Parsing the State: " + label);
            data.setLocation(state.getId());
            data.setErrorType(ErrorType.STATE_ERROR);
            debugging.add(data);
        }
    }

    /**
     * Each action keeps the exact source text ANTLR matched, and an empty context list gives an
     * empty list.
     */
    private List<String> convertVertexAction(List<YEdVertexParser.ActionContext> actionContexts) {
        List<String> actions = new ArrayList<String>();

        for (YEdVertexParser.ActionContext context : actionContexts) {
            actions.add(context.getText());
        }
        return actions;
    }
    /**
     * Each requirement tag keeps the exact text matched by its rule, in label order.
     */
    private List<String> convertEdgeRequirement(List<YEdEdgeParser.ReqtagContext> reqtagContexts) {
        List<String> requirements = new ArrayList<String>();

        for (YEdEdgeParser.ReqtagContext context : reqtagContexts) {
            requirements.add(context.getText());
        }

        return requirements;
    }

    private List<String> convertVertexRequirement(List<YEdVertexParser.ReqtagContext> reqtagContexts) {
        List<String> requirements = new ArrayList<String>();

        for (YEdVertexParser.ReqtagContext context : reqtagContexts) {
            requirements.add(context.getText());
        }

        return requirements;
    }
    private List<String> convertEdgeAction(List<YEdEdgeParser.ActionContext> actionContexts) {
        List<String> actions = new ArrayList<String>();

        for (YEdEdgeParser.ActionContext context : actionContexts) {
            actions.add(context.getText());
        }
        return actions;
    }

    /**
     * Builds a fresh lexer per label, so no token state carries over between labels; the same
     * listener replaces the default one for lexer errors.
     */
    private CommonTokenStream getTokenStream(String label) {
        ANTLRInputStream inputStream = new ANTLRInputStream(label);
        YEdLabelLexer lexer = new YEdLabelLexer(inputStream);
        lexer.removeErrorListeners();
        lexer.addErrorListener(YEdDescriptiveErrorListener.INSTANCE);
        return new CommonTokenStream(lexer);
    }


    /**
     * Returns the live list rather than a copy, so the next parseFile call clears what an earlier
     * caller holds.
     */
    public List<DebuggingData> getDebugging() {
        return debugging;
    }

    /**
     * Pairs a SuperState's inner model with the nested graph whose edges must be added to it
     * later.
     */
    private class ModelGraphMapping {
        StateModel model;
        GraphType graph;
    }

}
