package unnamed;

/** Woodblock print: dark ink on edges and dark areas, paper colour elsewhere. */
public class BlockPrintFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.pixels.length; i++) {
            // A Sobel strength above 100 or a luminance below 90 means ink. Both colours are
            // fixed.
            boolean ink = EdgeFilter.sobel(image, i) > 100 || FilterImage.gray(image.source[i]) < 90;
            image.pixels[i] = ink ? image.rgb(i, 30, 25, 20) : image.rgb(i, 240, 228, 200);
        }
        return image;
    }
}
