/*
 * Fixed-size grid of bytes stored row by row, with get and set taking x then y and indexing
 * bytes[y][x]. toString prints 0 and 1 cells as " 0" or " 1" and any other value as two spaces,
 * one line per row.
 */
package qr;

import java.util.Arrays;

public final class ByteMatrix {

	public final byte[][] bytes;
	public final int width;
	public final int height;

	public ByteMatrix(int width, int height) {
		// Rows come first, so bytes.length equals height and each row has width entries.
		bytes = new byte[height][width];
		this.width = width;
		this.height = height;
	}

	public void fill(byte value) {
		for (byte[] aByte : bytes) {
			Arrays.fill(aByte, value);
		}
	}

	public byte get(int x, int y) {
		return bytes[y][x];
	}

	public byte[][] getBytes() {
		return bytes;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public void set(int x, int y, int value) {
		bytes[y][x] = (byte) value;
	}

	public void setBoolean(int x, int y, boolean value) {
		bytes[y][x] = (byte) (value ? 1 : 0);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(2 * width * height + 2);
		for (int y = 0; y < height; ++y) {
			byte[] bytesY = bytes[y];
			for (int x = 0; x < width; ++x) {
				switch (bytesY[x]) {
					case 0:
						output.append(" 0");
						break;
					case 1:
						output.append(" 1");
						break;
					default:
						output.append("  ");
						break;
				}
			}
			output.append('\n');
		}
		return output.toString();
	}
}
