package beldetia.struc;

import java.util.Vector;

/**
 * A node of a graph.
 */
public class CNode {
	/** the edges of this node, in the order they were added to the graph */
	protected Vector edges = new Vector();

	/**
	 * Gets the node at the other end of an edge.
	 * @param i the index of the edge
	 * @return the neighbour node
	 */
	public CNode getLigand(int i) {
		CEdge e = (CEdge)edges.elementAt(i);
		return (e.getNode1() == this) ? e.getNode2() : e.getNode1();
	}
}
