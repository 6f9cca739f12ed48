/*
 * Displays a list of image URLs full-screen in a swipeable pager, with an "n/total" counter and a
 * title bar and bottom bar that a tap toggles. afterInject takes the title and URL list from the
 * launch bundle; afterView builds the pager adapter, selects the start index from the intent and
 * sets the counter. The adapter loads each URL into a new PhotoView through the shared
 * ImageLoader, and a photo tap flips the static is_show flag to show or hide both bars.
 */
package quararen.fgxfy.activity;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import quararen.fgxfy.R;
import quararen.fgxfy.utils.Options;
import quararen.fgxfy.view.Image.HackyViewPager;
import quararen.fgxfy.view.Image.RecyclingPagerAdapter;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.view_pager)
    HackyViewPager mViewPager;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.photo_count)
    TextView mPhotoCount;
    @Bind(R.id.title_bar)
    RelativeLayout title_bar;//标题
    @Bind(R.id.bot_layout)
    protected RelativeLayout mBotLayout;//底部
    String titleString = "图片预览";
    /**
     * Static, so the shown or hidden state is shared by every adapter and carries over between
     * instances of this screen; it starts false, so the first tap makes both bars visible.
     */
    private static boolean is_show;
    private ArrayList<String> imgList = new ArrayList<>();
    private SamplePagerAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.image_show_activity;
    }

    @Override
    protected void afterInject() {
        super.afterInject();
        // When a bundle is present, its "title" and "imgList" values replace the defaults.
        if (bundle != null) {
            titleString = bundle.getString("title");
            imgList = (ArrayList<String>) bundle.getSerializable("imgList");
        }
    }

    @Override
    protected void afterView() {
        openStatusColors(R.color.black);//设置状态栏颜色
        title.setText(titleString);
        int position = getIntent().getIntExtra("bundle_key_index", 0);
        mAdapter = new SamplePagerAdapter(imgList,title_bar ,mBotLayout);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
        //设置选中的页
        mViewPager.setCurrentItem(position);
        // Called directly so the counter is filled at once rather than on the next page change;
        // e.g. start index 2 with five images shows "3/5".
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, hence the +1.
        mPhotoCount.setText((position + 1) + "/" + imgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    static class SamplePagerAdapter extends RecyclingPagerAdapter{

        private DisplayImageOptions options;
        private List<String> images = new ArrayList<>();
        private RelativeLayout titleBar;
        private RelativeLayout botBar;

        SamplePagerAdapter(List<String> images,RelativeLayout titleBar,RelativeLayout botBar) {
            this.images=images;
            this.titleBar = titleBar;
            this.botBar = botBar;
            this.options = Options.getListOptions();
        }
        public String getItem(int position){
            return images.get(position);
        }
        @Override
        public int getCount() {
            return images.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A fresh PhotoView is built on each call; convertView is not reused.
            PhotoView photoView=new PhotoView(container.getContext());
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (!is_show) {
                        titleBar.setVisibility(View.VISIBLE);
                        botBar.setVisibility(View.VISIBLE);
                        is_show = true;
                    } else {
                        titleBar.setVisibility(View.GONE);
                        botBar.setVisibility(View.GONE);
                        is_show = false;
                    }
                }
            });
            ImageLoader.getInstance().displayImage(images.get(position), photoView, options);
            return photoView;
        }
    }
}
