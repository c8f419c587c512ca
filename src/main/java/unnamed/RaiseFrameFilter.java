/*
 * Mixes white into, or out of, pixels whose distance from the nearest edge is under a border
 * scaled to the photo; pixels inside it are not written here.
 */
package unnamed;

/** A bevelled border: top and left lighter, bottom and right darker. */
public class RaiseFrameFilter implements ImageFilter {
    private int size;

    public RaiseFrameFilter(int size) {
        this.size = size;
    }

    public FilterImage process(FilterImage image) {
        int w = image.width, h = image.height, border = TileReflectionFilter.scaled(image, size);
        for (int i = 0; i < image.source.length; i++) {
            int x = i % w, y = i / w, edge = Math.min(Math.min(x, y), Math.min(w - 1 - x, h - 1 - y));
            if (edge < border) {
                // The weight is +0.3 (lighter) when the nearest edge is the top or left, where
                // edge equals y or x; otherwise it is -0.3 (darker).
                image.pixels[i] = image.mix(i, image.source[i], 1, 0xffffff, edge == x || edge == y ? 0.3f : -0.3f);
            }
        }
        return image;
    }
}
