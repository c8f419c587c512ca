package unnamed;

/** Mosaic: tiles of the tile's mean colour with dark grout lines between them. */
public class MosaicFilter implements ImageFilter {
    public FilterImage process(FilterImage image) {
        int side = Math.min(image.width, image.height);
        // For example, 600 pixels give 50-pixel tiles and 3-pixel grout.
        return PixelateFilter.blocks(image, Math.max(5, side / 12), Math.max(1, side / 200));
    }
}
