package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 列表适配器基类：数据放在 _data，子类实现 getRealView
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ListBaseAdapter extends BaseAdapter {
    protected ArrayList _data = new ArrayList();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /** 1 可加载更多，2 没有更多，3 没有数据 */
    protected int state = 1;

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    /** 已加载的数据条数 */
    public int getDataSize() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    public void addData(ArrayList data) {
        if (data != null) {
            _data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** 直接使用传入的列表 */
    public void setData(ArrayList data) {
        _data = data != null ? data : new ArrayList();
        notifyDataSetChanged();
    }

    public ArrayList getData() {
        return _data;
    }

    public void clear() {
        _data.clear();
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
