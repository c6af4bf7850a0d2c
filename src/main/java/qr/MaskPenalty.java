package qr;

public final class MaskPenalty {

	/**
	 * Sum of the run penalty in both directions.
	 */
	public static int calcPenalty(ByteMatrix matrix) {
		int penalty = 0;
		// 1:横向ROI连续相同颜色区域惩罚
		penalty += penaltyRunRule(matrix, true);
		// 2:纵向ROI连续相同颜色区域惩罚
		penalty += penaltyRunRule(matrix, false);
		return penalty;
	}

	/**
	 * Every run of five or more same-colored modules adds (run length - 2) penalty points.
	 */
	public static int penaltyRunRule(ByteMatrix matrix, boolean isHorizontal) {
		// For horizontal scans the outer loop walks rows and the inner loop walks columns, so
		// width and height here mean line count and line length.
		int width = isHorizontal ? matrix.getHeight() : matrix.getWidth();
		int height = isHorizontal ? matrix.getWidth() : matrix.getHeight();
		byte[][] bytes = matrix.getBytes();
		int penalty = 0;
		for (int i = 0; i < width; i++) {
			// -1 differs from 0 and 1, so the first module of each line starts a new run.
			byte lastValue = -1;
			int sameColorInRowCount = 0;
			for (int j = 0; j < height; j++) {
				byte currValue = isHorizontal ? bytes[i][j] : bytes[j][i];
				if (currValue == lastValue) {
					sameColorInRowCount++;
				} else {
					if (sameColorInRowCount >= 5) {
						// A run of 5 adds 3 points, a run of 7 adds 5.
						penalty += sameColorInRowCount - 2;
					}
					sameColorInRowCount = 1;
					lastValue = currValue;
				}
			}
			// Scores a run that reaches the end of the line, which the loop above never reaches.
			if (sameColorInRowCount >= 5) {
				penalty += sameColorInRowCount - 2;
			}
		}
		return penalty;
	}

	/**
	 * The Block Rule is evaluated by scanning the entire matrix searching for any 2x2 blocks of either all
	 * black or all white. The existence of such a block adds 3 penalty points to the matrix.
	 */
	public static int penaltyBlockRule(ByteMatrix matrix) {
		byte[][] bytes = matrix.getBytes();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int penalty = 0;
		// i: height; j: width;
		for (int i = 0; i < height - 1; i++) {
			byte[] bytesI = bytes[i];
			for (int j = 0; j < width - 1; j++) {
				byte byteIJ = bytesI[j];
				// Overlapping blocks each count: a 3x3 single-colored area holds four 2x2 blocks
				// and adds 12 points.
				if (byteIJ == bytesI[j + 1] && byteIJ == bytes[i + 1][j] && byteIJ == bytes[i + 1][j + 1]) {
					penalty++;
				}
			}
		}
		return penalty * 3;
	}

	/**
	 * The Finder Pattern Rule is evaluated by scanning the entire matrix searching for the pattern
	 * x.xxx.x preceded or followed by four light modules, horizontally or vertically.
	 * <p>
	 * Each match adds 40 penalty points to the matrix’s total
	 */
	public static int penaltyFinderRule(ByteMatrix matrix) {
		byte[][] bytes = matrix.getBytes();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int penalty = 0;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				byte[] bytesI = bytes[i];
				// Dark-light-dark-dark-dark-light-dark (1011101) starting at column j, fully
				// inside the row.
				boolean check1 = j + 6 < width && bytesI[j] == 1 && bytesI[j + 1] == 0 && bytesI[j + 2] == 1 && bytesI[j + 3] == 1 && bytesI[j + 4] == 1 && bytesI[j + 5] == 0 && bytesI[j + 6] == 1;
				// Both four-module windows are clipped to the matrix, so a pattern touching an
				// edge passes with an empty window.
				boolean check2 = isWhiteRange(bytesI, j - 4, j) || isWhiteRange(bytesI, j + 7, j + 11);
				boolean check3 = i + 6 < height && bytes[i][j] == 1 && bytes[i + 1][j] == 0 && bytes[i + 2][j] == 1 && bytes[i + 3][j] == 1 && bytes[i + 4][j] == 1 && bytes[i + 5][j] == 0 && bytes[i + 6][j] == 1;
				boolean check4 = isWhiteColumn(bytes, j, i - 4, i) || isWhiteColumn(bytes, j, i + 7, i + 11);
				if (check1 && check2) {
					penalty++;
				}
				// Horizontal and vertical matches are scored separately, so one position can add
				// 80.
				if (check3 && check4) {
					penalty++;
				}
			}
		}
		return penalty * 40;
	}

	public static boolean isWhiteRange(byte[] values, int from, int to) {
		// Clipping lets callers pass windows that run past either end; any value other than 1
		// counts as light.
		from = Math.max(from, 0);
		to = Math.min(to, values.length);
		for (int i = from; i < to; i++) {
			if (values[i] == 1) {
				return false;
			}
		}
		return true;
	}

	public static boolean isWhiteColumn(byte[][] bytes, int col, int from, int to) {
		from = Math.max(from, 0);
		to = Math.min(to, bytes.length);
		for (int i = from; i < to; i++) {
			if (bytes[i][col] == 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * just count the ratio of dark area and while area.
	 */
	public static int penaltyDarkRatioRule(ByteMatrix matrix) {
		byte[][] bytes = matrix.getBytes();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int darkCount = 0;
		for (int i = 0; i < height; i++) {
			byte[] bytesI = bytes[i];
			for (int j = 0; j < width; j++) {
				if (bytesI[j] == 1) {
					darkCount++;
				}
			}
		}
		int totalCount = matrix.getHeight() * matrix.getWidth();
		// Integer math gives 10 points per full 5% step away from half dark. For 21x21 = 441
		// modules with 300 dark: |600 - 441| * 10 / 441 = 3, so 30 points. A matrix with no
		// modules divides by zero.
		return Math.abs(darkCount * 2 - totalCount) * 10 / totalCount * 10;
	}

	/**
	 * Implements the data mask selection.
	 */
	public static boolean isMasked(int maskPattern, int i, int j) {
		int maskCond;
		// i and j must be non-negative, because % keeps the sign of a negative operand and the
		// zero test would change.
		switch (maskPattern) {
			case 0:
				maskCond = (i + j) & 0x01;
				break;
			case 1:
				maskCond = j & 0x01;
				break;
			case 2:
				maskCond = i % 3;
				break;
			case 3:
				maskCond = (i + j) % 3;
				break;
			case 4:
				maskCond = ((j / 2) + (i / 3)) & 0x01;
				break;
			case 5:
				int temp = i * j;
				// Both terms are non-negative, so the sum is zero only when i * j is even and
				// divisible by 3.
				maskCond = (temp & 0x01) + (temp % 3);
				break;
			case 6:
				temp = i * j;
				maskCond = (((temp & 0x01) + (temp % 3)) & 0x01);
				break;
			case 7:
				// i * j % 3 parses as (i * j) % 3.
				maskCond = (((i * j % 3) + ((i + j) & 0x01)) & 0x01);
				break;
			default:
				throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
		}
		// A module is masked when its condition evaluates to zero.
		return maskCond == 0;
	}
}
