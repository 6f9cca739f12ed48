/*
 * Lists attachment addresses as rows. Each row shows an icon chosen by file extension and says
 * whether the file is already in the download folder on external storage. Clicking a row opens the
 * local copy with an intent for its type, or downloads the address to that path with xUtils
 * HttpUtils while a progress dialog shows. Rows are inflated again on every getRealView call, so
 * the downloaded state is checked again each time the list redraws.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.dialog.NormalProBarDialog;
import quararen.fgxfy.utils.FileUtils;
import quararen.fgxfy.utils.ToastUtil;

public class FileAdapter extends ListBaseAdapter {

    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single item_file layout.
        return 0;
    }

    Context context;
    public FileAdapter(Context context) {
        this.context=context;
    }


    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        // Each data element must be a String holding the file's address.
        final  String eachFileStr= (String) _data.get(position);
        // Each row build creates its own progress dialog, which that row's download callbacks show
        // and cancel.
        final  NormalProBarDialog dialog=new NormalProBarDialog(context);
         View view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_file, null);
        final LinearLayout ll_parent=(LinearLayout)view.findViewById(R.id.ll_parent);
        final ImageView iv_icon_type=(ImageView)view.findViewById(R.id.iv_icon_type);
        TextView tv_isDownload=(TextView)view.findViewById(R.id.tv_isDownload);

        //首先确定后缀名
        final String file_suffix = eachFileStr.substring(eachFileStr.lastIndexOf(".")+1).toLowerCase();
        //确定要存储的文件名
        String   onlyFileStr = eachFileStr.substring(eachFileStr.lastIndexOf("/")+1);
        // For example, "a/b/report.PDF" gives suffix "pdf" (lowercased) and stored name
        // "report.PDF". A string with no "/" keeps its whole text as the name, because lastIndexOf
        // returns -1.
        final String downLoadPath= Environment.getExternalStorageDirectory()+Constants.DOWNLOADS +onlyFileStr;
        //判断SDcatd中是否有次文件
        final boolean isHas= FileUtils.checkFileExists(Constants.DOWNLOADS +onlyFileStr);
        // isHas is captured when the row is built, and the click handler later acts on that
        // captured value.
        if(isHas){
            tv_isDownload.setTextColor(context.getResources().getColor(R.color.black));
            tv_isDownload.setText("（点击打开）");
        }else {
            tv_isDownload.setTextColor(context.getResources().getColor(R.color.light_gray_text));
            tv_isDownload.setText("（点击下载）");
        }


        //文件显示的图标设置
        if(file_suffix.equals("doc")||file_suffix.equals("docx")){
            iv_icon_type.setBackgroundResource(R.drawable.doc);
        }else if(file_suffix.equals("othe")){
            iv_icon_type.setBackgroundResource(R.drawable.othe);
        }else if(file_suffix.equals("pdf")){
            iv_icon_type.setBackgroundResource(R.drawable.pdf);
        }else if(file_suffix.equals("ppt")||file_suffix.equals("pptx")){
            iv_icon_type.setBackgroundResource(R.drawable.ppt);
        }else if(file_suffix.equals("xls")||file_suffix.equals("xlsx")){
            iv_icon_type.setBackgroundResource(R.drawable.xls);
        }
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing file is opened directly. Otherwise the icon bounces and the download
                // starts.
                if (isHas) {
                    openFileByOtherApp(file_suffix, downLoadPath);
                } else {
                   //动画效果
                    YoYo.with(Techniques.BounceIn).duration(200).playOn(iv_icon_type);
                    //打开下载
                    HttpUtils http = new HttpUtils();
                    http.download(eachFileStr, downLoadPath, new RequestCallBack<File>() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            super.onLoading(total, current, isUploading);
                            // Each progress callback redraws the list, which rebuilds every row
                            // and checks again whether its file exists. It also calls show on the
                            // already visible dialog.
                            notifyDataSetChanged();
                            dialog.show();

                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            // Success and failure both close the dialog and report the outcome
                            // with a toast.
                            ToastUtil.show(context, "下载完成,点击打开附件");
                            dialog.cancel();
                        }

                        @Override
                        public void onFailure(HttpException error, String message) {
                            ToastUtil.show(context, "下载失败!");
                            dialog.cancel();
                        }
                    });
                }
            }
        });



        return view;
    }

    /**
     * Picks a type-specific intent by suffix; any other suffix opens as any type.
     */
    private void openFileByOtherApp(String file_suffix,String downLoadPath) {
        // Every branch below replaces this intent before starting it.
        Intent intent=new Intent();




        //按后缀选择打开方式
        if (file_suffix.equals("xls")||file_suffix.equals("xlsx")) {
            // Excel文件
             intent = FileUtils.getExcelFileIntent(context,downLoadPath);
            context.startActivity(intent);
        } else if (file_suffix.equals("doc")||file_suffix.equals("docx")) {
            // word文件
              intent = FileUtils.getWordFileIntent(context,downLoadPath);
            context.startActivity(intent);

        } else if (file_suffix.equals("pdf")) {
            // pdf文件
                intent = FileUtils.getPdfFileIntent(context, downLoadPath);
            context.startActivity(intent);

        } else if(file_suffix.equals("ppt")||file_suffix.equals("pptx")){
            // ppt文件
             intent = FileUtils.getPPTFileIntent(context, downLoadPath);
            context.startActivity(intent);
        }else if(file_suffix.equals("avi")){
            // 视频文件
             intent = FileUtils.getVideoFileIntent(downLoadPath);
            // The video intent is built from the path alone, without the context.
            context.startActivity(intent);
        }else{
            intent = FileUtils.getOtherFileIntent(context,downLoadPath);
            context.startActivity(intent);
        }
    }

}
