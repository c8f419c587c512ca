package unnamed;

import android.graphics.Bitmap;

/**
 * The photo as pixel arrays for the filters: source holds the photo's ARGB pixels row by row and
 * is only read; pixels starts as a copy of it and takes what a filter writes.
 */
public class FilterImage {
    public Bitmap sourceBitmap, resultBitmap;
    public int width, height;
    public int[] source, pixels;

    public FilterImage(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // copy gives a mutable ARGB_8888 bitmap, which setPixels in applyChanges needs.
        // sourceBitmap is left as is.
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        source = new int[width * height];
        resultBitmap.getPixels(source, 0, width, 0, 0, width, height);
        // Pixels a filter never writes keep the photo.
        pixels = source.clone();
    }

    /** Puts the filtered pixels into resultBitmap. */
    public void applyChanges() {
        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public Bitmap getResult() {
        return resultBitmap;
    }

    /** The source pixel at (x, y), clamped to the picture. */
    public int at(int x, int y) {
        // For example, x = -5 reads column 0.
        return source[Math.max(0, Math.min(height - 1, y)) * width + Math.max(0, Math.min(width - 1, x))];
    }

    public static int clamp(int c) {
        return c < 0 ? 0 : c > 255 ? 255 : c;
    }

    /** Luminance 0..255 of an ARGB colour: 0.299 R + 0.587 G + 0.114 B. */
    public static int gray(int c) {
        // The weights sum to 1000, so white gives exactly 255.
        return ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
    }

    /** r, g and b, each clamped, packed with the alpha of source pixel i. */
    public int rgb(int i, int r, int g, int b) {
        // Alpha comes from source, not from pixels.
        return source[i] & 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    /** Pixel i as c * keep + colour * add, channel by channel. */
    public int mix(int i, int c, float keep, int colour, float add) {
        // Each channel is truncated, not rounded, before rgb clamps it.
        return rgb(i, (int) ((c >> 16 & 255) * keep + (colour >> 16 & 255) * add),
                (int) ((c >> 8 & 255) * keep + (colour >> 8 & 255) * add), (int) ((c & 255) * keep + (colour & 255) * add));
    }
}
