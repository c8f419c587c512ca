package unnamed;

/** The photo behind a grid of thin dark lines, its cells alternately lighter and darker. */
public class RectMatrixFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // Cells are an eighth of the short side, at least 4 pixels: a 60x40 photo gets 5.
        int cell = Math.max(4, Math.min(image.width, image.height) / 8);
        for (int i = 0; i < image.source.length; i++) {
            int x = i % image.width, y = i / image.width;
            image.pixels[i] = image.mix(i, image.source[i],
                    x % cell == 0 || y % cell == 0 ? .4f : (x / cell + y / cell) % 2 == 0 ? 1.15f : .85f, 0, 0);
        }
        return image;
    }
}
