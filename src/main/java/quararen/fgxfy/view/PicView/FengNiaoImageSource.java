package quararen.fgxfy.view.PicView;

/**
 * An image given by the URL of the full picture and the URL of its thumbnail, each with a size.
 * Only strings and ints are kept (ImageObject is not Serializable), so it can travel in an Intent.
 */
public class FengNiaoImageSource implements ImageSource {
    private String url;
    private int width, height;
    private String thumbUrl;
    private int thumbWidth, thumbHeight;

    public FengNiaoImageSource(String url, int width, int height, String thumbUrl, int thumbWidth, int thumbHeight) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.thumbUrl = thumbUrl;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    @Override
    public ImageObject getThumb(int screenWidth, int screenHeight) {
        ImageObject thumb = new ImageObject();
        thumb.url = thumbUrl;
        thumb.width = thumbWidth;
        thumb.height = thumbHeight;
        return thumb;
    }

    @Override
    public ImageObject getOrigin() {
        // A new ImageObject on every call.
        ImageObject origin = new ImageObject();
        origin.url = url;
        origin.width = width;
        origin.height = height;
        return origin;
    }
}
