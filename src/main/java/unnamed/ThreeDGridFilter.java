package unnamed;

/** A grid of raised ridges: lighter by depth before each line, darker after it. */
public class ThreeDGridFilter implements ImageFilter {
    private int size, depth;

    public ThreeDGridFilter(int size, int depth) {
        this.size = size;
        this.depth = depth;
    }

    public FilterImage process(FilterImage image) {
        // ridge is an eighth of the cell plus one: a 16-pixel cell has ridges 3 pixels wide.
        int s = TileReflectionFilter.scaled(image, size), ridge = s / 8 + 1;
        for (int i = 0; i < image.source.length; i++) {
            int x = i % image.width % s, y = i / image.width % s;
            // Where a start ridge and an end ridge overlap, the -depth of the start wins.
            int d = x < ridge || y < ridge ? -depth : x >= s - ridge || y >= s - ridge ? depth : 0;
            image.pixels[i] = image.mix(i, image.source[i], 1, 0xffffff, d / 255f);
        }
        return image;
    }
}
