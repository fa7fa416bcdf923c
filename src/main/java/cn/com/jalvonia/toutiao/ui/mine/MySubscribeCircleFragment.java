/*
 * Shows a paged list of followed accounts, each with a follow toggle, plus refresh and an empty
 * view. loadData sends page size "tpp" and offset "loadnum" to the presenter, and onSubscribeList
 * appends to or replaces userList. Tapping a row opens CircleMainActivity for that account's nid;
 * tapping its follow button either opens LoginActivity or sends the nid to the presenter,
 * remembering the row in pendingPosition so onSubscribeResult updates only that row. A
 * SubscribeEvent calls loadData again.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import session.UserSession;

import adapter.CommonAdapter;

import annotation.LayoutId;
import annotation.Presenter;

import base.BaseFragment;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.CircleUserBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.ui.circle.CircleMainActivity;

import common.OnItemChildClickListener;

import decoration.RecyclerDividers;

import util.DensityUtils;

import event.SubscribeEvent;

import viewholder.ViewHolder;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import subscribe.SubscribeCirclePresenter;
import subscribe.SubscribeCircleView;

@Presenter
@LayoutId(R.layout.common_pull_rv)
public class MySubscribeCircleFragment extends BaseFragment<SubscribeCirclePresenter> implements SubscribeCircleView {

    /**
     * Read from the "TYPE" argument in initView; stays 0 when the fragment has no arguments.
     */
    public int type;

    public List<CircleUserBean> userList;

    public CommonAdapter<CircleUserBean> adapter;

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    /**
     * -1 means no follow request has been sent yet, so onSubscribeResult ignores any result until
     * a row has been tapped.
     */
    public int pendingPosition = -1;

    @Override
    public void onError(String error) {
        showToast(error);
        // Unlike onSubscribeFailed, which only shows a toast, onError also ends the current load
        // with the current item count.
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void onSubscribeResult(SubscribeBean bean) {
        if (pendingPosition >= 0) {
            // Copies the server's subscribe value into the remembered row and redraws only that
            // item; pendingPosition keeps the last tapped row afterwards.
            userList.get(pendingPosition).setSubscribe(bean.getSubscribe());
            adapter.notifyItemChanged(pendingPosition);
        }
    }

    @Override
    public void onSubscribeFailed(String error) {
        showToast(error);
    }

    @Override
    public void onSubscribeList(List<CircleUserBean> list) {
        if (isRefresh()) {
            userList.clear();
        }
        userList.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void initView() {
        Bundle bundle = super.getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE");
        }

        super.initRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tpp", getPageSize());
        if (isRefresh()) {
            map.put("loadnum", 0);
        } else {
            map.put("loadnum", adapter.getItemCount());
        }
        getPresenter().getSubscribeList(map);
    }

    /**
     * 刷新关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(SubscribeEvent event) {
        // Delivered on the main thread and runs loadData, so the offset follows the same refresh
        // or load-more rule.
        loadData();
    }

    @Override
    public SubscribeCirclePresenter createPresenter() {
        return new SubscribeCirclePresenter(this);
    }

    public final void initRecyclerView() {
        userList = new ArrayList<>();
        adapter = new CommonAdapter<CircleUserBean>(context, userList, R.layout.item_subscribe_circle) {

            @Override
            public void convert(ViewHolder holder, CircleUserBean data, final int position) {
                ImageView logo = holder.getView(R.id.item_logo);
                ImageLoader.load(mContext, data.getHeadimgurl(), logo, R.mipmap.default_logo);
                holder.setText(R.id.item_name, data.getNickname());

                TextView subscribe = holder.getView(R.id.item_subscribe);
                // A value of 0 shows the unfollowed look: not selected, red icon,
                // nch_to_be_subscribed text; any other value shows selected with no icon and
                // nch_subscribed.
                if (data.getSubscribe() == 0) {
                    subscribe.setSelected(false);
                    subscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe_red, 0, 0, 0);
                    subscribe.setText(R.string.nch_to_be_subscribed);
                } else {
                    subscribe.setSelected(true);
                    subscribe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    subscribe.setText(R.string.nch_subscribed);
                }

                holder.setOnChildClickListener(R.id.item_subscribe, position, itemClickListener);
            }
        };
        mPullRefreshView.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.addItemDecoration(RecyclerDividers.createDivider(R.color.list_divider_color));
        mPullRefreshView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Concatenating with "" turns nid into a String, whatever its type, for
                // bundleForAuthor.
                String nid = "" + userList.get(position).getNid();
                Bundle bundle = CircleMainActivity.bundleForAuthor(nid);
                openActivityWithExtras(CircleMainActivity.class, bundle);
            }
        });
    }

    public OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {

        @Override
        public void onItemChildClick(View view, int position) {
            switch (view.getId()) {
                case R.id.item_subscribe: {
                    // A logged-out user goes to LoginActivity and no request is sent.
                    if (UserSession.isNotLoggedIn()) {
                        openActivity(LoginActivity.class);
                    } else {
                        // Set before the request so the result callback knows which row to update;
                        // a second tap before the answer moves it to the newer row.
                        pendingPosition = position;

                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", userList.get(position).getNid());
                        getPresenter().subscribe(map);
                    }
                }
                break;
            }
        }
    };

    @Override
    public void initListener() {

    }
}
