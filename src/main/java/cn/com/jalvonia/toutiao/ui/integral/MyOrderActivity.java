/*
 * Lists the user's orders in a paged RecyclerView, where each row can copy its code, fold or
 * unfold its details and open its address in a map. initData asks the presenter for a page, using
 * the adapter's row count as the offset, and the presenter answers through onOrdersLoaded or
 * onRequestError. onOrdersLoaded resets or extends the shared lists and drops orders whose id
 * already appeared in the previous batch. It hands the rest to showOrders, which appends them,
 * refreshes the adapter and reports the running count to the pull-refresh layout.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.OrderBean;

import com.airbnb.lottie.LottieAnimationView;
import com.yang.base.base.BaseActivity;

import dialog.ComplaintDialog;
import presenter.MyOrderPresenter;
import presenter.MyOrderView;

import session.UserSession;

import common.OnItemChildClickListener;

import adapter.CommonAdapter;

import util.DensityUtils;
import util.ScreenUtils;

import viewholder.ViewHolder;

import decoration.RecyclerDividers;

import toast.ToastUtil;

import annotation.LayoutId;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@LayoutId(R.layout.act_my_order)
public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderView {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;

    public CommonAdapter<OrderBean> adapter;

    /**
     * Backing list handed to the adapter in setupAdapter; it is changed in place, cleared on a
     * first page and appended by showOrders, and notifyDataSetChanged follows each append.
     */
    public List<OrderBean> orderList;

    /**
     * Orders from the latest response that are to be appended; emptied at the start of every
     * onOrdersLoaded.
     */
    public List<OrderBean> newOrders = new ArrayList<>();

    /**
     * Holds only the most recent batch shown, so a later page is checked for duplicate ids against
     * that batch alone, not against the whole list.
     */
    public List<OrderBean> loadedOrders = new ArrayList<>();

    /**
     * Running number of orders received: set to the first page's size, then raised by each later
     * page's raw size, duplicates included.
     */
    public int totalCount = 0;

    public ComplaintDialog complaintDialog;

    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    public void initView() {
        // The pull-refresh layout and empty view are set up before setupAdapter attaches the
        // adapter to the list.
        super.initPullRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        setupAdapter();
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tpp", getPageSizeStr());
        // On later pages the offset is the number of rows already shown, e.g. 20 shown rows give
        // loadnum 20, so the next request starts after them.
        if(isFirstPage()) {
            map.put("loadnum",0);
        }else{
            map.put("loadnum",adapter.getItemCount());
        }
        getPresenter().loadOrders(map);
    }

    @OnClick({
            R.id.title_bar_back,//返回
            R.id.title_bar_right_tv,//投诉
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right_tv:
                // A new dialog is built on every tap and given the complaint number from the
                // stored user info.
                complaintDialog = new ComplaintDialog(context);
                String call = UserSession.getUserInfo().getComplaint_call();
                complaintDialog.setComplaintCall(call);
                complaintDialog.show();
                // The window is adjusted after show(), with a transparent background and a width
                // of the screen width less 16dp on each side, e.g. 1080 - 48*2 = 984 if dp2px(16F)
                // gives 48.
                Window complaintDialogWindow = complaintDialog.getWindow();
                if(complaintDialogWindow != null){
                    complaintDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16F)*2;
                    complaintDialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
        }
    }

    /**
     * Adds newOrders to the adapter list. loadedOrders is replaced with this batch for the next
     * duplicate check. totalCount is then passed on to finishLoad().
     */
    public final void showOrders(List<OrderBean> orderList) {
        // Callers pass newOrders itself, so the batch kept for the next duplicate check is the
        // same batch appended to the adapter list.
        loadedOrders.clear();
        loadedOrders.addAll(orderList);
        this.orderList.addAll(newOrders);
        adapter.notifyDataSetChanged();
        //通知列表控制针对该列表的相关操作
        Log.e("dataNum",totalCount+"");
        // finishLoad gets the running count of received orders, not the number of rows in the
        // adapter.
        finishLoad(totalCount);
    }

    public final void setupAdapter() {
        orderList = new ArrayList<>();
        // convert binds each row from its OrderBean, and the listeners capture that order, so a
        // recycled row is bound again with its new order every time.
        adapter = new CommonAdapter<OrderBean>(context,orderList,R.layout.item_order) {

            @Override
            public void convert(ViewHolder holder, final OrderBean order, final int position) {
                holder.loadImage(mContext, order.getPic(), R.id.item_pic);
                // is_show 0 gives the consuming status and type 1 the offline method; any other
                // value gives the consumed status or the postal method.
                holder.setText(R.id.item_name,order.getTitle())
                        .setText(R.id.item_duration,getString(R.string.item_order_duration,order.getTime_limit()))
                        .setText(R.id.item_status,getString(order.getIs_show() == 0?R.string.item_order_status_consuming:R.string.item_order_status_consumed))
                        .setText(R.id.item_consume_integral,getString(R.string.item_order_integral,order.getScore()))
                        .setText(R.id.item_consume_code,getString(R.string.item_order_consume_code,order.getOrder_sn()))
                        .setText(R.id.item_order_datetime,order.getDateline())
                        .setText(R.id.item_consume_method,getString(order.getType() == 1?R.string.item_order_consume_method_offline:R.string.item_order_consume_method_post))
                        .setText(R.id.item_consume_address,order.getLocation());

                //复制核销码
                holder.setOnChildClickListener(R.id.item_consume_code, position, new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        // Copies the order's order_sn as plain text; if no clipboard service is
                        // returned, nothing is copied and no toast is shown.
                        ClipboardManager cmb = (ClipboardManager) MyOrderActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        if(cmb != null) {
                            cmb.setPrimaryClip(ClipData.newPlainText("核销码", order.getOrder_sn()));
                            ToastUtil.show("已复制到剪贴板");
                        }
                    }
                });

                //显示详细信息
                if (order.getIs_show() == 0) {
                    holder.setVisible(R.id.item_order_details_wrapper,true);
                    holder.setText(R.id.item_collapse,getString(R.string.item_order_fold));
                    holder.setImageResource(R.id.item_collapse_icon,R.mipmap.order_arrow_up_icon);
                }else{
                    holder.setVisible(R.id.item_order_details_wrapper,false);
                    holder.setText(R.id.item_collapse,getString(R.string.item_order_unfold));
                    holder.setImageResource(R.id.item_collapse_icon,R.mipmap.order_arrow_down_icon);
                }
                holder.setOnChildClickListener(R.id.item_collapse_wrapper, position, new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        // The icon and label are looked up inside the clicked view, so both must
                        // be children of item_collapse_wrapper.
                        ImageView collapseIcon = view.findViewById(R.id.item_collapse_icon);
                        TextView itemCollapse = view.findViewById(R.id.item_collapse);
                        // Fold state lives only in the label text: if it reads the unfold string
                        // the details open, otherwise they close, and convert resets it from
                        // is_show whenever the row is bound again.
                        String collapse = itemCollapse.getText().toString();
                        if(collapse.equals(getString(R.string.item_order_unfold))) {
                            holder.setVisible(R.id.item_order_details_wrapper, true);
                            itemCollapse.setText(R.string.item_order_fold);
                            collapseIcon.setImageResource(R.mipmap.order_arrow_up_icon);
                        } else {
                            holder.setVisible(R.id.item_order_details_wrapper,false);
                            itemCollapse.setText(R.string.item_order_unfold);
                            collapseIcon.setImageResource(R.mipmap.order_arrow_down_icon);
                        }
                    }
                });
                //跳转百度地图
                holder.setOnChildClickListener(R.id.item_consume_address, position, new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        try {
                            // First tries a geo: query with the encoded location; if starting it
                            // throws, for example when no app handles geo URIs, the catch opens
                            // the Baidu web geocoder page for the same address.
                            Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(order.getLocation()));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e){
                            Uri uri = Uri.parse("http://api.map.baidu.com/geocoder?address=" +Uri.encode(order.getLocation())+ "&output=html");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.addItemDecoration(new RecyclerDividers(16F, R.color.trans, false));
        mPullRefreshView.setAdapter(adapter);
    }

    @Override
    public void onRequestError(String errorMsg) {
        // Hides the loading animation, shows the message and reports the failed load to the layout
        // with the current row count.
        mLoading.setVisibility(View.GONE);
        showMessageToast(errorMsg);
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void onOrdersLoaded(List<OrderBean> orderList) {
        mLoading.setVisibility(View.GONE);
        // newOrders is emptied first so each response builds its batch from scratch.
        newOrders.clear();
        //显示新数据
        if (!isFirstPage()) {
            if (StringUtils.isNotEmpty(orderList)) {
                // The count grows by the page's raw size, before duplicates are removed.
                totalCount = totalCount + orderList.size();
            }
            boolean isExist;
            // Keeps each incoming order whose id matches no id in loadedOrders; e.g. previous ids
            // 1,2,3 and incoming 3,4 give newOrders [4], while totalCount still grows by 2.
            for (int i = 0; i < orderList.size(); i++) {
                isExist = false;
                for (int j = 0; j < loadedOrders.size(); j++) {
                    if (orderList.get(i).getId().equals(loadedOrders.get(j).getId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    newOrders.add(orderList.get(i));
                }
            }
            // When the page was empty or held only duplicates, load-more is ended with these
            // flags, onRefresh is called and nothing is appended.
            if (newOrders.size() == 0) {
                pullRefreshLayout.finishLoadMore(0, true,false);
                onRefresh();
                return;
            }
            showOrders(newOrders);
        } else {
            // A first page replaces everything: totalCount becomes its size (0 when empty) and the
            // adapter list is cleared before showOrders appends the new batch.
            if (StringUtils.isNotEmpty(orderList)) {
                totalCount = orderList.size();
            } else {
                totalCount = 0;
            }
            this.orderList.clear();
            newOrders.addAll(orderList);
            showOrders(newOrders);
        }
    }
}
