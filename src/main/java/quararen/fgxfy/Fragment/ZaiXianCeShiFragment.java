/*
 * Shows a fixed menu list built locally in afterView, with no network loading. Tapping any row
 * opens the web screen for online voting, passing a title and a request address in a bundle. The
 * refresh and last-item callbacks are empty, so the list never changes after afterView fills it.
 */
package quararen.fgxfy.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.ZaiXianLianXiActivity;
import quararen.fgxfy.adapter.ZaiXianCeShiAdapter;
import quararen.fgxfy.bean.KaoShiBean.ZaiXianCeShiBean;

public class ZaiXianCeShiFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    private ArrayList<ZaiXianCeShiBean> arrayList = new ArrayList<>();
    private ZaiXianCeShiAdapter zaiXianCeShiAdapter = new ZaiXianCeShiAdapter(getActivity());

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_zxcs;
    }

    @Override
    protected void afterView() {
        // Only item clicks are wired here. The list is then filled synchronously from the beans
        // built below.
        listview.setOnItemClickListener(this);
        // examBean is built but never added; only voteBean reaches the list.
        ZaiXianCeShiBean examBean = new ZaiXianCeShiBean();
        examBean.setImageSouceId(R.drawable.zxcs);
        examBean.setName("在线测评");
        ZaiXianCeShiBean voteBean = new ZaiXianCeShiBean();
        voteBean.setImageSouceId(R.drawable.tpzq);
        voteBean.setName("在线投票");
        arrayList.add(voteBean);
        zaiXianCeShiAdapter.addData(arrayList);
        listview.setAdapter(zaiXianCeShiAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is ignored, so every row opens the same voting page.
        final Bundle bundle = new Bundle();
        bundle.putString("title", "在线投票");
        bundle.putString("url", "http://app.example/api/index/get_vote_list");
        openActivity(getActivity(), ZaiXianLianXiActivity.class, bundle);
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {

    }
}
