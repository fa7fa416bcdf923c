/*
 * List of reporter messages. Each row shows an avatar, name, title, time and a count badge.
 * initData asks the presenter for a page, sending the Android version, the page size tpp and the
 * offset loadnum, and showMessages fills the list. Tapping a row opens ReporterMainActivity for
 * that row's nid and zeroes its count locally. The select-all toggle and the delete button, both
 * handled in onClick, let the user confirm deleting the selected messages. The presenter then
 * calls deleteSelected, which drops the selected rows and resets the selection controls.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.ReporterMessageBean;
import cn.com.jalvonia.toutiao.ui.media.ReporterMainActivity;

import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mvp.MyMessagePresenter;
import mvp.MyMessageView;

import device.DeviceUtils;

import adapter.CommonAdapter;


import viewholder.ViewHolder;

import annotation.LayoutId;

import dialog.PermissionDialog;

import image.ImageLoader;

/**
 * Describe: 我的消息
 */

@LayoutId(R.layout.act_my_message)
public class MyMessageActivity extends BaseActivity<MyMessagePresenter> implements MyMessageView {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;
    @BindView(R.id.act_my_collect_select_all)
    public TextView actMyCollectSelectAll;
    @BindView(R.id.act_my_collect_delete_rl)
    public RelativeLayout actMyCollectDeleteRl;

    /**
     * Shared by reference with the adapter. Selection is stored on each bean, not in a separate
     * set.
     */
    public List<ReporterMessageBean> messages;
    /**
     * Mirrors the toggle: onClick flips it and deleteSelected sets it back to false.
     */
    public boolean selectAll = false;
    public CommonAdapter<ReporterMessageBean> adapter;
    /**
     * Written only by setSelectAll, which sets it to the list size or 0, and by deleteSelected,
     * which sets it to 0.
     */
    public int selectedCount = 0;
    public boolean deleting = false;


    @Override
    public MyMessagePresenter createPresenter() {
        return new MyMessagePresenter(this);
    }

    @Override
    public void showError(String msg) {
        showMessageToast(msg);
    }

    public final void initAdapter() {
        messages = new ArrayList<>();
        adapter = new CommonAdapter<ReporterMessageBean>(context, messages, R.layout.item_my_reporter_message) {
            @Override
            public void convert(ViewHolder holder, ReporterMessageBean item, int position) {
                ImageView avatar = holder.getView(R.id.item_avatar);
                ImageLoader.load(context,item.getLogo(),avatar,R.mipmap.default_avatar);

                holder
                        .setText(R.id.item_name, item.getName())
                        .setText(R.id.item_title, item.getTitle())
                        .setText(R.id.item_datetime, item.getUpdatetimes())
                        .setText(R.id.item_num,item.getNum());

                // The badge shows only for a count above zero, and an empty count hides it.
                // Example: "3" shows the badge and "0" hides it. parseInt assumes a non-empty
                // count is numeric.
                if(!TextUtils.isEmpty(item.getNum())){
                    if(Integer.parseInt(item.getNum()) > 0) {
                        holder.setVisible(R.id.item_num, true);
                    }else{
                        holder.setVisible(R.id.item_num, false);
                    }
                }else{
                    holder.setVisible(R.id.item_num, false);
                }
            }
        };

        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Appending "" turns nid into the String that buildArguments takes.
                Bundle bundle = ReporterMainActivity.buildArguments(messages.get(position).getNid()+"");
                openActivityWithBundle(ReporterMainActivity.class, bundle);

                // Only the local bean is changed, so the badge is hidden on return without a
                // reload.
                messages.get(position).setNum("0");

                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void refreshEditButton() {
        if (adapter.getItemCount() <= 0) {
            titleBarRightTv.setVisibility(View.GONE);
        } else {
            titleBarRightTv.setVisibility(View.GONE);
        }
    }

    /**
     * Marks every message selected or unselected, sets selectedCount to match, and swaps the
     * toggle's icon and text. setBounds is needed because setCompoundDrawables draws the drawable
     * with the bounds it already has.
     */
    public final void setSelectAll(boolean selectAll) {
        if (selectAll) {
            selectedCount = messages.size();
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("取消全选");
            for (ReporterMessageBean message : messages) {
                message.setSelect(true);
            }
        } else {
            selectedCount = 0;
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("全选");
            for (ReporterMessageBean message : messages) {
                message.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(String error) {
        showMessageToast(error);
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void deleteSelected() {
        // Called once the presenter reports success. It removes every row still flagged as
        // selected, so the flags must not change between confirm and this call.
        deleting = false;
        for (Iterator<ReporterMessageBean> iter = messages.iterator(); iter.hasNext(); ) {
            ReporterMessageBean message = iter.next();
            if (message.isSelect()) {
                iter.remove();
            }
        }
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
        showWarnToast("删除成功");
        refreshEditButton();
        // Re-enables pull-to-refresh and hides the delete bar, then resets the toggle the way
        // setSelectAll(false) would, without touching the remaining rows.
        setPullEnabled(true);
        actMyCollectDeleteRl.setVisibility(View.GONE);
        selectedCount = 0;
        selectAll = false;
        Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
        actMyCollectSelectAll.setText("全选");
    }


    @Override
    public void initView() {
        super.initTitleBar("我的消息");
        super.initPullRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("android_version",  DeviceUtils.getAndroidVersion(context));
        params.put("tpp", getPageSizeStr());
        // loadnum is 0 for the first page and otherwise the count of rows already shown.
        if (isFirstPage()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        getPresenter().loadMessages(params);
    }


    @OnClick({R.id.act_my_collect_select_all, R.id.act_my_collect_delete_tv})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.act_my_collect_select_all: //全选
                // The field is flipped first and then applied, so the field and the UI stay in
                // step.
                selectAll = !selectAll;
                setSelectAll(selectAll);
                break;
            case R.id.act_my_collect_delete_tv: //删除
                PermissionDialog dialog = new PermissionDialog(context, "确定删除消息吗？");
                // This dialog shows only the confirm button.
                dialog.setCancelVisibility(View.GONE);
                dialog.setListener(new PermissionDialog.PermissionDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Ids are joined, each followed by a comma. Example: selected ids 5 and 9
                        // give "5,9,". With nothing selected, msgids is sent empty.
                        StringBuffer buffer = new StringBuffer();
                        for (ReporterMessageBean message : messages) {
                            if (message.isSelect()) {
                                buffer.append(message.getId());
                                buffer.append(",");
                            }
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("msgids", buffer.toString());
                        getPresenter().deleteMessages(params);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void showMessages(List<ReporterMessageBean> list) {
        // The first page replaces the list and later pages are appended. refreshEditButton runs
        // after every load.
        if (isFirstPage()) {
            messages.clear();
        }
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
        refreshEditButton();
    }


}
