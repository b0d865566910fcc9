package beldetia.marvin.modules;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

/**
 *
 * A utility class used in SybylExport for atom type assignement.
 * Atomt types correspond to the SYBYL standard.
 **/

public class AtomTypeAssign {

	/** threshold angles in radians used for hybridization: about 114.0 and 160.0 degrees */
	private static final double ANGLE_SP3_LIMIT = 1.9896753472735356;
	private static final double ANGLE_SP_LIMIT   = 2.792526803190927;

	private String[ ] atomTypes;
	private boolean [ ] organicFlags;
	private int [ ] hybridCodes; /** codes for the third pass: 1 = sp3-like C, 2 = sp3-like N, 3 = sp2-like C */

	Molecule molecule;

	/**
	 * Constructor for class AtomTypeAssign
	 * As soon as the AtomTypeAssign instance is constructed,
	 * atom types are assigned to the molecule;
	 * atom types can then be retrieved via the getAtomType() method
	 * @param    m  a Molecule
	 */
	public AtomTypeAssign(Molecule m) {
		// The arrays are indexed like the molecule's atoms, so slot i belongs to getAtom(i) and
		// neighbours are found again through indexOf.
		int n = m.getNodeCount();

		atomTypes = new String [n];
		molecule = m;
		organicFlags = new boolean [n];
		hybridCodes = new int [n];

		/////////////////////////
		// first pass (atom-based)
		for (int i= 0; i < n; i++) {
			String a;

			MolAtom atom = m.getAtom(i);
			int atno = atom.getAtno();
			int bondcount = atom.getBondCount();

			// Query atoms keep "X" and stay non-organic, so later passes only refine them through
			// branches that test the current type or atomic number.
			if (atom.isQuery()) {
				a = "X";
			} else {
				a = atom.getSymbol();
				organicFlags [i] = ((atno == 1) || ((atno >= 5) && (atno <= 8)) ||
					(atno == 15) || (atno == 16));
				// Counts oxygens bonded to one heavy atom only; explicit hydrogens on the oxygen
				// do not stop it being terminal.
				int oxygens = countTerminalOxygens(m, i);

				// H's
				if (atno == 1) {
					a = "H";

					if (bondcount == 1) {
						if (((MolAtom)atom.getLigand(0)).getAtno() == 6) {
							a = "HC";
						}
					}
				}
				else if (organicFlags [i]) {

					// The bond count is the neighbour count, so hydrogens change the branch only
					// when they are explicit atoms.
					if (bondcount == 4) {
						switch (atno) {
							case 5: // B
								if (oxygens >= 3)
									a = "Bac";
								else if (oxygens >= 1)
									a = "Box";
								else
									a = "B";
								break;
							case 6: // C
								a = "C3"; // all C4's are C.3
								break;
							case 7: // N
								if (oxygens >= 1)
									a = "Nox";
								else
									a = "N3+"; // charge seems to be a good guess for stable configurations
								break;
							case 15: // P
								if (oxygens >= 2)
									a = "Pac";
								else if (oxygens == 1)
									a = "Pox";
								else
									a = "P3+";
								break;
							case 16: // S
								if (oxygens >= 3)
									a = "Sac";
								else if (oxygens >= 1)
									a = "Sox";
								else
									a = "S";
								break;
						}
					}
					else if (bondcount == 3) {
						// this is more or less the division, where planar and sp3 molecules begins

						MolBond b0 = atom.getBond(0);
						MolBond b1 = atom.getBond(1);
						MolBond b2 = atom.getBond(2);
						// The mean of the three angles decides the type. For example, 109.5
						// degrees is under the 114-degree limit and gives true, while a trigonal
						// 120 degrees gives false.
						double ang = (getBondAngle(atom, b0, b1) + getBondAngle(atom, b0,
							b2) + getBondAngle(atom, b1, b2)) / 3.;
						boolean is_sp3 = (ang < ANGLE_SP3_LIMIT);

						switch (atno) {
							case 5: // B
								a = (oxygens >= 1) ? "Box" : "B";
								break;
							case 6:
								if (is_sp3)
									a = "C3";
								else
									a = (oxygens >= 2) ? "Cac" : "C2";
								break;
							case 7: // N
								if (is_sp3)
									a = "N3";
								else
									a = (oxygens >= 2) ? "Ntr" : "Npl";
								break;
							case 16: // S
								a = (oxygens >= 1) ? "Sox" : "S3+";
								break;
						}
					}
					else if (bondcount == 2) {

						// angle to check whether atoms are sp3,sp2,sp
						MolBond b0 = atom.getBond(0);
						MolBond b1 = atom.getBond(1);

						// A zero-length bond or a nearly straight pair comes back as PI, so
						// degenerate geometry falls into the linear branch (C1, N1).
						double ang = getBondAngle(atom, b0, b1);
						// The limits are tested in order. An angle up to about 114 degrees is sp3,
						// up to about 160 degrees is sp2-like, and anything wider is linear; 180
						// degrees gives C1.
						boolean is_sp3 = (ang <= ANGLE_SP3_LIMIT);
						boolean is_sp2 = (ang <= ANGLE_SP_LIMIT);

						switch (atno) {
							case 6: // C
								if (is_sp3) {
									a = "C3";
									// The hybrid code marks the atom for the bond-length checks in
									// the third pass.
									hybridCodes [i] = 1;
								} else if (is_sp2) {
									a = "C2";
									hybridCodes [i] = 3;
								} else {
									a = "C1";
								}
								break;
							case 7: // N
								if (is_sp3) {
									a = "N3";
									hybridCodes [i] = 2;
								} else
									a = (is_sp2) ? "Npl" : "N1";
								break;
							case 8: // O
								a = "O3"; // O2 --> O2 is overwritten later if necessary
								break;
							case 16: // S
								a = "S3";
								break;
						}
					}
				}
			}
			atomTypes [i] = a;
		}                       /** atom-based routine about atom types finished. */

		///////////////////////
		// second pass (bond-based)
		for (int i= 0; i < n; i++) {
			String a;
			MolAtom atom = m.getAtom(i);
			int bondcount = atom.getBondCount();
			int atno = atom.getAtno();

			// Only terminal atoms are handled here; the first pass left their element symbol as
			// the type.
			if (bondcount != 1) {
				continue;
			}

			MolBond b = atom.getBond(0);
			double len = b.getLength();

			MolAtom a2 = b.getOtherAtom(atom);
			int atno2 = a2.getAtno();
			int j = m.indexOf(a2);

			a = atomTypes [i];
			String a2_type = atomTypes [j];
			switch (atno) {
				case 6: // C
					if ("C".equals(a)) {
						/** ethynes, diacetylene */
						if ((a2_type.startsWith("C1")) && (len <= 1.22)) {
							a = "C1";
						} else if ((atno2 == 6) && (len <= 1.41)) {
							a = "C2";
						}
						else
							a = "C3"; // default to C3
					}
					// This runs after the carbon check and overrides its result whenever the
					// neighbour is nitrogen.
					if (atno2 == 7) {
						/** nitril */
						if (len <= 1.37) {
							a = "C2";
						} else {
							a = "C3";
						}
					}

					break;

				case 7: // N
					if ("N".equals(a)) {
						if ((a2_type.startsWith("C1")) && (len <= 1.2)) {
							a = "N1";
						} else if ((a2_type.startsWith("C2")) && (len > 1.38)) {
							a = "N3";
						} else if ((a2_type.startsWith("C3")) && (len > 1.38)) {
							a = "N3";
						} else if ((a2_type.startsWith("N3")) && (len > 1.43)) {
							a = "N3";
						} else if ((a2_type.startsWith("Npl")) && (len > 1.41)) {
							a = "N3";
						} else {
							a = "Npl";
						}
					}

					break;

				case 8: // O
					if ("O".equals(a)) {
						// The added space makes a type match only a whole list entry, so a bare
						// "C" left on a terminal carbon does not match "Cac".
						if ("Cac Pac Sac Ntr ".indexOf(a2_type + " ") != -1) {
							a = "O-";
						} else if ("Nox Pox Sox ".indexOf(a2_type + " ") != -1) {
							a = "O2";
						} else if ((atno2 == 6) && (len <= 1.30)) {
							// A short C-O bond marks a carbonyl. The carbon is forced to C2 and
							// its hybrid code is cleared, so the third pass keeps it.
							a = "O2";
							a2_type = "C2";
							hybridCodes [j] = 0;
						} else if (("As".equals(a2_type)) && (len <= 1.685)) {
							a = "O2";
						} else
							a = "O3";
					}

					break;

				case 16: // S
					if ("S".equals(a)) {
						if (atno2 == 15) {
							a = "S2";
						} else if ((atno2 == 6) && (len <= 1.76)) {
							a = "S2";
							a2_type = "C2";
							hybridCodes [j] = 0;
						} else if (("As".equals(a2_type)) && (len <= 2.11)) {
							a = "S2";
						} else
							a = "S3";
					}

					break;
			}
			atomTypes [i] = a;
			// The neighbour's type is written back every time, unchanged unless a branch above set
			// it.
			atomTypes [j] = a2_type;
		}                       /** bond-based section finished. */
		//////////////////////////////
		// third pass (bond-length-based)
		for (int i= 0; i < n; i++) {
			String a;

			MolAtom atom = m.getAtom(i);
			int bondcount = atom.getBondCount();
			a = atomTypes [i];

			// Only two-bond carbons and nitrogens from the first pass carry a code here, minus
			// those cleared in the second pass.
			switch (hybridCodes [i]) {
				case 1: // sp3-like

					// shorter bonds to C or N make it C2, longer sp3 bond lengths make it C3
					for (int j = 0; j < bondcount; j++) {
						MolBond b = atom.getBond(j);
						int atno2 = b.getOtherAtom(atom).getAtno();
						double len = b.getLength();
						if (((len <= 1.42) && (atno2 == 6)) || ((len <= 1.41) && (atno2 == 7))) {
							a = "C2";
						}
					}
					// This loop runs after the short-bond loop, so one long bond to C, N or O wins
					// over any short bond.
					for (int j = 0; j < bondcount; j++) {
						MolBond b = atom.getBond(j);
						int atno2 = b.getOtherAtom(atom).getAtno();
						double len = b.getLength();
						if (((len > 1.53) && (atno2 == 6)) || ((len > 1.46) && (atno2 == 7)) ||
							((len > 1.44) && (atno2 == 8))) {
							a = "C3";

						}
					}

					break;

				case 2: // sp3-like N
					for (int j = 0; j < bondcount; j++) {
						MolBond b = atom.getBond(j);
						int atno2 = b.getOtherAtom(atom).getAtno();
						double len = b.getLength();
						if (((len <= 1.38) && (atno2 == 6)) || ((len <= 1.32) && (atno2 == 7))) {
							a = "Npl";
						}
					}
					break;

				case 3: // sp2-like C

					boolean found = false;
					for (int j = 0; j < bondcount; j++) {
						MolBond b = atom.getBond(j);
						int atno2 = b.getOtherAtom(atom).getAtno();
						double len = b.getLength();
						if (((len <= 1.42) && (atno2 == 6)) || ((len <= 1.41) && (atno2 == 7))) {
							a = "C2";
							found = true;
						}
					}

					// Long bonds are checked only when no short bond to C or N was found.
					if (!found) {
						for (int j = 0; j < bondcount; j++) {
							MolBond b = atom.getBond(j);
							int atno2 = b.getOtherAtom(atom).getAtno();
							double len = b.getLength();
							if (((len > 1.53) && (atno2 == 6)) || ((len > 1.46) && (atno2 == 7)) ||
								((len > 1.44) && (atno2 == 8)) ||
								((len > 1.45) && (atno2 == 6) && (!found))) {
								a = "C3";
								found = true;
							}
						}
					}

					break;
			}
			atomTypes [i] = a;
		}

		///////////////////////////////////////
		// fourth pass
		// C2 carbons whose neighbors are all of saturated-like types become C3

		for (int i = 0; i < n; i++) {
			// Atoms are visited in index order, so a carbon changed to C3 here already counts as
			// saturated for carbons visited later.
			if ("C2".equals(atomTypes [i])) {
				boolean unsaturated = false;
				MolAtom atom = m.getAtom(i);
				int bondcount = atom.getBondCount();
				// determines if carbones are C.2 or C.3
				for (int j = 0; j < bondcount;  ++j) {
					MolAtom a2 = atom.getBond (j).getOtherAtom(atom);
					int k = m.indexOf(a2);
					String a2_type = atomTypes [k];
					if (("C3 DC HC N3 N3+ O3".indexOf(a2_type) == -1) &&
						("Pac Sac Sox C1 S3 Cac".indexOf(a2_type) == -1)) {
						unsaturated = true;
					}
				}
				if (!unsaturated) {
					atomTypes [i] = "C3";
				}
			}
		}

		/////////////////////////////////////
		// fifth pass
		// loops to change amidine etc.
		for (int i = 0; i < n; i++) {
			MolAtom atom = m.getAtom(i);
			int bondcount = atom.getBondCount();
			// The atom stays charged only if every neighbour is C3 or hydrogen.
			boolean is_charged = true;
			String atomcode = atomTypes [i];
			if ("N3".equals(atomcode)) {
				// amidine etc
				for (int j = 0; j < bondcount; ++j) {
					MolAtom a2 = (MolAtom)atom.getLigand(j);
					int atno2 = a2.getAtno();
					int k = m.indexOf(a2);
					String a2_type = atomTypes [k];
					// The added space makes a type match only at the end of a list entry. For
					// example, "C2 " matches, but "C " does not.
					if ((bondcount == 2) && ("Car C2 Sox Sac Pac So2 ".indexOf(a2_type +
								" ") != -1)) {
						is_charged = false;
						atomcode = "Npl";
						break;
					} else if ("C3".equals(a2_type) || atno2 == 1) {
						;
					} else {
						is_charged = false;
					}
				}
				if (is_charged) {
					atomcode = "N3+";
				}
			} else if ("C2".equals(atomcode)) {// core guanidine
				int n3 = 0;
				for (int j = 0; j < bondcount; ++j) {
					MolAtom a2 = (MolAtom)atom.getLigand(j);
					int k = m.indexOf(a2);
					if ("Npl N2 Ng+ ".indexOf(atomTypes [k] + " ") != -1) {
						++n3;
					}
				}
				// Exactly three nitrogen-like neighbours make a guanidinium core. All neighbours
				// are overwritten to Ng+, including atoms with higher indices that are visited
				// later.
				if (n3 == 3) {
					atomcode = "C+";
					for (int j = 0; j < bondcount; ++j) {
						MolAtom a2 = (MolAtom)atom.getLigand(j);
						int k = m.indexOf(a2);
						atomTypes [k] = "Ng+";
					}
				}
			} else if ("Cac".equals(atomcode)) {// charge carboxy carbon
				for (int j = 0; j < bondcount; ++j) {
					MolAtom a2 = (MolAtom)atom.getLigand(j);
					int k = m.indexOf(a2);
					// Only oxygens with a single heavy neighbour become O-.
					if (atomTypes [k].startsWith("O") && countHeavyNeighbors(a2) == 1) {
						atomTypes [k] = "O-";
					}
				}
			}
			atomTypes [i] = atomcode;
		}
	}
	/**
	 * Count heavy neighbours of an atom.
	 *
	 * @param atom the atom which neighbors are sought
	 * @return number of neighbors (none-Hydrogen atoms)
	 */
	private int countHeavyNeighbors (MolAtom atom) {
		int s = 0;
		for (int i = atom.getBondCount() - 1; i >= 0; --i) {
			// Atomic numbers of 1 or below are not counted, so hydrogens are ignored.
			if (((MolAtom)atom.getLigand(i)).getAtno() > 1) {
				++s;
			}
		}
		return s;
	}
	/**
	 * Count terminal oxygens attached.
	 *
	 * @param m a Molecule
	 * @param idx the index of the atom which neighbors are sought
	 * @return number of terminal oxygen neighbors
	 */
	private int countTerminalOxygens(Molecule m, int idx) {
		MolAtom atom = m.getAtom(idx);
		int s = 0;
		for (int j = 0; j < atom.getBondCount(); j++) {
			MolAtom a = (MolAtom)atom.getLigand(j);
			if (a.getAtno() == 8) { // O
				if (countHeavyNeighbors(a) == 1) { // terminal O
					s++;
				}
			}
		}

		return s;
	}
	/**
	 * Get atom type for a given atom index.
	 * @return atom type string acc. to SYBYL
	 */
	 public String getAtomType (int idx) {
	 	// The index is the atom index at construction; an index outside 0..n-1 throws
	 	// ArrayIndexOutOfBoundsException.
	 	return atomTypes [idx];
	}
	/**
	 * Calculates bond angle for two bonds connected to a common atom.
	 * @param atom common atom of b1 and b2
	 * @param b1 first bond
	 * @param b2 second bond
	 * @return bond angle in radians
	 */
	private double getBondAngle(MolAtom atom,  MolBond b1, MolBond b2) {
		double len1 = b1.getLength();
		double len2 = b2.getLength();

		// The negated test also sends NaN to the linear result.
		if (!(len1 * len2 >= 0.00000005)) {
			return Math.PI;
		}

		MolAtom atom1 = b1.getOtherAtom(atom);
		MolAtom atom2 = b2.getOtherAtom(atom);

		double ax = atom.getX();
		double ay = atom.getY();
		double az = atom.getZ();
		double ax1 = atom1.getX() - ax;
		double ay1 = atom1.getY() - ay;
		double az1 = atom1.getZ() - az;
		double ax2 = atom2.getX() - ax;
		double ay2 = atom2.getY() - ay;
		double az2 = atom2.getZ() - az;

		double dotProduct = ax1 * ax2 + ay1 * ay2 + az1 * az2;

		double cosphi = dotProduct / (len1 * len2);

		// A cosine at or below -0.99995 (about 179.4 degrees) or NaN counts as straight, which
		// also keeps acos away from values below -1.
		if (!(cosphi > -0.99995)) {
			return Math.PI;
		}
		return Math.acos(cosphi);
	}
}
