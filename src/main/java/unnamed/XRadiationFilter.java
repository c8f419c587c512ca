package unnamed;

/** An X-ray: inverted grey with a cold blue-white cast. */
public class XRadiationFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            int v = 255 - FilterImage.gray(image.source[i]);
            // Black gives 204, 239, 295 and white 0, 10, 40.
            image.pixels[i] = image.rgb(i, v * 4 / 5, v * 9 / 10 + 10, v + 40);
        }
        return image;
    }
}
