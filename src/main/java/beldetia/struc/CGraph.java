package beldetia.struc;

import java.util.Vector;

/**
 * A graph of nodes and edges, both kept in the order they were added.
 */
public class CGraph {
	/** the nodes of the graph */
	protected Vector nodes = new Vector();
	/** the edges of the graph */
	protected Vector edges = new Vector();

	/**
	 * Gets the number of nodes.
	 * @return the node count
	 */
	public int getNodeCount() {
		return nodes.size();
	}

	/**
	 * Gets the index of a node.
	 * @param node the node sought
	 * @return its index, or -1 if it is not in the graph
	 */
	public int indexOf(CNode node) {
		return nodes.indexOf(node);
	}

	/**
	 * Adds a node.
	 * @param node the new node
	 */
	public void add(CNode node) {
		nodes.addElement(node);
	}

	/**
	 * Adds an edge, which also becomes one of the edges of both its nodes.
	 * @param edge the new edge
	 */
	public void add(CEdge edge) {
		edges.addElement(edge);
		edge.getNode1().edges.addElement(edge);
		edge.getNode2().edges.addElement(edge);
	}
}
