package unnamed;

/** Inverts lightness only, keeping hue and saturation. */
public class InvertEffectFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i], r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
            // turns max + min (twice the HSL lightness) into 510 - max - min
            int d = 255 - Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
            // Adding d to all three channels keeps their differences. For example, (200, 100, 50)
            // becomes (205, 105, 55).
            image.pixels[i] = image.rgb(i, r + d, g + d, b + d);
        }
        return image;
    }
}
