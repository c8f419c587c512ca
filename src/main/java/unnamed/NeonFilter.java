package unnamed;

/** Neon: edges glowing in the pixel's own colour on black. */
public class NeonFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.pixels.length; i++) {
            int c = image.source[i], s = EdgeFilter.sobel(image, i);
            // The +32 lets dark pixels glow too. rgb clamps strong edges.
            image.pixels[i] = image.rgb(i, ((c >> 16 & 255) + 32) * s / 64,
                    ((c >> 8 & 255) + 32) * s / 64, ((c & 255) + 32) * s / 64);
        }
        return image;
    }
}
