import beldetia.marvin.modules.AtomTypeAssign;
import beldetia.marvin.modules.SybylExport;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

/**
 * Builds acetic acid with its hydrogens in 3D, prints the SYBYL type of each atom,
 * then prints the molecule in Sybyl Mol format.
 */
public class AceticAcid {
	public static void main(String[] args) {
		Molecule m = new Molecule();
		m.setName("acetic acid");
		MolAtom cm = new MolAtom(6, -1.5200, 0.0000, 0.0000);  // methyl carbon
		MolAtom cc = new MolAtom(6, 0.0000, 0.0000, 0.0000);   // carboxyl carbon
		MolAtom o1 = new MolAtom(8, 0.6050, 1.0479, 0.0000);   // C=O
		MolAtom o2 = new MolAtom(8, 0.6700, -1.1605, 0.0000);  // C-OH
		MolAtom ho = new MolAtom(1, 1.6151, -0.9423, 0.0000);
		MolAtom h1 = new MolAtom(1, -1.8833, 1.0277, 0.0000);
		MolAtom h2 = new MolAtom(1, -1.8833, -0.5138, 0.8900);
		MolAtom h3 = new MolAtom(1, -1.8833, -0.5138, -0.8900);
		MolAtom[] atoms = {cm, cc, o1, o2, ho, h1, h2, h3};
		for (int i = 0; i < atoms.length; i++) {
			m.add(atoms[i]);
		}
		m.add(new MolBond(cm, cc, 1));
		m.add(new MolBond(cc, o1, 2));
		m.add(new MolBond(cc, o2, 1));
		m.add(new MolBond(o2, ho, 1));
		m.add(new MolBond(cm, h1, 1));
		m.add(new MolBond(cm, h2, 1));
		m.add(new MolBond(cm, h3, 1));

		AtomTypeAssign types = new AtomTypeAssign(m);
		for (int i = 0; i < m.getAtomCount(); i++) {
			System.out.println((i + 1) + " " + m.getAtom(i).getSymbol() + " " + types.getAtomType(i));
		}
		System.out.println();
		System.out.print(new SybylExport().convert(m));
	}
}
