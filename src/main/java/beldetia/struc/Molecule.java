package beldetia.struc;

/**
 * A molecule: a named graph of atoms and bonds.
 */
public class Molecule extends MoleculeGraph {
	private String name = "";

	/**
	 * Gets the name of the molecule.
	 * @return the name, "" if none was set
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the molecule.
	 * @param s the new name
	 */
	public void setName(String s) {
		name = s;
	}
}
