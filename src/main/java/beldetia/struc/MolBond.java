package beldetia.struc;

/**
 * A bond between two atoms.
 */
public class MolBond extends CEdge {
	private int type;

	/**
	 * Constructor for class MolBond
	 * @param a1 the first atom
	 * @param a2 the second atom
	 * @param type the bond type: 1, 2, 3 or 4 (aromatic)
	 */
	public MolBond(MolAtom a1, MolAtom a2, int type) {
		super(a1, a2);
		this.type = type;
	}

	/**
	 * Gets the bond type.
	 * @return 1, 2, 3 or 4 (aromatic)
	 */
	public int getType() {
		return type;
	}

	/**
	 * Gets the atom at the other end of the bond.
	 * @param a one atom of the bond
	 * @return the other atom
	 */
	public MolAtom getOtherAtom(MolAtom a) {
		return (MolAtom)((getNode1() == a) ? getNode2() : getNode1());
	}

	/**
	 * Calculates the bond length from the coordinates of the two atoms.
	 * @return the distance between the atoms
	 */
	public double getLength() {
		MolAtom a1 = (MolAtom)getNode1();
		MolAtom a2 = (MolAtom)getNode2();
		double dx = a2.getX() - a1.getX();
		double dy = a2.getY() - a1.getY();
		double dz = a2.getZ() - a1.getZ();
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
