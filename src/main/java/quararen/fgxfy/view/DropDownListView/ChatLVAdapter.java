/*
 * Renders chat messages as list rows and picks one of two row layouts by whether the message's
 * admin id matches the logged-in user's id. getRealView reads MessageBean.DataBean items from the
 * inherited _data list. It fills in the name, the relative time, the avatar and an optional image
 * through the shared ImageLoader, and opens PicViewActivity with the thumbnail's on-screen bounds
 * when the image is tapped. Message text goes through handler, which replaces #[ddd]# tokens with
 * emoticon spans: an animated GIF asset when one exists, otherwise a PNG asset. showPop offers
 * copying a message from the separate list field to the clipboard.
 */
package quararen.fgxfy.view.DropDownListView;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.PicViewActivity;
import quararen.fgxfy.adapter.ListBaseAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.view.PicView.FengNiaoImageSource;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * Turns off lint API-level checks for the whole class, which covers calls such as the
 * android.content ClipboardManager used in showPop.
 */
@SuppressLint("NewApi")
public class ChatLVAdapter extends ListBaseAdapter {

    /**
     * Read only by showPop's copy action. The rows themselves come from the inherited _data list,
     * not from this field.
     */
    private ArrayList<MessageBean> list;
    private Context mContext;

    private LayoutInflater inflater;
    /**
     * Holds the library singleton, the same instance the constructor initialises. displayImage
     * calls below depend on that init having run first.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();


    private PopupWindow popupWindow;
    private TextView copy;
    private TextView delete;
    private String id;
    protected long mAnimationTime = 150;
    private boolean isImageType;


    /**
     * Each new adapter initialises the global ImageLoader with its default configuration built
     * from this context.
     */
    public ChatLVAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(mContext);
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Together with isEnabled this marks every row as disabled, so the list treats no row as
     * selectable. Click listeners set on child views, such as the image views below, still receive
     * taps.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Every _data entry must be a MessageBean.DataBean; an entry of any other type throws
        // ClassCastException here.
        MessageBean.DataBean bean = (MessageBean.DataBean) _data.get(position);
        // Returns 1 for the chat_lv_item_to layout when the admin id equals the logged-in user's
        // id, otherwise 0. For example, user id 7 and admin_id 7 give 1. App.userInfoBean and its
        // data must be non-null at this point.
        return App.userInfoBean.getData().getId() == bean.getAdmin_id()?1:0;
    }

    /**
     * Builds one row: it picks the layout by type, fills in text, time, avatar and image, then
     * wires the image tap to open the picture viewer.
     */
    @Override
    public View getRealView(final int position, View convertView, ViewGroup parent) {
        //获取我们的msgbean对象
        MessageBean.DataBean msgBean = (MessageBean.DataBean) _data.get(position);

        //定义俩个viewholder对象
        ViewHodlerFrom hodlerFrom = null;
        ViewHodlerTo hodlerTo = null;
        boolean isNewFrom = false;
        boolean isNewTo = false;
        // Both switch statements below must use the same type values: 0 means the from holder and
        // layout, 1 means the to holder and layout.
        int Type = getItemViewType(position);
        switch (Type) {
            case 0:
                // isNewFrom is still false here, so this branch inflates chat_lv_item_from and
                // makes a new holder on every call.
                if (!isNewFrom) {
                    hodlerFrom = new ViewHodlerFrom();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_lv_item_from, null);
                    hodlerFrom.chatfrom_content = (TextView) convertView.findViewById(R.id.chatfrom_content);
                    hodlerFrom.tv_name_from = (TextView) convertView.findViewById(R.id.tv_name_from);
                    hodlerFrom.chatfrom_icon = (ImageView) convertView.findViewById(R.id.chatfrom_icon);
                    hodlerFrom.iv_image_from = (ImageView) convertView.findViewById(R.id.iv_image_from);
                    hodlerFrom.chat_time = (TextView) convertView.findViewById(R.id.chat_time);
                    convertView.setTag(hodlerFrom);
                } else {
                    hodlerFrom = (ViewHodlerFrom) convertView.getTag();
                }
                break;
            case 1:
                // isNewTo is still false here, so this branch inflates chat_lv_item_to on every
                // call and tags the new view with its holder.
                if (!isNewTo) {
                    hodlerTo = new ViewHodlerTo();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_lv_item_to, null);
                    hodlerTo.chat_time = (TextView) convertView.findViewById(R.id.chat_time);
                    hodlerTo.chatto_content = (TextView) convertView.findViewById(R.id.chatto_content);
                    hodlerTo.tv_name_to = (TextView) convertView.findViewById(R.id.tv_name_to);
                    hodlerTo.chatto_icon = (ImageView) convertView.findViewById(R.id.chatto_icon);
                    hodlerTo.iv_image_to = (ImageView) convertView.findViewById(R.id.iv_image_to);
                    convertView.setTag(hodlerTo);
                } else {
                    hodlerTo = (ViewHodlerTo) convertView.getTag();
                }
                break;
        }
        String content = msgBean.getContent();
        String name = msgBean.getNickname();
        msgBean.getCreate_time();
        String avatar = msgBean.getAvatar();
        final String image = msgBean.getImage();
        switch (Type) {
            case 0:
                // Empty content hides the text view. The image is handled on its own, so a message
                // can show an image with no text.
                if (!TextUtil.isEmpty(content)) {
                    SpannableStringBuilder sb = handler(hodlerFrom.chatfrom_content, content);
                    hodlerFrom.chatfrom_content.setText(sb);
                } else {
                    hodlerFrom.chatfrom_content.setVisibility(View.GONE);
                }
                if (!TextUtil.isEmpty(name)) {
                    hodlerFrom.tv_name_from.setText(name);
                }


                // create_time is read as seconds and multiplied by 1000 to get milliseconds for
                // Date. For example, 60 becomes 60000 ms. The date is then formatted with an empty
                // pattern and passed to friendly_time.
                hodlerFrom.chat_time.setText(StringUtils.friendly_time(DateUtil.dateToString(new Date(StringUtils.toLong(String.valueOf(msgBean.getCreate_time())) * 1000), "")));

                if (!TextUtil.isEmpty(avatar)) {
                    imageLoader.displayImage(avatar, hodlerFrom.chatfrom_icon, App.avatarOptions);
                }

                // A non-empty image URL is loaded and shown; otherwise the image view is hidden,
                // so a row with no image takes up no space for it.
                if (!TextUtil.isEmpty(image)) {
                    imageLoader.displayImage(image, hodlerFrom.iv_image_from, App.options);
                    hodlerFrom.iv_image_from.setVisibility(View.VISIBLE);
                } else {
                    hodlerFrom.iv_image_from.setVisibility(View.GONE);
                }

                // This final copy lets the anonymous click listener use the holder's image view.
                final ImageView imgView = hodlerFrom.iv_image_from;
                hodlerFrom.iv_image_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes the image URL both as the source and as the second string
                        // argument, along with the fixed numbers 800, 1200, 70 and 70.
                        FengNiaoImageSource imageSource = new FengNiaoImageSource(image,
                                800, 1200, image, 70, 70);
                        ImageViewAware thumbAware = new ImageViewAware(imgView);
                        Intent intent = new Intent(mContext, PicViewActivity.class);
                        // The picture viewer receives the image source, a cache key equal to the
                        // URL, the thumbnail's on-screen rectangle and its scale type. Renaming
                        // any key changes what the started activity receives.
                        intent.putExtra("image", imageSource);
                        ImageSize thumbSize = new ImageSize(thumbAware.getWidth(), thumbAware.getHeight());
                        intent.putExtra("cache_key", image);
                        Rect rect = new Rect();
                        // Fills rect with the thumbnail's visible bounds in screen coordinates,
                        // measured at the moment of the tap.
                        imgView.getGlobalVisibleRect(rect);

                        intent.putExtra("rect", rect);
                        intent.putExtra("scaleType", imgView.getScaleType());
                        // No FLAG_ACTIVITY_NEW_TASK is set, so this call needs mContext to be an
                        // Activity context.
                        mContext.startActivity(intent);

                    }
                });
                break;

            case 1:
                // Mirrors the type 0 branch, using the to-side holder fields.
                if (!TextUtil.isEmpty(content)) {
                    SpannableStringBuilder sb = handler(hodlerTo.chatto_content, content);
                    hodlerTo.chatto_content.setText(sb);
                } else {
                    hodlerTo.chatto_content.setVisibility(View.GONE);
                }
                if (!TextUtil.isEmpty(name)) {
                    hodlerTo.tv_name_to.setText(name);
                }
                hodlerTo.chat_time.setText(StringUtils.friendly_time(DateUtil.dateToString(new Date(StringUtils.toLong(String.valueOf(msgBean.getCreate_time())) * 1000), "")));

                if (!TextUtil.isEmpty(image)) {
                    imageLoader.displayImage(image, hodlerTo.iv_image_to, App.options);
                    hodlerTo.iv_image_to.setVisibility(View.VISIBLE);
                } else {
                    hodlerTo.iv_image_to.setVisibility(View.GONE);
                }

                // This final copy of the image view is captured by the listener below, the same
                // way as in the from branch.
                final ImageView imgViewTo = hodlerTo.iv_image_to;
                hodlerTo.iv_image_to.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FengNiaoImageSource imageSource = new FengNiaoImageSource(image, 800, 1200, image, 70, 70);
                        ImageViewAware thumbAware = new ImageViewAware(imgViewTo);
                        Intent intent = new Intent(mContext, PicViewActivity.class);
                        intent.putExtra("image", imageSource);
                        ImageSize thumbSize = new ImageSize(thumbAware.getWidth(), thumbAware.getHeight());
                        intent.putExtra("cache_key", image);
                        Rect rect = new Rect();
                        imgViewTo.getGlobalVisibleRect(rect);

                        intent.putExtra("rect", rect);
                        intent.putExtra("scaleType", imgViewTo.getScaleType());
                        mContext.startActivity(intent);

                    }
                });

                // Loading the avatar after the image listener instead of before makes no
                // difference, because each load targets its own view.
                if (!TextUtil.isEmpty(avatar)) {
                    imageLoader.displayImage(avatar, hodlerTo.chatto_icon, App.avatarOptions);
                }

                break;
        }
        return convertView;

    }

    /**
     * Holds the widgets of the chat_lv_item_to layout for type 1 rows and is stored as the row
     * view's tag.
     */
    class ViewHodlerTo {
        TextView tv_name_to;
        TextView chat_time;
        TextView chatto_content;
        ImageView chatto_icon;
        ImageView iv_image_to;
    }

    /**
     * Holds the widgets of the chat_lv_item_from layout for type 0 rows and is stored as the row
     * view's tag.
     */
    class ViewHodlerFrom {
        TextView tv_name_from;
        TextView chat_time;
        TextView chatfrom_content;
        ImageView chatfrom_icon;
        ImageView iv_image_from;
    }

    private void initPopWindow() {
    }

    /**
     * 创建一个popwindow显示的方法啊
     */
    public void showPop(View parent, int x, int y, View view, final int position, int fromOrTo) {
        // Needs popupWindow and copy to be non-null before this call. The window is placed at the
        // absolute coordinates x and y, with no gravity applied.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before copying, so a tap on copy both dismisses the menu and
                // copies the text.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // The position must be a valid index into list. The copied text is the item's
                // getMsg value, not the row's displayed content.
                cm.setText(list.get(position).getMsg());
            }
        });
        popupWindow.update();
        if(popupWindow.isShowing()){

        }

    }


    private SpannableStringBuilder handler(final TextView gifTextView, String content) {

        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Matches "#[" followed by exactly three digits and then "]#". For example, "hi #[012]#
        // there" matches "#[012]#"; "#[12]#" and "#[0123]#" do not match.
        String regex = "(\\#\\[)\\d{3}(\\]\\#)";//正则表达式
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String tempText = m.group();
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(tempText);
            // Removing every non-digit from the match leaves the three digits, for example "012".
            String all = matcher.replaceAll("");
            tempText = "#[face/png/f_static_" + all + ".png]#";

            try {
                // Takes the digits back out of the built asset path, so num equals all. For "012"
                // the GIF path becomes "face/gif/f012.gif".
                String num = tempText.substring("#[face/png/f_static_".length(), tempText.length() - ".png]#".length());
                String gif = "face/gif/f" + num + ".gif";
                /**
                 * 如果open这里不抛异常，说明存在gif，则显示对应的gif
                 * 否则，说明gif找不到，则显示png
                 */
                InputStream is = mContext.getAssets().open(gif);

                // The span covers m.start() to m.end() in the original content. These indices are
                // valid in sb because sb was built from the same string.
                sb.setSpan(
                        new AnimatedImageSpan(new AnimatedGifDrawable(is,
                                new AnimatedGifDrawable.UpdateListener() {

                                    @Override
                                    public void update() {
                                        // Each GIF frame update redraws the text view, which is
                                        // what makes the emoticon animate.
                                        gifTextView.postInvalidate();
                                    }
                                })), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                is.close();

            } catch (Exception e) {
                // Strips "#[" and "]#" from the built token, for example giving
                // "face/png/f_static_012.png".
                String png = tempText.substring("#[".length(), tempText.length() - "]#".length());
                try {
                    sb.setSpan(
                            new ImageSpan(mContext, BitmapFactory
                                    .decodeStream(mContext.getAssets().open(
                                            png))), m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException pngError) {
                    // If the PNG asset is also missing, no span is set and the raw #[ddd]# text
                    // stays visible.
                    pngError.printStackTrace();
                }
                e.printStackTrace();
            }

        }

        // Tokens that were replaced show as images; all other text is returned unchanged.
        return sb;

    }
}
