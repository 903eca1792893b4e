/*
 * Writes a one-page PDF containing a text string, then checks the file's header, page entry and
 * trailer, and inflates its first stream to find the text operator.
 */
package quaneza.core.tools.pdf;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.Inflater;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDFCreatorTest {

	@Test
	void writesAPdfPageHoldingTheText(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("out.pdf");
		assertTrue(PDFCreator.beginPDF(file.toString()));
		PDFCreator.newPage();
		PDFCreator.drawText("Hello", 16, 100);
		PDFCreator.endPDF();

		byte[] bytes = Files.readAllBytes(file);
		// ISO-8859-1 maps each byte to one character, so an index into the string is also an
		// offset into the byte array.
		String pdf = new String(bytes, ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Type /Page\n") && pdf.endsWith("%%EOF"));

		// The page's content stream is the first stream, deflated.
		int start = pdf.indexOf("stream\n") + "stream\n".length();
		Inflater inflater = new Inflater();
		// Inflation starts right after "stream\n", at the first stream's deflated data.
		inflater.setInput(bytes, start, bytes.length - start);
		byte[] content = new byte[8192];
		// 8192 bytes is enough room for this single short page's content.
		int length = inflater.inflate(content);
		assertTrue(new String(content, 0, length, ISO_8859_1).contains("(Hello) Tj"));
	}
}
