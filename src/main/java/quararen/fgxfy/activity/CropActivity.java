/*
 * Decodes the input picture once in onCreate and keeps it for the confirm button. crop reads the
 * aspect ratio and size limit extras, takes a centred rectangle and one scale factor from them,
 * and reports RESULT_OK with the output Uri or UCrop.RESULT_ERROR with the exception. Cancel
 * returns RESULT_CANCELED.
 */
package quararen.fgxfy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.kevin.crop.UCrop;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import quararen.fgxfy.R;

/**
 * Crop screen started through UCrop: shows the picture; 确定 cuts the centre to the asked aspect
 * ratio, scales it to at most the asked size and writes a JPEG to the output Uri.
 */
public class CropActivity extends Activity {
    private Bitmap source;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            InputStream in = getContentResolver().openInputStream(inputUri);
            source = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(source);
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        Intent intent = getIntent();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        try {
            // Thrown so that this case takes the same error path as a failed write.
            if (source == null || outputUri == null) {
                throw new FileNotFoundException("无法读取图片");
            }
            int w = source.getWidth();
            int h = source.getHeight();
            // 按比例取中间部分
            int cropW = w;
            int cropH = h;
            if (ratioX > 0 && ratioY > 0) {
                // E.g. 1000x500 at 1:1 gives 1000 > 500, so cropW = 500 at full height; 600x800 at
                // 16:9 gives 5400 < 12800, so cropH = round(337.5) = 338.
                if (w * ratioY > h * ratioX) {
                    cropW = Math.max(1, Math.round(h * ratioX / ratioY));
                } else {
                    cropH = Math.max(1, Math.round(w * ratioY / ratioX));
                }
            }
            // The width limit is applied first, then the height limit is checked against the
            // scaled height; e.g. crop 500x500 with max 200x100 gives 0.4, then 200 > 100 gives
            // 0.2, so 100x100.
            float scale = 1;
            if (maxX > 0 && cropW > maxX) {
                scale = (float) maxX / cropW;
            }
            if (maxY > 0 && cropH * scale > maxY) {
                scale = (float) maxY / cropH;
            }
            Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
            // Only shrinks; a picture within the limits keeps its cropped size.
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropW * scale)),
                        Math.max(1, Math.round(cropH * scale)), true);
            }
            OutputStream out = getContentResolver().openOutputStream(outputUri);
            // Written as JPEG at quality 90 whatever the input format.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            // Any failure, including a missing picture or stream, is passed back as the error
            // extra.
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        // Finishes in both the success and the error case.
        finish();
    }
}
