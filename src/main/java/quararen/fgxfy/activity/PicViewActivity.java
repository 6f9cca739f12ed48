package quararen.fgxfy.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import quararen.fgxfy.base.App;
import quararen.fgxfy.view.PicView.ImageSource;

/**
 * Shows one picture (extra "image", an ImageSource; "cache_key" is its url) zoomable; a tap
 * closes it.
 */
public class PicViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        setContentView(photoView);
        ImageSource image = (ImageSource) getIntent().getSerializableExtra("image");
        String url = image != null ? image.getOrigin().url : getIntent().getStringExtra("cache_key");
        ImageLoader.getInstance().displayImage(url, photoView, App.options);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
    }
}
