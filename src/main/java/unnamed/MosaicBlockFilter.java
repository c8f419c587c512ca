package unnamed;

/** Raised tiles in their centre pixel's colour, lit at the top and left, shaded at the bottom and right. */
public class MosaicBlockFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        int size = Math.max(8, Math.min(image.width, image.height) / 8), edge = size / 8;
        for (int i = 0; i < image.pixels.length; i++) {
            int x = i % image.width, y = i / image.width, tx = x % size, ty = y % size;
            // at clamps the centre of partial tiles at the right and bottom.
            int c = image.at(x - tx + size / 2, y - ty + size / 2);
            float shade = tx < edge || ty < edge ? .25f : tx >= size - edge || ty >= size - edge ? -.25f : 0;
            // A shade of .25 adds or removes 63.75 per channel.
            image.pixels[i] = image.mix(i, c, 1, 0xffffff, shade);
        }
        return image;
    }
}
