package unnamed;

/** Each channel pushed hard toward 0 or 255: saturation doubled, then contrast tripled. */
public class SmashColorFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int c = image.source[i], gray = FilterImage.gray(c), out = c & 0xff000000;
            for (int shift = 0; shift < 24; shift += 8) {
                // Mid-grey 128 stays 128; channel 160 on luminance 128 gives 3 * 192 - 256 = 320
                // before clamp.
                out |= FilterImage.clamp(3 * (2 * (c >> shift & 255) - gray) - 256) << shift;
            }
            image.pixels[i] = out;
        }
        return image;
    }
}
