package beldetia.struc;

/**
 * An atom with its atomic number and 3D coordinates.
 * Atomic number 0 makes a query atom, which stands for any atom.
 */
public class MolAtom extends CNode {
	private static final String[] SYMBOLS = {"*",
		"H", "He", "Li", "Be", "B", "C", "N", "O", "F", "Ne",
		"Na", "Mg", "Al", "Si", "P", "S", "Cl", "Ar", "K", "Ca",
		"Sc", "Ti", "V", "Cr", "Mn", "Fe", "Co", "Ni", "Cu", "Zn",
		"Ga", "Ge", "As", "Se", "Br", "Kr", "Rb", "Sr", "Y", "Zr",
		"Nb", "Mo", "Tc", "Ru", "Rh", "Pd", "Ag", "Cd", "In", "Sn",
		"Sb", "Te", "I", "Xe", "Cs", "Ba", "La", "Ce", "Pr", "Nd",
		"Pm", "Sm", "Eu", "Gd", "Tb", "Dy", "Ho", "Er", "Tm", "Yb",
		"Lu", "Hf", "Ta", "W", "Re", "Os", "Ir", "Pt", "Au", "Hg",
		"Tl", "Pb", "Bi", "Po", "At", "Rn", "Fr", "Ra", "Ac", "Th",
		"Pa", "U", "Np", "Pu", "Am", "Cm", "Bk", "Cf", "Es", "Fm",
		"Md", "No", "Lr", "Rf", "Db", "Sg", "Bh", "Hs", "Mt", "Ds",
		"Rg", "Cn", "Nh", "Fl", "Mc", "Lv", "Ts", "Og"};

	private int atno;
	private double x, y, z;

	/**
	 * Constructor for class MolAtom
	 * @param atno the atomic number, 0 for a query atom
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param z the z coordinate
	 */
	public MolAtom(int atno, double x, double y, double z) {
		this.atno = atno;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Gets the atomic number.
	 * @return the atomic number, 0 for a query atom
	 */
	public int getAtno() {
		return atno;
	}

	/**
	 * Gets the x coordinate.
	 * @return x
	 */
	public double getX() {
		return x;
	}

	/**
	 * Gets the y coordinate.
	 * @return y
	 */
	public double getY() {
		return y;
	}

	/**
	 * Gets the z coordinate.
	 * @return z
	 */
	public double getZ() {
		return z;
	}

	/**
	 * Gets the number of bonds of this atom.
	 * @return the bond count
	 */
	public int getBondCount() {
		return edges.size();
	}

	/**
	 * Gets a bond of this atom.
	 * @param i the index of the bond
	 * @return the bond
	 */
	public MolBond getBond(int i) {
		return (MolBond)edges.elementAt(i);
	}

	/**
	 * Gets the element symbol.
	 * @return the symbol, "*" for a query atom
	 */
	public String getSymbol() {
		return SYMBOLS[atno];
	}

	/**
	 * Tells whether this is a query atom.
	 * @return true for atomic number 0
	 */
	public boolean isQuery() {
		return atno == 0;
	}
}
