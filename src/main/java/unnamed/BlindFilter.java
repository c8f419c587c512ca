/*
 * Blends the colour rgb into repeating stripes, with its weight rising linearly across each
 * stripe.
 */
package unnamed;

/** Window blinds: stripes across which the colour rgb is blended in, rising to opacity percent. */
public class BlindFilter implements ImageFilter {
    private boolean horizontal;
    private int width, opacity, rgb;

    public BlindFilter(boolean horizontal, int width, int opacity, int rgb) {
        this.horizontal = horizontal;
        this.width = width;
        this.opacity = opacity;
        this.rgb = rgb;
    }

    public FilterImage process(FilterImage image) {
        // Width of one stripe in pixels.
        int stripe = TileReflectionFilter.scaled(image, width);
        for (int i = 0; i < image.source.length; i++) {
            // Rows are used when horizontal and columns otherwise. Example: opacity 50, stripe 10,
            // position 5 gives a = 0.25. The weight never quite reaches opacity / 100, because the
            // position stops at stripe - 1.
            float a = opacity / 100f * ((horizontal ? i / image.width : i % image.width) % stripe) / stripe;
            image.pixels[i] = image.mix(i, image.source[i], 1 - a, rgb, a);
        }
        return image;
    }
}
