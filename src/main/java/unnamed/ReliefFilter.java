package unnamed;

/** Emboss: each channel less that of the upper-left neighbour, on mid-grey. */
public class ReliefFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.pixels.length; i++) {
            int c = image.source[i], u = image.at(i % image.width - 1, i / image.width - 1);
            // A flat area gives 128 in each channel; brighter than the upper-left neighbour goes
            // above it, darker below.
            image.pixels[i] = image.rgb(i, (c >> 16 & 255) - (u >> 16 & 255) + 128,
                    (c >> 8 & 255) - (u >> 8 & 255) + 128, (c & 255) - (u & 255) + 128);
        }
        return image;
    }
}
