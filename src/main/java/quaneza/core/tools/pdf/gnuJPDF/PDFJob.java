package quaneza.core.tools.pdf.gnuJPDF;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.jfree.pdf.PDFDocument;

/**
 * PDFJob builds a PDF document page by page and writes it to a stream. The pages are drawn
 * and encoded by org.jfree.pdf.
 */
public class PDFJob {

  /**
   * Size of every page in points: US Letter, 8.5 x 11 inches.
   */
  private static final Dimension PAGE_DIMENSION = new Dimension(612, 792);

  private final OutputStream os;

  private final PDFDocument document = new PDFDocument();

  /**
   * Constructs a job that writes its document to the stream when ended.
   *
   * @param os stream the document is written to
   * @param title title of the document
   */
  public PDFJob(OutputStream os, String title) {
    this.os = os;
    document.setTitle(title);
  }

  /**
   * Starts a new page and returns the graphics that draw on it.
   */
  public Graphics getGraphics() {
    return document.createPage(new Rectangle2D.Double(0, 0,
        PAGE_DIMENSION.width, PAGE_DIMENSION.height)).getGraphics2D();
  }

  /**
   * Returns the size of a page in points.
   */
  public Dimension getPageDimension() {
    return PAGE_DIMENSION;
  }

  /**
   * Writes the document to the stream and closes it.
   */
  public void end() {
    try {
      try {
        os.write(document.getPDFBytes());
      } finally {
        os.close();
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
} // end of PDFJob
