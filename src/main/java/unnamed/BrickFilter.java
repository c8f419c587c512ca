package unnamed;

/** A brick wall: rows of bricks offset by half a brick, light mortar, each brick lit at top left. */
public class BrickFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        // Bricks are at least 6 pixels high and twice as wide. For example, height 240 gives 20
        // high, 40 wide and mortar 3.
        int high = Math.max(6, image.height / 12), wide = 2 * high, mortar = high / 8 + 1;
        for (int i = 0; i < image.source.length; i++) {
            // Odd brick rows shift by high, which is half a brick.
            int y = i / image.width, bx = (i % image.width + y / high % 2 * high) % wide, by = y % high;
            int c = image.source[i], v = 150 + FilterImage.gray(c) / 4;
            image.pixels[i] = bx < mortar || by < mortar ? image.rgb(i, v, v, v)
                    : image.mix(i, c, bx < 2 * mortar || by < 2 * mortar ? 1.35f
                    : bx >= wide - mortar || by >= high - mortar ? .6f : 1, 0, 0);
        }
        return image;
    }
}
