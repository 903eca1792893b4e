package quaneza.core.tools.pdf;

import quaneza.core.graphics.Texture;
import quaneza.core.io.Console;
import quaneza.core.tools.pdf.gnuJPDF.PDFJob;
import quaneza.core.tools.util.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

/**
 * <p>
 * PDFCreator is a simple PDF generator. Simply call {@link #beginPDF(String)},
 * insert various PDFCreator drawing (etc.) calls, call {@link #endPDF()},
 * and you are done (now read the PDF file).
 * </p>
 */

public class PDFCreator {

	/**
	 * All state is static, so only one document can be built at a time; a new beginPDF replaces
	 * the job.
	 */
	private static Dimension documentDimension;
	private static Graphics documentGraphics;
	private static PDFJob job;

	private static String filename;
	private static Font currentFont = new Font("Courier", Font.PLAIN, 10);

	/**
	 * Begin the creation of a PDF file. A relative outputPdfFile path
	 * is resolved against the working directory.
	 * @param outputPdfFile - the pdf filename and path, for example "output/file.pdf"
	 * @return true if the output file could be opened
	 */
	public static boolean beginPDF(String outputPdfFile) {
		filename = outputPdfFile;
		File file = null;
		FileOutputStream outputStream = null;
		try {
			file = new File(filename);
			// Any failure to open the stream (bad directory, no permission) returns false, but
			// filename has already been changed. Opening an existing file truncates it.
			outputStream = new FileOutputStream(file);
		} catch (Exception e) {
			Console.printError("Invalid output file path: \""+filename+"\", could not create PDF");
			return false;
		}
		job = new PDFJob(outputStream, "PDF Doc");
		return true;
	}

	/**
	 * Ends the PDF write. Last step once all of the
	 * pages have been added.
	 */
	public static void endPDF() {
		// newPage must have been called at least once, or documentGraphics is null here.
		documentGraphics.dispose();
		job.end();
		Console.println("Rendered PDF document: "+filename);
	}

	/**
	 * Begin a new page
	 */
	public static void newPage() {
		if (documentGraphics != null) documentGraphics.dispose();
		documentGraphics = job.getGraphics();
		documentDimension = job.getPageDimension();
		// Every new page starts filled white with the drawing color left black.
		drawBackground(Color.white);
	}

	/**
	 * Sets the current font to render PDF text
	 * @param font - name of the font
	 * @param style - java.awt.Font.[STYLE]
	 * @param size - size of the font
	 */
	public static void setFont(String font, int style, int size) {
		currentFont = new Font(font, style, size);
	}

	/**
	 * Draw text to the current PDF page
	 * @param text - String to draw to PDF
	 * @param x - x location
	 * @param y - y location
	 */
	public static void drawText(String text, int x, int y) {
		// Fonts are compared by reference. After the explicit-font drawText, the graphics font
		// differs, so currentFont is put back here.
		if (documentGraphics.getFont() != currentFont) {
			documentGraphics.setFont(currentFont);
		}
		documentGraphics.drawString(text, x, y);
	}

	/**
	 * Draw text to the current PDF page
	 * @param text - String to draw to PDF
	 * @param font - name of the font
	 * @param style - java.awt.Font.[STYLE]
	 * @param size - size of the font
	 * @param x - x location
	 * @param y - y location
	 */
	public static void drawText(String text, String font, int style, int size, int x, int y) {
		// The explicit font does not replace currentFont; the next three-argument drawText
		// switches back.
		documentGraphics.setFont(new Font(font, style, size));
		documentGraphics.drawString(text, x, y);
	}

	/**
	 * Draw backgound of PDF page with specifed color
	 * @param color - color value
	 */
	public static void drawBackground(Color color) {
		documentGraphics.setColor(color);
		documentGraphics.fillRect(0,0,documentDimension.width,documentDimension.height);
		documentGraphics.setColor(Color.black);
	}

	/**
	 * Draw a line in the page
	 * @param color - color value
	 */
	public static void drawLine(Color color, int x, int y, int x2, int y2) {
		// The color stays set for later calls, including text, until another color is set.
		documentGraphics.setColor(color);
		documentGraphics.drawLine(x, y, x2, y2);
	}

	/**
	 * Draw a texture image in the page
	 * @param tex - texture to be drawn into the PDF
	 * @param x - position coordinate
	 * @param y - position coordinate
	 */
	public static void drawImage(Texture tex, int x, int y) {
		BufferedImage img = tex.getBufferedImage();
		// With a null observer, the image is drawn as it is now, without waiting on later loading.
		documentGraphics.drawImage(img, x, y, null);
	}

	/**
	 * Test out this PDFCreator class's functions
	 */
	public static void main(String[] args) {

		// Starting the PDF
		beginPDF("testPD123.pdf");

		// Option to start of a new page
		newPage();

		// Draw test text in two fonts
		drawText("Test", "Monospaced", Font.BOLD, 16, 16, 100);
		drawText("Test", "Arial", Font.ITALIC, 16, 16, 116);
		
		// Finish writing and render PDF
		endPDF();

		// And then launch the PDF file
		Utils.executeFile("testPD123.pdf");
	}
}
