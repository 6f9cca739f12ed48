/*
 * Plain holder for an image's URL and its pixel width and height.
 */
package quararen.fgxfy.view.PicView;

public class ImageObject {
    public String url;
    public int width, height;
}
