package beldetia.struc;

/**
 * An edge of a graph, joining two nodes.
 */
public class CEdge {
	private CNode node1;
	private CNode node2;

	/**
	 * Constructor for class CEdge
	 * @param n1 the first node
	 * @param n2 the second node
	 */
	public CEdge(CNode n1, CNode n2) {
		node1 = n1;
		node2 = n2;
	}

	/**
	 * Gets the first node.
	 * @return the first node
	 */
	public CNode getNode1() {
		return node1;
	}

	/**
	 * Gets the second node.
	 * @return the second node
	 */
	public CNode getNode2() {
		return node2;
	}
}
