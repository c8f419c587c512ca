package unnamed;

/** One effect of the effect strip: reads image.source, writes image.pixels, returns the image. */
public interface ImageFilter {
    /**
     * This returns the image it was given, with the result in image.pixels.
     */
    FilterImage process(FilterImage image);
}
