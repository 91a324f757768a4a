/*
 * Restyles a yEd GraphML file so that its nodes and edges show either a state model's line
 * colours, widths and names or plain black lines. Each public entry point works on the document
 * loaded by initializeDocument and reached through getGraph. Nested graphs inside nodes are
 * visited recursively. Graphics in a data element are parsed from its text, changed, and written
 * back in a document wrapper with the key put back. Highlighting swaps a model element's line
 * graphics in, writes the element, and restores them.
 */
package org.selterix.visualization.graphml;

import com.yworks.xml.graphml.ArcEdgeDocument;
import com.yworks.xml.graphml.ArcEdgeType;
import com.yworks.xml.graphml.GenericEdgeDocument;
import com.yworks.xml.graphml.GenericEdgeType;
import com.yworks.xml.graphml.GenericGroupNodeDocument;
import com.yworks.xml.graphml.GenericGroupNodeType;
import com.yworks.xml.graphml.GenericNodeDocument;
import com.yworks.xml.graphml.GenericNodeType;
import com.yworks.xml.graphml.GroupNodeDocument;
import com.yworks.xml.graphml.GroupNodeType;
import com.yworks.xml.graphml.ImageNodeDocument;
import com.yworks.xml.graphml.ImageNodeType;
import com.yworks.xml.graphml.PolyLineEdgeDocument;
import com.yworks.xml.graphml.PolyLineEdgeType;
import com.yworks.xml.graphml.QuadCurveEdgeDocument;
import com.yworks.xml.graphml.QuadCurveEdgeType;
import com.yworks.xml.graphml.ShapeNodeDocument;
import com.yworks.xml.graphml.ShapeNodeType;
import com.yworks.xml.graphml.TableNodeDocument;
import com.yworks.xml.graphml.TableNodeType;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlException;
import org.selterix.modeling.graphics.color.Color;
import org.selterix.modeling.model.ModelElement;
import org.selterix.modeling.model.stateModel.State;
import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.StateModelElement;
import org.selterix.modeling.model.stateModel.SuperState;
import org.selterix.modeling.model.stateModel.Transition;
import org.graphdrawing.graphml.xmlns.DataType;
import org.graphdrawing.graphml.xmlns.EdgeType;
import org.graphdrawing.graphml.xmlns.GraphType;
import org.graphdrawing.graphml.xmlns.NodeType;
import org.graphdrawing.graphml.xmlns.impl.DataTypeImpl;

/**
 * Every method here works on the one document held by GraphML, so the highlight and clean helpers
 * need initializeDocument to have run first.
 */
public class UpdateGraphML
	extends GraphML
{

	/**
	 * This method resets the model coverage to original state
	 * 
	 * @param graphMLFile
	 * @return always true
	 */
	public boolean cleanGraph(File graphMLFile)
	{
		// These checks run only with assertions enabled; otherwise a null or missing file goes
		// straight to initializeDocument.
		assert graphMLFile != null;
		assert graphMLFile.exists();

		// Initialize yEd document
		initializeDocument(graphMLFile);

		// Update the states and all subgraphs
		cleanStates(this.getGraph());
		// Update the transitions and all subgraphs
		cleanTransitions(this.getGraph());

		// The reset stays in memory, because nothing is saved here; highlightElements saves after
		// calling this.
		return true;
	}

	/**
	 * Only edges of the given graph are handled; edges of nested graphs are reached because
	 * cleanStates calls cleanSubgraph for each node's graphs.
	 */
	private void cleanTransitions(GraphType graph)
	{
		// Go trough all transitions in the current graph or subgraph
		EdgeType[] allEdges = graph.getEdgeArray();
		for (EdgeType edge : allEdges)
		{
			DataType[] data = edge.getDataArray();
			for (DataType current : data)
			{
				// Data elements with no child nodes hold no graphics, so their text is never
				// parsed.
				if (current.getDomNode().getChildNodes().getLength() > 0)
				{
					if (isSupportedEdge(current.xmlText()))
					{
						cleanEdge(current);
					}
				}
			}
		}

	}

	private void cleanEdge(DataType current)
	{
		try
		{
			// The edge is parsed from the element's text, so it is a separate object; on a parse
			// error the trace is printed and this data element is left as it was.
			com.yworks.xml.graphml.EdgeType xmlEdge = getSupportedEdge(current.xmlText());

			// A line style is created when absent so the colour and width calls below have a
			// target.
			if (xmlEdge.getLineStyle() == null)
			{
				xmlEdge.addNewLineStyle();
			}

			xmlEdge.getLineStyle().setColor(Color.BLACK.getColor());
			xmlEdge.getLineStyle().setWidth(1);
			// Only the first label is recoloured, and only when the edge has two or more labels.
			if (xmlEdge.getEdgeLabelArray().length > 1)
			{
				xmlEdge.getEdgeLabelArray(0).setTextColor(Color.BLACK.getColor());
			}
			// Writing back is required because changes to the parsed copy do not reach the data
			// element by themselves.
			updateEdgeData(current, xmlEdge);

		}
		catch (XmlException e)
		{
			e.printStackTrace();
		}

	}

	private void cleanStates(GraphType graph)
	{
		// Go trough all states in the current graph or subgraph
		NodeType[] allNodes = graph.getNodeArray();
		// Each node's nested graphs are cleaned before the node's own graphics.
		for (NodeType node : allNodes)
		{
			// Update all subgraphs and their states and transitions
			GraphType[] allSubgraphs = node.getGraphArray();
			for (GraphType subgraph : allSubgraphs)
			{
				cleanSubgraph(subgraph);
			}

			DataType[] data = node.getDataArray();
			for (DataType current : data)
			{
				if (current.getDomNode().getChildNodes().getLength() > 0)
				{
					if (isSupportedNode(current.xmlText()))
					{
						cleanNode(current);
					}
				}
			}
		}
	}

	private void cleanNode(DataType current)
	{
		try
		{
			// Every parsed node is written into the same data element, so when the list holds two
			// entries the second one written is what remains.
			List<com.yworks.xml.graphml.NodeType> xmlNode = getSupportedNode(current.xmlText());
			for (com.yworks.xml.graphml.NodeType singleNode : xmlNode)
			{
				singleNode.getBorderStyle().setColor(Color.BLACK.getColor());
				singleNode.getBorderStyle().setWidth(1);
				if (singleNode.getNodeLabelArray().length > 1)
				{
					singleNode.getNodeLabelArray(0).setTextColor(Color.BLACK.getColor());
				}
				updateNodeData(current, singleNode);
			}
		}
		catch (XmlException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * States are cleaned before transitions, the same order cleanGraph uses at the top level.
	 */
	private void cleanSubgraph(GraphType subgraph)
	{
		cleanStates(subgraph);
		cleanTransitions(subgraph);
	}

	/**
	 * This method updates the graphML file so it reflects the current state of the state model
	 * 
	 * @param graphMLFile
	 * @param model
	 * @return always true
	 */
	public boolean updateGraphMlFile(File graphMLFile, StateModel model)
	{
		// Precondition
		assert graphMLFile != null;
		assert graphMLFile.exists();
		// A null model would otherwise fail later in getModelElementById.
		assert model != null;

		// Initialize yEd document
		initializeDocument(graphMLFile);

		// Update the states and all subgraphs
		updateStates(model, this.getGraph());
		// Update the transitions and all subgraphs
		updateTransitions(model, this.getGraph());

		// Save updated graphML file
		save(graphMLFile);

		// The result is true whenever the method returns normally; parse errors on single elements
		// are only printed.
		return true;
	}

	/**
	 * @param model
	 * @param g GraphType that is being update; Can be the main graph or a subgraph
	 */
	private void updateTransitions(StateModel model, GraphType g)
	{
		assert model != null;

		// Go trough all transitions in the current graph or subgraph
		EdgeType[] allEdges = g.getEdgeArray();
		for (EdgeType transition : allEdges)
		{
			// Edges whose id has no matching model element keep their current styling and data.
			ModelElement element = model.getModelElementById(transition.getId(), false);
			if (element != null)
			{
				// Without assertions enabled, a matching element that is not a Transition fails at
				// the cast with a ClassCastException.
				assert element instanceof Transition;
				Transition currentTransition = (Transition) element;
				updateTransition(transition, currentTransition);

			}

		}

	}

	private void updateTransition(EdgeType transition, Transition currentTransition)
	{
		// These flags record which of the two key ids already has a data element. Any missing ones
		// are added after the loop, so every updated edge has both. For example, an edge holding
		// only its graphics data element gets two more: the url entry first, then the data entry.
		boolean edgeDataToAdd = true;
		boolean edgeUrlToAdd = true;

		DataType[] data = transition.getDataArray();
		for (DataType current : data)
		{
			// Key ids are compared ignoring case. An element matched here is still checked below
			// for graphics.
			if (current.getKey().equalsIgnoreCase(getEdgeDataId()))
			{
				edgeDataToAdd = false;
				updateData(current, currentTransition.getData());
			}
			else if (current.getKey().equalsIgnoreCase(getEdgeUrlId()))
			{
				edgeUrlToAdd = false;
				updateData(current, currentTransition.getUrl());
			}

			if (current.getDomNode().getChildNodes().getLength() > 0)
			{
				if (isSupportedEdge(current.xmlText()))
				{
					updateEdge(current, currentTransition);
				}
			}
		}
		if (edgeUrlToAdd)
		{
			DataType newData = transition.addNewData();
			newData.setKey(getEdgeUrlId());
			updateData(newData, currentTransition.getUrl());
		}
		if (edgeDataToAdd)
		{
			DataType newData = transition.addNewData();
			newData.setKey(getEdgeDataId());
			updateData(newData, currentTransition.getData());
		}

	}

	/**
	 * The content is replaced with dataString as plain text through the XmlBeans store. The cast
	 * assumes the concrete XmlBeans implementation class.
	 */
	private void updateData(DataType current, String dataString)
	{
		DataTypeImpl cur = (DataTypeImpl) current;
		cur.get_store().store_text(dataString);
	}

	private void updateEdge(DataType current, Transition modelElement)
	{
		try
		{
			com.yworks.xml.graphml.EdgeType xmlEdge = getSupportedEdge(current.xmlText());

			if (xmlEdge.getLineStyle() == null)
			{
				xmlEdge.addNewLineStyle();
			}

			// Colour and width come from the model's line graphics; highlightTransition uses this
			// by setting those values briefly before this runs.
			xmlEdge.getLineStyle().setColor(modelElement.getGraphics().getLine().getColor());
			xmlEdge.getLineStyle().setWidth(modelElement.getGraphics().getLine().getWidth());

			// With two or more labels, the first label also takes the model's font colour and the
			// transition name as text.
			if (xmlEdge.getEdgeLabelArray().length > 1)
			{
				xmlEdge.getEdgeLabelArray(0).setTextColor(modelElement.getGraphics().getLabel().getFont().getColor());
				xmlEdge.getEdgeLabelArray(0).setStringValue(modelElement.getName());
			}
			updateEdgeData(current, xmlEdge);

		}
		catch (XmlException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * @param model
	 * @param g GraphType that is being update; Can be the main graph or a subgraph
	 */
	private void updateStates(StateModel model, GraphType g)
	{
		assert model != null;

		// Go trough all states in the current graph or subgraph
		NodeType[] allNodes = g.getNodeArray();
		for (NodeType node : allNodes)
		{
			ModelElement element = model.getModelElementById(node.getId(), false);
			if (element != null)
			{
				// Under assertions, any model element matched to a node id must be a State.
				assert element instanceof State;
				State currentState = (State) element;
				updateState(node, currentState);

			}
		}
	}

	private void updateState(NodeType node, State currentState)
	{
		boolean nodeDataToAdd = true;
		boolean nodeUrlToAdd = true;

		// Update all subgraphs and their states and transitions
		GraphType[] allSubgraphs = node.getGraphArray();
		// Every nested graph of a node is treated as belonging to a SuperState. Its nodes and
		// edges are looked up in that SuperState's own model, not the outer one.
		for (GraphType subgraph : allSubgraphs)
		{
			assert currentState instanceof SuperState;
			updateSubgraph(subgraph, (SuperState) currentState);
		}

		// Update the graphics
		DataType[] data = node.getDataArray();
		for (DataType current : data)
		{
			if (current.getKey().equalsIgnoreCase(getNodeDataId()))
			{
				nodeDataToAdd = false;
				updateData(current, currentState.getData());
			}
			else if (current.getKey().equalsIgnoreCase(getNodeUrlId()))
			{
				nodeUrlToAdd = false;
				updateData(current, currentState.getUrl());
			}

			if (current.getDomNode().getChildNodes().getLength() > 0)
			{
				if (isSupportedNode(current.xmlText()))
				{
					updateNode(current, currentState);
				}
			}
		}
		if (nodeUrlToAdd)
		{
			DataType newData = node.addNewData();
			newData.setKey(getNodeUrlId());
			updateData(newData, currentState.getUrl());
		}
		if (nodeDataToAdd)
		{
			DataType newData = node.addNewData();
			newData.setKey(getNodeDataId());
			updateData(newData, currentState.getData());
		}
	}

	private void updateNode(DataType current, State modelElement)
	{
		try
		{
			List<com.yworks.xml.graphml.NodeType> xmlNode = getSupportedNode(current.xmlText());
			for (com.yworks.xml.graphml.NodeType singleNode : xmlNode)
			{
				// Border colour and width come from the state's line graphics, which
				// highlightState swaps in temporarily.
				singleNode.getBorderStyle().setColor(modelElement.getGraphics().getLine().getColor());
				singleNode.getBorderStyle().setWidth(modelElement.getGraphics().getLine().getWidth());
				if (singleNode.getNodeLabelArray().length > 1)
				{
					singleNode.getNodeLabelArray(0).setTextColor(modelElement.getGraphics().getLabel().getFont().getColor());
					singleNode.getNodeLabelArray(0).setStringValue(modelElement.getName());
				}
				updateNodeData(current, singleNode);
			}
		}
		catch (XmlException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Wrapping the edge in its matching document makes set write it under its own element name.
	 * set replaces the data element's content and attributes, so the key read first is put back at
	 * the end.
	 */
	private void updateEdgeData(DataType current, com.yworks.xml.graphml.EdgeType xmlEdge)
	{
		String id = current.getKey();

		if (xmlEdge instanceof GenericEdgeType)
		{
			GenericEdgeType genericEdge = (GenericEdgeType) xmlEdge;
			GenericEdgeDocument genericEdgeDoc = GenericEdgeDocument.Factory.newInstance();
			genericEdgeDoc.setGenericEdge(genericEdge);
			current.set(genericEdgeDoc);
		}
		else if (xmlEdge instanceof PolyLineEdgeType)
		{
			PolyLineEdgeType polyLineEdge = (PolyLineEdgeType) xmlEdge;
			PolyLineEdgeDocument polyLineEdgeDoc = PolyLineEdgeDocument.Factory.newInstance();
			polyLineEdgeDoc.setPolyLineEdge(polyLineEdge);
			current.set(polyLineEdgeDoc);
		}
		else if (xmlEdge instanceof ArcEdgeType)
		{
			ArcEdgeType arcEdge = (ArcEdgeType) xmlEdge;
			ArcEdgeDocument arcEdgeDoc = ArcEdgeDocument.Factory.newInstance();
			arcEdgeDoc.setArcEdge(arcEdge);
			current.set(arcEdgeDoc);
		}
		else if (xmlEdge instanceof QuadCurveEdgeType)
		{
			QuadCurveEdgeType quadCurveEdge = (QuadCurveEdgeType) xmlEdge;
			QuadCurveEdgeDocument quadCurveEdgeDoc = QuadCurveEdgeDocument.Factory.newInstance();
			quadCurveEdgeDoc.setQuadCurveEdge(quadCurveEdge);
			current.set(quadCurveEdgeDoc);
		}
		else if (xmlEdge instanceof com.yworks.xml.graphml.EdgeType)
		{
			// An edge type without a wrapper listed above is set directly as the data element's
			// content.
			current.set(xmlEdge);
		}
		current.setKey(id);
	}

	/**
	 * Same wrapping scheme as updateEdgeData. A node type not among the six listed leaves the
	 * content as it was and only re-sets the key.
	 */
	private void updateNodeData(DataType current, com.yworks.xml.graphml.NodeType singleNode)
	{
		String id = current.getKey();

		if (singleNode instanceof GenericNodeType)
		{
			GenericNodeType genericNode = (GenericNodeType) singleNode;
			GenericNodeDocument genericNodeDoc = GenericNodeDocument.Factory.newInstance();
			genericNodeDoc.setGenericNode(genericNode);
			current.set(genericNodeDoc);
		}
		else if (singleNode instanceof ShapeNodeType)
		{
			ShapeNodeType shapeNode = (ShapeNodeType) singleNode;
			ShapeNodeDocument shapeNodeDoc = ShapeNodeDocument.Factory.newInstance();
			shapeNodeDoc.setShapeNode(shapeNode);
			current.set(shapeNodeDoc);
		}
		else if (singleNode instanceof GenericGroupNodeType)
		{
			GenericGroupNodeType genericGroupNode = (GenericGroupNodeType) singleNode;
			GenericGroupNodeDocument genericGroupNodeDoc = GenericGroupNodeDocument.Factory.newInstance();
			genericGroupNodeDoc.setGenericGroupNode(genericGroupNode);
			current.set(genericGroupNodeDoc);
		}
		else if (singleNode instanceof GroupNodeType)
		{
			GroupNodeType groupNode = (GroupNodeType) singleNode;
			GroupNodeDocument groupNodeDoc = GroupNodeDocument.Factory.newInstance();
			groupNodeDoc.setGroupNode(groupNode);
			current.set(groupNodeDoc);
		}
		else if (singleNode instanceof ImageNodeType)
		{
			ImageNodeType imageNode = (ImageNodeType) singleNode;
			ImageNodeDocument imageNodeDoc = ImageNodeDocument.Factory.newInstance();
			imageNodeDoc.setImageNode(imageNode);
			current.set(imageNodeDoc);
		}
		else if (singleNode instanceof TableNodeType)
		{
			TableNodeType tableNode = (TableNodeType) singleNode;
			TableNodeDocument tableNodeDoc = TableNodeDocument.Factory.newInstance();
			tableNodeDoc.setTableNode(tableNode);
			current.set(tableNodeDoc);
		}
		current.setKey(id);
	}

	/**
	 * The SuperState's own model supplies the elements for the nested graph.
	 */
	private void updateSubgraph(GraphType subgraph, SuperState modelElement)
	{
		updateStates(modelElement.getModel(), subgraph);
		updateTransitions(modelElement.getModel(), subgraph);
	}

	/**
	 * Marks a state or transition in red at width 2 in the loaded document only. Other element
	 * kinds are ignored, and nothing is saved.
	 */
	public void highlightElement(StateModelElement element)
	{
		if (element instanceof State)
		{
			highlightState((State) element, Color.RED.getColor(), 2);
		}
		else if (element instanceof Transition)
		{
			highlightTransition((Transition) element, Color.RED.getColor(), 2);
		}
	}

	/**
	 * The graph is reset to black first, so only the listed elements stand out. The file is
	 * written once, after all elements are marked.
	 */
	public void highlightElements(File graphMlFile, List<StateModelElement> elements)
	{
		cleanGraph(graphMlFile);

		for (StateModelElement stateModelElement : elements)
		{
			highlightElement(stateModelElement);
		}

		save(graphMlFile);
	}

	private void highlightTransition(Transition transition, String newColor, double newThickness)
	{
		assert transition != null;
		// The model's line graphics are swapped in only long enough to write the edge, then
		// restored, so highlighting never changes the model.
		final String oldColor = transition.getGraphics().getLine().getColor();
		final double oldThickness = transition.getGraphics().getLine().getWidth();
		transition.getGraphics().getLine().setColor(newColor);
		transition.getGraphics().getLine().setWidth(newThickness);

		// The search covers nested graphs, so a transition inside a super state is found too.
		highlightTransitionInGraph(transition, getGraph());

		transition.getGraphics().getLine().setColor(oldColor);
		transition.getGraphics().getLine().setWidth(oldThickness);

	}

	/**
	 * Writes the edge with the transition's id, searched in the graph and in all its subgraphs.
	 *
	 * @return true when the edge was found
	 */
	private boolean highlightTransitionInGraph(Transition transition, GraphType graph)
	{
		for (EdgeType transitionEdge : graph.getEdgeArray())
		{
			// Edge ids are matched case-sensitively here, unlike the case-insensitive match used
			// for state ids.
			if (transitionEdge.getId().equals(transition.getId()))
			{
				// Besides the graphics, this also adds the edge's url and data entries if they are
				// missing.
				updateTransition(transitionEdge, transition);
				return true;
			}
		}
		for (NodeType node : graph.getNodeArray())
		{
			for (GraphType subgraph : node.getGraphArray())
			{
				// The search is depth-first, and the first matching edge ends it.
				if (highlightTransitionInGraph(transition, subgraph))
				{
					return true;
				}
			}
		}
		return false;
	}

	private void highlightState(State currentState, String newColor, double newThickness)
	{
		assert currentState != null;
		final String oldColor = currentState.getGraphics().getLine().getColor();
		final double oldThickness = currentState.getGraphics().getLine().getWidth();
		currentState.getGraphics().getLine().setColor(newColor);
		currentState.getGraphics().getLine().setWidth(newThickness);

		// Set once the state's container has been descended into, so the loop stops at the next
		// node.
		boolean found = false;
		// Go trough all states in the current graph or subgraph
		NodeType[] allNodes = getGraph().getNodeArray();
		for (NodeType node : allNodes)
		{
			if (found)
				break;
			// A direct id match, ignoring case, at the top level.
			if (node.getId().equalsIgnoreCase(currentState.getId()))
			{
				updateState(node, currentState);
				break;
			}
			// A node whose id followed by "::" prefixes the state id contains the state in its subgraph
			if (currentState.getId().startsWith(node.getId() + "::"))
			{
				System.out.println(node.getId());
				// Update all subgraphs and their states and transitions
				GraphType[] allSubgraphs = node.getGraphArray();
				if (allSubgraphs.length != 0)
				{
					// Only the container's first nested graph is searched.
					GraphType subgraph = allSubgraphs[0];
					highlightStateSubgraph(currentState, subgraph);
					// Found is set even if the nested search did not locate the state, so no later
					// top-level node is examined.
					found = true;
				}
			}
		}

		// The model's own line colour and width are restored, so highlighting leaves the model
		// unchanged.
		currentState.getGraphics().getLine().setColor(oldColor);
		currentState.getGraphics().getLine().setWidth(oldThickness);

	}

	/**
	 * Repeats the top-level walk one level down and recurses for deeper nesting. For example, id
	 * "A::B::C" goes from node "A", into node "A::B", and then matches node "A::B::C".
	 */
	private void highlightStateSubgraph(State currentState, GraphType subgraph)
	{
		boolean found = false;

		// Go trough all states in the current graph or subgraph
		NodeType[] allNodes = subgraph.getNodeArray();
		for (NodeType node : allNodes)
		{
			System.out.println(node.getId());
			if (found)
				break;
			if (node.getId().equalsIgnoreCase(currentState.getId()))
			{
				updateState(node, currentState);
				break;
			}
			if (currentState.getId().startsWith(node.getId() + "::"))
			{
				// Update all subgraphs and their states and transitions
				GraphType[] allSubgraphs = node.getGraphArray();
				if (allSubgraphs.length != 0)
				{
					GraphType newSubgraph = allSubgraphs[0];
					highlightStateSubgraph(currentState, newSubgraph);
					found = true;
				}
			}
		}

	}

	/**
	 * Writes every element in the map with its own current line colour and width. The swap inside
	 * highlightState and highlightTransition therefore sets and restores the same values. The map
	 * keys are not used.
	 */
	public void highlightCoverage(File graphMLFile, Map<String, StateModelElement> modelData)
	{
		assert graphMLFile != null;
		assert graphMLFile.exists();

		// Initialize yEd document
		initializeDocument(graphMLFile);

		// There is no cleanGraph step here, so nodes and edges absent from the map keep the
		// styling already in the file.
		for (StateModelElement element : modelData.values())
		{
			if (element instanceof State)
			{
				highlightState((State) element, element.getGraphics().getLine().getColor(), element.getGraphics().getLine().getWidth());
			}
			else if (element instanceof Transition)
			{
				highlightTransition((Transition) element, element.getGraphics().getLine().getColor(), element.getGraphics().getLine().getWidth());
			}
		}
		// All changes are written in a single save after the whole map has been applied.
		save(graphMLFile);

	}
}
