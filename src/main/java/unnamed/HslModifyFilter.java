/*
 * Converts each pixel to HSV, adds degrees to the hue and converts back, keeping the pixel's
 * alpha.
 */
package unnamed;

import android.graphics.Color;

/** Turns the hue of every pixel by a number of degrees. */
public class HslModifyFilter implements ImageFilter {
    private float degrees;

    public HslModifyFilter(float degrees) {
        this.degrees = degrees;
    }

    public FilterImage process(FilterImage image) {
        // One array is reused for every pixel.
        float[] hsv = new float[3];
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i];
            Color.colorToHSV(c, hsv);
            // Example: a hue of 350 turned by 30 gives 380 % 360 = 20.
            hsv[0] = (hsv[0] + degrees) % 360;
            // >>> keeps the alpha unsigned, 0..255.
            image.pixels[i] = Color.HSVToColor(c >>> 24, hsv);
        }
        return image;
    }
}
