package beldetia.marvin.util;

import beldetia.struc.Molecule;

/**
 * Abstract base class of the modules that export a molecule into a file format.
 */
public abstract class MolExportModule {
	/** the buffer that the converted molecule is written into */
	protected StringBuffer stringBuffer = new StringBuffer();

	/**
	 * Standard function to convert molecule.
	 * @param    m         a Molecule object
	 * @return              an Object containing the converted molecule
	 */
	public abstract Object convert(Molecule m);

	/**
	 * Gives the molecule that is to be written.
	 * @param    m         a Molecule object
	 * @return              the molecule to write, m itself
	 */
	protected Molecule preconvert(Molecule m) {
		return m;
	}

	/**
	 * Appends a string right-aligned; a longer string is appended whole.
	 * @param s the string
	 * @param width the field width
	 * @param pad the character that pads on the left
	 */
	protected void appendRight(String s, int width, char pad) {
		for (int i = s.length(); i < width; i++) {
			stringBuffer.append(pad);
		}
		stringBuffer.append(s);
	}

	/**
	 * Appends an integer right-aligned; a longer number is appended whole.
	 * @param n the integer
	 * @param width the field width
	 * @param pad the character that pads on the left
	 */
	protected void appendRight(int n, int width, char pad) {
		appendRight(String.valueOf(n), width, pad);
	}
}
