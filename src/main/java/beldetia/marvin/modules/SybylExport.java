/*
 * Writes a molecule as plain text in a fixed-width Sybyl-style layout. The header line gives the
 * atom count, and each atom row gives its 1-based index, a numeric type code, three coordinates
 * and its symbol. The bond count and bond rows follow, and a zero-count line ends the text. The
 * numeric code comes from the type string that AtomTypeAssign gives for the same atom index. The
 * superclass StringBuffer is cleared and refilled on each call.
 */
package beldetia.marvin.modules;

import beldetia.marvin.util.MolExportModule;
import beldetia.struc.CNode;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Exports molecule into Sybyl Mol structure file format.
 *
 **/
 public class SybylExport extends MolExportModule {
 	/**
 	 * Maps type strings to numeric codes, for example "C3" to 1 and "Car" to 3; it is filled once
 	 * when the class loads.
 	 */
 	private static Hashtable typeNumbers = new Hashtable();
 	static {
      String deftypes_str = " " +
      "X 26 Mn 26 Fe 26 Li 26 Du 26 C3 1 C2 2 C1 4 Cac 2 Cbl 2 C- 1 N3+ 31 " +
      "N3 5 N2 19 Npl 19 Naz 6 N1 7 Nox 6 Ntr 6 Ng+ 31 O3 8 Oes 8 O2 9 O- 9 S3 10 " +
      "S 10 S3+ 10 S2 18 Sac 29 So2 30 Sox 30 Bac 26 Box 26 B 26 P3 12 " +
      "Pac 12 Pox 12 P3+ 12 P 12 HC 13 H- 13 H 13 DC 13 D 13 F 16 Cl 15 " +
      "Br 14 I 17 Ge 26 Sn 26 Pb 26 Se 26 Te 26 O 8 Lp 20 C. 2 NC 6 N2+ 6 " +
      "Z0 26 HO 13 H+ 13 HN 13 Cx 1 W 26 Car 3 Nar 11 Nam 28 Na 21 K 22 Ca 23 " +
      "Al 25 Si 27 OCO2 32 C+ 33 Pd 26 Pt 26 Ni 26 Cu 26 N4 31 C 1 V 0 Zn 0 " +
      "Cany 33 Nany 33 Oany 33 Sany 33 Rar 33 R 33 Nr 33 Oco2 9 So 30";
      // Tokens alternate between a type name and its number; for a repeated name, the later put
      // would replace the earlier one.
      StringTokenizer st = new StringTokenizer(deftypes_str);
      while(st.hasMoreTokens()) {
        String key = st.nextToken();
        Integer value = Integer.valueOf(st.nextToken());
        typeNumbers.put(key,value);
      }
  }

    /**
    * Contructor for class SybylExport
    */
     public SybylExport() {
     }

    /**
    * Standard function to convert molecule.
    * @param    m         a Molecule object
    * @return              an Object containing the converted molecule
    */

 	public Object convert (Molecule m) {
    // Types are assigned on the molecule returned by preconvert, so its atom indices line up with
    // the rows written below.
    m = preconvert(m);
    StringBuffer sb = super.stringBuffer;
    sb.setLength(0);
    AtomTypeAssign ata = new AtomTypeAssign(m);
		int n = m.getAtomCount();
    appendRight(n, 4, ' ');
    sb.append(" MOL");
    appendRight(m.getName(), 20, ' ');
    appendRight("0", 12, ' ');
    sb.append("\n");
    for (int i = 0; i < n; i++) {
 			MolAtom atom = m.getAtom(i);
      appendRight(i + 1, 4, ' ');
      // A type string missing from the table gives null, and 0 is written.
      Integer typeNumber = (Integer)typeNumbers.get(ata.getAtomType(i));
      appendRight(typeNumber==null?0:typeNumber.intValue(),  4, ' ');
      appendCoordinate(atom.getX());
      appendCoordinate(atom.getY());
      appendCoordinate(atom.getZ());
      sb.append(atom.getSymbol());
      sb.append("\n");
    }
    n = m.getBondCount();
    appendRight(n, 4, ' ');
    sb.append(" MOL\n");
    for (int i = 0; i < n; i++) {
 			MolBond bond = m.getBond(i);
 			CNode n1 = bond.getNode1();
 			CNode n2 = bond.getNode2();
 			// indexOf gives 0-based positions, while the file numbers atoms from 1.
 			int idx1 = m.indexOf(n1);
 			int idx2 = m.indexOf(n2);
      appendRight(i + 1, 4, ' ');
      appendRight(idx1 + 1, 4, ' ');
      appendRight(idx2 + 1, 4, ' ');
      sb.append("         ");
      int type = bond.getType();
      // Bond type 4 is written as code 5.
      if (type == 4) type = 5; // aromatic bond
      appendRight(type, 4, ' ');
      sb.append("\n");
    }
    sb.append("   0 MOL\n");
    return sb.toString();
  }

  private void appendCoordinate(double x) {
    double ax = Math.abs(x);
    int di = (int)ax;
    // Rounds to four decimals; a carry such as 0.99996 gives df 10000, so di becomes 1 and the
    // last four digits "0000" give 1.0000.
    int df = (int)((ax - di) * 10000 + 0.5);
    if (df == 10000) {
      ++di;
    }
    String dis = "0000" + df;
    int l = dis.length();
    dis = di + "." + dis.substring(l-4,l);
    String digits = x < 0 ? "    -" : "     ";
    digits = digits + dis;
    l = digits.length();
    // Keeps the last 9 characters, so -1.23456 becomes "  -1.2346".
    digits = digits.substring(l-9,l);
    stringBuffer.append(digits);
  }
}
