/*
 * Writes each pixel's luminance into all three channels, keeping its alpha.
 */
package unnamed;

/** Grey by luminance. */
public class BlackWhiteFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int y = FilterImage.gray(image.source[i]);
            image.pixels[i] = image.rgb(i, y, y, y);
        }
        return image;
    }
}
