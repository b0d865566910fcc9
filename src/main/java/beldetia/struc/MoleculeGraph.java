package beldetia.struc;

/**
 * A graph of atoms and bonds.
 */
public class MoleculeGraph extends CGraph {
	/**
	 * Gets the number of atoms.
	 * @return the atom count
	 */
	public int getAtomCount() {
		return nodes.size();
	}

	/**
	 * Gets an atom.
	 * @param i the index of the atom
	 * @return the atom
	 */
	public MolAtom getAtom(int i) {
		return (MolAtom)nodes.elementAt(i);
	}

	/**
	 * Gets the number of bonds.
	 * @return the bond count
	 */
	public int getBondCount() {
		return edges.size();
	}

	/**
	 * Gets a bond.
	 * @param i the index of the bond
	 * @return the bond
	 */
	public MolBond getBond(int i) {
		return (MolBond)edges.elementAt(i);
	}
}
