package beldetia.marvin.modules;

import static org.junit.Assert.assertEquals;

import beldetia.struc.Molecule;
import org.junit.Test;

/**
 * Tests of the Sybyl Mol export.
 */
public class SybylExportTest {

	@Test
	public void exportsAcetone() {
		Molecule m = AtomTypeAssignTest.acetone();
		m.setName("acetone");
		assertEquals("   4 MOL             acetone           0\n"
			+ "   1   2   0.0000   0.0000   0.0000C\n"
			+ "   2   9   0.0000   1.2100   0.0000O\n"
			+ "   3   1  -1.3337  -0.7700   0.0000C\n"
			+ "   4   1   1.3337  -0.7700   0.0000C\n"
			+ "   3 MOL\n"
			+ "   1   1   2            2\n"
			+ "   2   1   3            1\n"
			+ "   3   1   4            1\n"
			+ "   0 MOL\n", new SybylExport().convert(m));
	}

	@Test
	public void writesCodesCoordinatesAndBondTypes() {
		// a query atom (type X, code 26) and magnesium, whose type is not in the table (code 0),
		// joined by an aromatic bond
		Molecule m = AtomTypeAssignTest.molecule(new double[][] {{0, 0.99996, -1.23456, 0},
			{12, -0.5, 0, 0}}, new int[][] {{0, 1, 4}});
		assertEquals("   2 MOL                               0\n"
			+ "   1  26   1.0000  -1.2346   0.0000*\n"
			+ "   2   0  -0.5000   0.0000   0.0000Mg\n"
			+ "   1 MOL\n"
			+ "   1   1   2            5\n"
			+ "   0 MOL\n", new SybylExport().convert(m));
	}
}
