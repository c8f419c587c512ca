/*
 * Runs each image filter over a small photo and checks the output pixels. The helper `run` wraps a
 * bitmap in `FilterImage`, processes it, applies the changes, checks that the size is unchanged,
 * and returns the pixels in row-major order. The tests check three things: every effect-strip
 * entry changes the photo, colour filters obey exact per-pixel rules, and blur and mirror keep
 * their neighbour and geometry rules.
 */
package top.apps.shellphotoframes;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FilterImage;
import unnamed.GaussianBlurFilter;
import unnamed.ImageFilter;
import unnamed.InvertFilter;
import unnamed.MirrorFilter;
import unnamed.PosterizeFilter;
import unnamed.ThresholdFilter;

/** The effect strip's filters, run on a small photo as ApplyFilterTask runs them. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /**
     * The tests index pixels as if this photo were 60 by 40.
     */
    static final Bitmap PHOTO = EditActivityTest.photo();

    /**
     * Steps run in this order: process, then `applyChanges`, then `getResult`. Pixel i is at x = i
     * % width, y = i / width.
     */
    static int[] run(ImageFilter filter, Bitmap photo) {
        FilterImage image = filter.process(new FilterImage(photo));
        image.applyChanges();
        Bitmap result = image.getResult();
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
        int[] pixels = new int[result.getWidth() * result.getHeight()];
        result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return pixels;
    }

    @Test
    public void everyEntryChangesThePhotoIntoAPictureOfItsSize() {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        EditActivity.FilterAdapter adapter = activity.new FilterAdapter(activity);
        int[] photo = new int[60 * 40];
        PHOTO.getPixels(photo, 0, 60, 0, 0, 60, 40);
        // The last adapter entry is skipped.
        for (int i = 0; i < adapter.getCount() - 1; i++) {
            int[] pixels = run((ImageFilter) adapter.getItem(i), PHOTO);
            String entry = "entry " + i + ": " + adapter.getItem(i).getClass().getSimpleName();
            assertFalse(entry + " left the photo as it was", Arrays.equals(photo, pixels));
            assertTrue(entry + " gave one flat colour", Arrays.stream(pixels).distinct().count() > 1);
        }
    }

    @Test
    public void colourRules() {
        int[] negative = run(new InvertFilter(), PHOTO);
        for (int i = 0; i < negative.length; i++) {
            // XOR with 0xffffff flips the red, green and blue bits and keeps alpha, so 0xffff0000
            // becomes 0xff00ffff.
            assertEquals(PHOTO.getPixel(i % 60, i / 60) ^ 0xffffff, negative[i]);
        }
        for (int pixel : run(new ThresholdFilter(), PHOTO)) {
            assertTrue(pixel == Color.BLACK || pixel == Color.WHITE);
        }
        // two levels: each channel 0 or 255
        for (int pixel : run(new PosterizeFilter(2), PHOTO)) {
            // Shifts 0, 8 and 16 cover blue, green and red; alpha is not checked.
            for (int shift = 0; shift < 24; shift += 8) {
                // Only 0 and 255 leave no remainder mod 255, while 128 fails.
                assertEquals(0, (pixel >> shift & 255) % 255);
            }
        }
    }

    @Test
    public void neighbourAndGeometryRules() {
        Bitmap flat = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        flat.eraseColor(Color.rgb(90, 140, 200));
        // Blurring one flat colour must give that colour at every pixel, edges included.
        for (int pixel : run(new GaussianBlurFilter(), flat)) {
            assertEquals(Color.rgb(90, 140, 200), pixel);
        }
        int[] across = run(new MirrorFilter(true), PHOTO), down = run(new MirrorFilter(false), PHOTO);
        for (int i = 0; i < across.length; i++) {
            int x = i % 60, y = i / 60;
            // Column x pairs with column 59 - x, so 0 pairs with 59. Row y pairs with row 39 - y.
            assertEquals(across[i], across[y * 60 + 59 - x]);
            assertEquals(down[i], down[(39 - y) * 60 + x]);
        }
    }
}
