package quaneza.core.tools.pdf.gnuJPDF;

/**
 * PDFXref class represents a single cross reference entry in a PDF (Portable
 * Document Format) file.
 */
public class PDFXref {

  /**
   * Indicates object number.
   */
  public int id;

  /**
   * Relative location of the object in a file.
   */
  public int offset;

  /**
   * Generation number.
   */
  public int generation;

  /**
   * Constructs a new PDFXref object.
   *
   * @param id indicates object number
   * @param offset indicates relative location of the object in a file
   */
  public PDFXref(int id, int offset) {
    // A new entry defaults to generation 0.
    this(id, offset, 0);
  }

  /**
   * Constructs a new PDFXref object.
   *
   * @param id indicates object number
   * @param offset indicates relative location of the object in a file
   * @param generation indicates generation number
   */
  public PDFXref(int id, int offset, int generation) {
    this.id = id;
    this.offset = offset;
    this.generation = generation;
  }

  @Override
  public String toString() {
    String of = Integer.toString(offset);
    String ge = Integer.toString(generation);
    // The offset is zero-padded to 10 digits and the generation to 5. For example, offset 1234,
    // generation 0 gives "0000001234 00000 n ", 19 characters. A longer value makes the substring
    // index negative and throws.
    String rs =
        "0000000000".substring(0, 10 - of.length()) +
        of + " " +
        "00000".substring(0, 5 - ge.length()) +
        ge;

    // Generation 65535 marks the entry free ("f"); any other value marks it in use ("n").
    if (generation == 65535) {
      rs += " f ";
    } else {
      rs += " n ";
    }
	  return rs;
  }
} // end of PDFXref
