package quaneza.core.graphics;

import quaneza.core.datastructures.List;

/**
 * Holds one pixel's four color bytes and its position in the texture. The byte arrays it reads and
 * writes hold 4 bytes per pixel in R, G, B, A order, with rows packed end to end and no padding.
 */
public class RGBAPixel
{

	byte rByte, gByte, bByte, aByte;
	int xPosTex;
	int yPosTex;

	public RGBAPixel(byte rByte, byte gByte, byte bByte, byte aByte, int xPosTex, int yPosTex)
	{
		this.rByte = rByte;
		this.gByte = gByte;
		this.bByte = bByte;
		this.aByte = aByte;
		this.xPosTex = xPosTex;
		this.yPosTex = yPosTex;
	}

	/**Creates a new RGBAPixel object from the byte array
	 * @param bytes The byte array from which to get the pixel
	 * @param bytesIndex  The index in the byte array at which to get the pixel
	 * @param xPosTex The specified pixel's x position in the texture
	 * @param yPosTex The specified pixel's y position in the texture
	 */
	public RGBAPixel(byte[] bytes, int bytesIndex, int xPosTex, int yPosTex)
	{
		this(bytes[bytesIndex], bytes[bytesIndex + 1],
			bytes[bytesIndex + 2], bytes[bytesIndex + 3],
			xPosTex, yPosTex);
	}

	/**Reads a line of pixelWidth RGBAPixel objects from the byte array
	 * @param bytes  The byte array from which to get the pixels
	 * @param byteStartIndex  The index in the byte array at which the line starts
	 * @param pixelWidth  The number of pixels in the line
	 * @param yPosTex  The line's y position in the texture
	 * @return An array of RGBAPixel objects which is pixelWidth long.
	 */
	public static RGBAPixel[] readPixelLine(byte[] bytes, int byteStartIndex,
		int pixelWidth, int yPosTex)
	{
		// Reads 4 * pixelWidth bytes from byteStartIndex, so bytes must be that long past it. x
		// positions run from 0 to pixelWidth - 1.
		RGBAPixel[] line = new RGBAPixel[pixelWidth];
		int xPosTex = 0;

		for (int i = 0; i < pixelWidth; i++)
		{
			line[i] = new RGBAPixel(bytes, byteStartIndex, xPosTex, yPosTex);
			byteStartIndex += 4;
			xPosTex++;
		}

		return line;
	}

	/**Writes a whole line of pixels to the specified byte array
	 * @param readFromPixels  The array of pixels to write
	 * @param writeToBytes  The array to  write the pixels in
	 * @param startByteIndex Where to start writing in the byte array
	 */
	public static void writePixelLine(RGBAPixel[] readFromPixels, byte[] writeToBytes, int startByteIndex)
	{
		for (int i = 0; i < readFromPixels.length; i++)
		{
			RGBAPixel pixel = readFromPixels[i];
			writeToBytes[startByteIndex] = pixel.rByte;
			writeToBytes[startByteIndex + 1] = pixel.gByte;
			writeToBytes[startByteIndex + 2] = pixel.bByte;
			writeToBytes[startByteIndex + 3] = pixel.aByte;
			startByteIndex += 4;
		}
	}

	/**Writes a line of pixels to the byte array, repeating each pixel scaleFactor times*/
	public static void writePixelLineScaled(RGBAPixel[] readFromPixels, byte[] writeToBytes, int startByteIndex,
		int scaleFactor)
	{
		RGBAPixel pixel;
		int length = readFromPixels.length * scaleFactor;

		for (int i = 0; i < length; i++)
		{
			// Integer division repeats each source pixel scaleFactor times; with 3 the indexes run
			// 0, 0, 0, 1, 1, 1. A scaleFactor of 0 writes nothing.
			pixel = readFromPixels[i/scaleFactor];
			writeToBytes[startByteIndex] = pixel.rByte;
			writeToBytes[startByteIndex + 1] = pixel.gByte;
			writeToBytes[startByteIndex + 2] = pixel.bByte;
			writeToBytes[startByteIndex + 3] = pixel.aByte;
			startByteIndex += 4;

		}
	}

	/**Create a list of pixels arranged line-by-line
	 * @param bytes  The byte array from which to get the pixels
	 * @param pixelWidth  The width of the texture
	 * @param pixelHeight  The height of the texture
	 * @return A list of pixelHeight lines, each pixelWidth pixels long
	 */
	public static List<RGBAPixel[]> readPixelLines(byte[] bytes, int pixelWidth, int pixelHeight)
	{
		List<RGBAPixel[]> lines = new List<>(pixelHeight);
		int bytesPerLine = pixelWidth * 4;
		int bytePosition = 0;

		for (int i = 0; i < pixelHeight; i++)
		{
			lines.add(readPixelLine(bytes, bytePosition, pixelWidth, i));
			bytePosition += bytesPerLine;
		}

		return lines;
	}

	/**Write a texture's pixels line-by-line to an byte array
	 * @param pixelLines  The list of pixel lines
	 * @param bytes  The byte array to write the pixels to
	 */
	public static void writePixelLines(List<RGBAPixel[]> pixelLines, byte[] bytes)
	{
		// The row width comes from the first line, so all lines must be as long as it.
		int bytesPerLine = pixelLines.get(0).length * 4,//4 bytes per pixel, RGBA
			bytePosition = 0;

		for (int i = 0; i < pixelLines.size(); i++)
		{
			writePixelLine(pixelLines.get(i), bytes, bytePosition);
			bytePosition += bytesPerLine;
		}
	}

	/**Write a texture's pixels line-by-line to an byte array, scaled up by scaleFactor
	 * @param pixelLines  The list of pixel lines
	 * @param bytes  The byte array to write the pixels to
	 * @param scaleFactor  The number of times each pixel is repeated in both directions
	 */
	public static void writePixelLinesScaled(List<RGBAPixel[]> pixelLines, byte[] bytes,
		int scaleFactor)
	{
		int bytesPerLine = pixelLines.get(0).length * 4 * scaleFactor,//4 bytes per pixel, RGBA
			bytePosition = 0;
		int size = pixelLines.size() * scaleFactor;

		for (int i = 0; i < size; i++)
		{
			// Each source line is written scaleFactor times, which does the vertical half of the
			// scaling.
			writePixelLineScaled(pixelLines.get(i/scaleFactor), bytes, bytePosition, scaleFactor);
			bytePosition += bytesPerLine;
		}
	}

	public static Texture scaleTexture(Texture inputTexture, int scaleFactor)
	{
		int width = inputTexture.width * scaleFactor;
		int height = inputTexture.height * scaleFactor;

		List<RGBAPixel[]> pixels = readPixelLines(inputTexture.readPixelsAsByteArrayRGBA(),
			inputTexture.width, inputTexture.height);

		Texture output = new Texture(width, height);
		// The buffer size matches what writePixelLinesScaled writes. A 16x16 texture at scale 2
		// needs 4 * 32 * 32 = 4096 bytes.
		byte[] rgbabytes    = new byte[4 * width * height];
		writePixelLinesScaled(pixels,rgbabytes, scaleFactor);
		output.writePixelsAsByteArrayRGBA(rgbabytes);
		return output;
	}
}
