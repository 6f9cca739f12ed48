/*
 * Serializable source giving a thumbnail sized for a screen, plus the original image.
 */
package quararen.fgxfy.view.PicView;

import java.io.Serializable;

public interface ImageSource extends Serializable {
    ImageObject getThumb(int screenWidth, int screenHeight);
    ImageObject getOrigin();
}
