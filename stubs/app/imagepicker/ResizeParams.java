// Stand-in for image_picker's image selection options: the largest width and height (null for no
// limit) and the JPEG quality from 0 to 100.
package app.imagepicker;

public final class ResizeParams {
    public final Double maxWidth;
    public final Double maxHeight;
    public final Long quality;

    public ResizeParams(Double maxWidth, Double maxHeight, Long quality) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.quality = quality;
    }
}
