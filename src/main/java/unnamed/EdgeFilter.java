package unnamed;

/** Pencil sketch: Sobel edge strength as dark lines on white. */
public class EdgeFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.pixels.length; i++) {
            // A strength over 255 goes below 0, and rgb clamps it to black.
            int v = 255 - sobel(image, i);
            image.pixels[i] = image.rgb(i, v, v, v);
        }
        return image;
    }

    /** Sobel edge strength |gx| + |gy| of the grey at pixel i: 0 on flat areas. */
    static int sobel(FilterImage image, int i) {
        // at clamps coordinates, so border pixels reuse the edge row and column.
        int x = i % image.width, y = i / image.width, gx = 0, gy = 0;
        for (int k = -1; k <= 1; k++) {
            int f = k == 0 ? 2 : 1;
            gx += f * (FilterImage.gray(image.at(x + 1, y + k)) - FilterImage.gray(image.at(x - 1, y + k)));
            gy += f * (FilterImage.gray(image.at(x + k, y + 1)) - FilterImage.gray(image.at(x + k, y - 1)));
        }
        return Math.abs(gx) + Math.abs(gy);
    }
}
