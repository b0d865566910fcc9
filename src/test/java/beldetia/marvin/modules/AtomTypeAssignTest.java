package beldetia.marvin.modules;

import static org.junit.Assert.assertEquals;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import org.junit.Test;

/**
 * Tests of the atom typing, on molecules with textbook bond lengths and angles.
 */
public class AtomTypeAssignTest {

	/**
	 * Builds a molecule.
	 * @param atoms one row an atom: atomic number, x, y, z
	 * @param bonds one row a bond: index of the first atom, of the second, bond type
	 */
	static Molecule molecule(double[][] atoms, int[][] bonds) {
		Molecule m = new Molecule();
		for (int i = 0; i < atoms.length; i++) {
			m.add(new MolAtom((int)atoms[i][0], atoms[i][1], atoms[i][2], atoms[i][3]));
		}
		for (int i = 0; i < bonds.length; i++) {
			m.add(new MolBond(m.getAtom(bonds[i][0]), m.getAtom(bonds[i][1]), bonds[i][2]));
		}
		return m;
	}

	private static String types(Molecule m) {
		AtomTypeAssign ata = new AtomTypeAssign(m);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < m.getAtomCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(ata.getAtomType(i));
		}
		return sb.toString();
	}

	/** acetone, hydrogens implicit: carbonyl C=O 1.21, C-C 1.54, 120 degrees */
	static Molecule acetone() {
		return molecule(new double[][] {{6, 0, 0, 0}, {8, 0, 1.21, 0},
			{6, -1.3337, -0.77, 0}, {6, 1.3337, -0.77, 0}},
			new int[][] {{0, 1, 2}, {0, 2, 1}, {0, 3, 1}});
	}

	@Test
	public void typesAcetone() {
		assertEquals("C2 O2 C3 C3", types(acetone()));
		// formaldehyde, hydrogens implicit, oxygen first: a bare "C" is no "Cac"
		assertEquals("O2 C2", types(molecule(new double[][] {{8, 0, 0, 0}, {6, 1.21, 0, 0}},
			new int[][] {{0, 1, 2}})));
	}

	@Test
	public void typesChargedGroups() {
		// acetic acid with its OH hydrogen: the hydroxyl O3 becomes O- in the last pass
		assertEquals("C3 Cac O- O- H", types(molecule(new double[][] {{6, -1.54, 0, 0},
			{6, 0, 0, 0}, {8, 0.605, 1.0479, 0}, {8, 0.67, -1.1605, 0}, {1, 1.64, -1.1605, 0}},
			new int[][] {{0, 1, 1}, {1, 2, 2}, {1, 3, 1}, {3, 4, 1}})));
		// methylamine
		assertEquals("C3 N3+", types(molecule(new double[][] {{6, 0, 0, 0}, {7, 1.47, 0, 0}},
			new int[][] {{0, 1, 1}})));
		// guanidinium, C-N 1.33
		assertEquals("C+ Ng+ Ng+ Ng+", types(molecule(new double[][] {{6, 0, 0, 0},
			{7, 0, 1.33, 0}, {7, -1.1518, -0.665, 0}, {7, 1.1518, -0.665, 0}},
			new int[][] {{0, 1, 2}, {0, 2, 1}, {0, 3, 1}})));
	}

	@Test
	public void typesNitrile() {
		assertEquals("C3 C1 N1", types(molecule(new double[][] {{6, -1.46, 0, 0}, {6, 0, 0, 0},
			{7, 1.16, 0, 0}}, new int[][] {{0, 1, 1}, {1, 2, 3}})));
	}

	@Test
	public void typesBoron() {
		// borate: four terminal oxygens, B-O 1.47, tetrahedral
		assertEquals("Bac O3 O3 O3 O3", types(molecule(new double[][] {{5, 0, 0, 0},
			{8, 0.8487, 0.8487, 0.8487}, {8, 0.8487, -0.8487, -0.8487},
			{8, -0.8487, 0.8487, -0.8487}, {8, -0.8487, -0.8487, 0.8487}},
			new int[][] {{0, 1, 1}, {0, 2, 1}, {0, 3, 1}, {0, 4, 1}})));
		// boric acid, B-O 1.36, and trimethylborane, B-C 1.58, both trigonal
		assertEquals("Box O3 O3 O3", types(molecule(new double[][] {{5, 0, 0, 0},
			{8, 0, 1.36, 0}, {8, -1.1778, -0.68, 0}, {8, 1.1778, -0.68, 0}},
			new int[][] {{0, 1, 1}, {0, 2, 1}, {0, 3, 1}})));
		assertEquals("B C3 C3 C3", types(molecule(new double[][] {{5, 0, 0, 0},
			{6, 0, 1.58, 0}, {6, -1.3683, -0.79, 0}, {6, 1.3683, -0.79, 0}},
			new int[][] {{0, 1, 1}, {0, 2, 1}, {0, 3, 1}})));
	}
}
