/*
 * Expands a run-length coded bitstream into palette colors: decodeRows reads nibble codes from a
 * BitReader and writes every second row of a region into a flat int array, using the four-entry
 * palette. The static helpers pick a palette color with a fallback and pack a 4-bit alpha with
 * RGB.
 */
package image.decode;

import bitstream.BitReader;

import android.graphics.Rect;

import java.util.Arrays;

public final class PixelRegionDecoder {
    public final int[] palette = new int[4];
    public Rect clipRect;
    public boolean flipped;
    public int height;
    public boolean interlaced;
    public int lastCol = -1;
    public int lastRow = -1;
    public int[] pixels;
    public int width;

    /**
     * An index outside the array falls back to entry 0, so colors must hold at least one element.
     */
    public static int paletteAt(int index, int[] colors) {
        if (index < 0 || index >= colors.length) {
            return colors[0];
        }
        return colors[index];
    }

    /**
     * Multiplying by 17 spreads a 4-bit alpha over 0..255, so 15 becomes 255, while RGB keeps only
     * its low 24 bits.
     */
    public static int packColor(int rgb, int alpha) {
        return ((alpha * 17) << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Decodes run-length coded rows into {@code out}, filling every second row
     * starting at row 0 or row 1.
     */
    public final void decodeRows(BitReader bitReader, boolean evenRows, Rect rect, int[] out) {
        int regionWidth = rect.width();
        int regionHeight = rect.height();
        int row = evenRows ? 0 : 1;
        int offset = row * regionWidth;
        if (row >= regionHeight) {
            return;
        }
        while (true) {
            int col = 0;
            while (true) {
                // Each code holds a 2-bit palette index; the bits above it give the run length,
                // where a code below 4 means the run reaches the end of the row.
                int limit = 1;
                int code = 0;
                int colorIndex;
                int runLength;
                while (true) {
                    // Each pass appends one nibble and quadruples limit. A first nibble of 5 gives
                    // code 5, which is not below limit 4, so the color is 1 and the run is 1. A
                    // first nibble below 4 keeps reading, up to four nibbles in all.
                    if (code >= limit || limit > 64) {
                        colorIndex = code & 3;
                        runLength = code < 4 ? regionWidth : code >> 2;
                        break;
                    }
                    if (bitReader.bitsLeft() < 4) {
                        colorIndex = -1;
                        runLength = 0;
                        break;
                    }
                    code = (code << 4) | bitReader.readBits(4);
                    limit <<= 2;
                }
                if (colorIndex < 0) {
                    return;
                }
                // Runs are clipped to the columns left, so a run never spills into the next row.
                int min = Math.min(runLength, regionWidth - col);
                if (min > 0) {
                    int end = offset + min;
                    Arrays.fill(out, offset, end, this.palette[colorIndex]);
                    col += min;
                    offset = end;
                }
                if (col >= regionWidth) {
                    row += 2;
                    if (row >= regionHeight) {
                        return;
                    }
                    offset = row * regionWidth;
                    // Each new row starts reading on a byte boundary of the stream.
                    bitReader.alignToByte();
                    break;
                }
            }
        }
    }
}
