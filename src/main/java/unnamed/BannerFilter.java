/*
 * Scales each pixel's channels by a factor that waves up and down across count bands, taken along
 * rows when horizontal and along columns otherwise.
 */
package unnamed;

/** A banner: count bands, alternately lighter and darker towards their middle, like folds. */
public class BannerFilter implements ImageFilter {
    private int count;
    private boolean horizontal;

    public BannerFilter(int count, boolean horizontal) {
        this.count = count;
        this.horizontal = horizontal;
    }

    public FilterImage process(FilterImage image) {
        for (int i = 0; i < image.source.length; i++) {
            // The integer part is the band index and the fraction is the position within the band.
            float band = horizontal ? i / image.width * count / (float) image.height
                    : i % image.width * count / (float) image.width;
            // Example: band 2.5 is even and midway, giving +0.4 and a factor of 1.4; band 3.5
            // gives 0.6.
            double fold = ((int) band % 2 == 0 ? .4 : -.4) * Math.sin(Math.PI * (band % 1));
            image.pixels[i] = image.mix(i, image.source[i], 1 + (float) fold, 0, 0);
        }
        return image;
    }
}
