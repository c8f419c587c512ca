package unnamed;

import android.graphics.Color;

/** A rainbow of hues across the width, blended over the photo. */
public class RainbowFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int x = 0; x < image.width; x++) {
            // Hue goes from 0 at the left to just under 300 at the right, so the right edge never
            // comes back to red.
            int hue = Color.HSVToColor(new float[] {300f * x / image.width, 1, 1});
            for (int i = x; i < image.source.length; i += image.width) {
                image.pixels[i] = image.mix(i, image.source[i], .6f, hue, .4f);
            }
        }
        return image;
    }
}
