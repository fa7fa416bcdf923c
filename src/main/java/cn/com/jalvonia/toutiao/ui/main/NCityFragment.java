/*
 * Shows a poster image above a list of cities; tapping a row opens that city's link in a web page.
 * initView creates the backing list and the adapter. initData asks the presenter to load, and the
 * presenter's showCities callback sets the poster and appends the cities. onPageEnter and
 * onPageLeave forward to MyApp and log around the call.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CommonAdapter;

import annotation.LayoutId;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.NCityBean;

import decoration.RecyclerDividers;

import base.BaseFragment;

import viewholder.ViewHolder;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mvp.NCityPresenter;
import mvp.NCityView;

import utils.SharedPrefs;

@LayoutId(R.layout.frg_ncity)
public class NCityFragment extends BaseFragment<NCityPresenter> implements NCityView {

    @BindView(R.id.recycler)
    public RecyclerView mCityRecycler;
    @BindView(R.id.poster)
    public ImageView mPoster;

    /**
     * This list is the adapter's data, so additions here show up after notifyDataSetChanged.
     */
    public List<NCityBean> cities;
    public CommonAdapter<NCityBean> adapter;

    @Override
    public void initView() {
        cities = new ArrayList<>();
        adapter = new CommonAdapter<NCityBean>(this.context, cities, R.layout.item_n_city) {
            @Override
            public void convert(ViewHolder holder, NCityBean data, int position) {
                // Each row takes its name, description and picture from one NCityBean.
                holder.setText(R.id.item_name, data.getTitle())
                        .setText(R.id.item_desc, data.getDesc())
                        .loadImage(mContext, data.getPic(), R.id.item_pic);
            }
        };
        mCityRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        mCityRecycler.addItemDecoration(RecyclerDividers.createDivider(6F, R.color.trans));
        mCityRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // position indexes cities directly, because it is the adapter's backing list.
                // getUrl is opened as the page's link.
                String url=cities.get(position).getUrl();
                // Only the url argument is filled; the other three are passed as null.
                WebNewsDetailActivity.start(NCityFragment.this.context,null,url,null,null);
            }
        });
    }

    @Override
    public void initData() {
        // showCities writes to cities and adapter, so it relies on initView having run first.
        this.getPresenter().loadData();
    }

    @Override
    public NCityPresenter createPresenter() {
        // The presenter gets this fragment as its NCityView, which is how showCities and showError
        // are called.
        return new NCityPresenter(this);
    }

    @Override
    public void onPageEnter() {
        // temp_article_id is read only for the log line, and is an empty string when unset.
        String article_id = (String) SharedPrefs.get("temp_article_id", "");
        Log.e("xxx", WebFragment.class.getSimpleName()+"=inPageToSHWAnalytics====" + article_id);
        // Paired with MyApp's onPageLeave in this fragment's onPageLeave.
        MyApp.getInstance().onPageEnter();
    }

    @Override
    public void onPageLeave() {
        MyApp.getInstance().onPageLeave();
        Log.e("xxx", WebFragment.class.getSimpleName()+"=leavePageTOSHWAnalytics====" + pageId);
    }

    /**
     * Errors are ignored, so the list and poster stay as they were.
     */
    @Override
    public void showError(String message) {
    }

    @Override
    public void showCities(String thumbnailUrl, List<NCityBean> cities) {
        ImageLoader.loadImage(this.context, thumbnailUrl, mPoster);
        // This appends instead of replacing, so a second load adds its cities after the existing
        // ones.
        this.cities.addAll(cities);
        adapter.notifyDataSetChanged();
    }
}
