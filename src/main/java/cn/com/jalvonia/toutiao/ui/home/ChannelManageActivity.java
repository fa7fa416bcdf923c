/*
 * Lets the user choose which channels appear in their list. It reads all columns, the fixed
 * columns and the user's own columns from SharedPrefs, marks the chosen ones, and shows three
 * three-column grids: one for chosen channels, one for area channels and one for municipal
 * channels. An edit toggle switches taps from navigating to adding or removing channels. The three
 * adapters share the same ColumnBean objects and the selectedChannels and myChannels lists, so
 * each change refreshes both the chosen grid and the source grid. Leaving edit mode stores
 * myChannels and posts a ChannelChangeEvent. loadChannels must run before the init*View methods,
 * because they hand its lists to the adapters.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.ColumnBean;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;

import com.yang.base.base.BaseActivity;

import bus.EventBusUtil;
import util.DensityUtils;
import utils.SharedPrefs;
import adapter.CommonAdapter;
import viewholder.ViewHolder;
import decoration.GridSpacingItemDecoration;
import mvp.BasePresenter;
import event.ChannelChangeEvent;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

/**
 * des:频道管理页面
 */
@LayoutId(R.layout.act_channel_manage)
public class ChannelManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.my_channel_rv)
    public RecyclerView myChannelRv;
    @BindView(R.id.area_channel_rv)
    public RecyclerView areaChannelRv;
    @BindView(R.id.municipal_channel_rv)
    public RecyclerView municipalChannelRv;
    @BindView(R.id.channel_edit_tv)
    public TextView mChannelEditTv;
    @BindView(R.id.title_bar_title)
    public TextView title_bar_title;

    /**
     * Each adapter holds the list object it was built with, so after initView the lists must be
     * changed in place, never reassigned.
     */
    public CommonAdapter<ColumnBean> myAdapter;
    public CommonAdapter<ColumnBean> areaAdapter;
    public CommonAdapter<ColumnBean> municipalAdapter;
    /**
     * A source-grid bean's selected flag chooses between its delete and add icons, and the same
     * bean object is added to selectedChannels when chosen.
     */
    public List<ColumnBean> areaChannels;
    public List<ColumnBean> municipalChannels;
    /**
     * selectedChannels is always fixedChannels followed by myChannels; the chosen grid relies on
     * that order to map a tapped position to an index in myChannels.
     */
    public List<ColumnBean> selectedChannels;
    //编辑状态
    public boolean editMode = false;
    /**
     * fixedChannels is only read here and never written back; only myChannels is persisted.
     */
    public List<ColumnBean> fixedChannels;
    public List<ColumnBean> myChannels;


    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; the screen works only on locally stored lists.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        title_bar_title.setText("频道管理");
        // The lists must exist before the grids are set up, since each adapter is given the list
        // itself.
        loadChannels();
        initMyChannelView();
        initAreaView();
        initMunicipalView();
    }

    public final void loadChannels() {
        //所有的频道
        List<ColumnBean> columnBeans = SharedPrefs.getList(context, "columns", ColumnBean.class);
        fixedChannels = SharedPrefs.getList(context, "fixed_columns", ColumnBean.class);
        myChannels = SharedPrefs.getList(context, "my_columns", ColumnBean.class);
        // A null result is replaced with an empty list, so the later addAll, add, remove and size
        // calls need no null checks.
        if (fixedChannels == null) fixedChannels = new ArrayList<>();
        if (myChannels == null) myChannels = new ArrayList<>();
        selectedChannels = new ArrayList<>();

        selectedChannels.addAll(fixedChannels);
        selectedChannels.addAll(myChannels);
        areaChannels = new ArrayList<>();
        municipalChannels = new ArrayList<>();
        if (columnBeans != null) {
            for (int i = 0; i < columnBeans.size(); i++) {
                ColumnBean bean = columnBeans.get(i);
                // contains relies on ColumnBean's equals to match a stored bean with its entry in
                // the full list. Matched beans are flagged so their source grid starts with the
                // delete icon.
                if (selectedChannels.contains(bean)) {
                    bean.setSelected(true);
                }
                // A column goes to the area grid if isArea, otherwise to the municipal grid if
                // isMunicipal; a column that is neither appears in no source grid.
                if (bean.isArea()) {
                    areaChannels.add(bean);
                } else if (bean.isMunicipal()) {//市区频道
                    municipalChannels.add(bean);
                }
            }
        }
    }

    public final void initMunicipalView() {
        municipalAdapter = new CommonAdapter<ColumnBean>(context, municipalChannels, R.layout.channel_manage_my_item) {
            @Override
            public void convert(ViewHolder holder, final ColumnBean model, int position) {
                holder.setText(R.id.item_txt, model.getName());
                // The icon is read from editMode when the row is bound, which is why toggling edit
                // mode refreshes every adapter.
                holder.setVisible(R.id.item_img, editMode);
                holder.setImageResource(R.id.item_img, model.isSelected() ? R.mipmap.channel_icon_delete : R.mipmap.channel_icon_add);
            }
        };
        municipalChannelRv.setLayoutManager(new GridLayoutManager(context, 3));
        municipalChannelRv.setAdapter(municipalAdapter);
        int space = DensityUtils.dp2px(8);
        municipalChannelRv.addItemDecoration(new GridSpacingItemDecoration(3, space, DensityUtils.dp2px(16), true));
        municipalAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Outside edit mode a tap on a municipal channel does nothing.
                if (editMode) {
                    ColumnBean columnBean = municipalChannels.get(position);
                    // Both lists gain or lose the bean together. A newly chosen bean is appended
                    // at the end, after the fixed channels, which keeps the fixed-then-mine order.
                    if (columnBean.isSelected()) {
                        selectedChannels.remove(columnBean);
                        myChannels.remove(columnBean);
                        columnBean.setSelected(false);
                    } else {
                        selectedChannels.add(columnBean);
                        myChannels.add(columnBean);
                        columnBean.setSelected(true);
                    }
                    // The chosen grid wraps selectedChannels, so it is notified along with this
                    // grid.
                    myAdapter.notifyDataSetChanged();
                    municipalAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void initAreaView() {
        areaAdapter = new CommonAdapter<ColumnBean>(context, areaChannels, R.layout.channel_manage_my_item) {
            @Override
            public void convert(ViewHolder holder, final ColumnBean model, int position) {
                holder.setText(R.id.item_txt, model.getName());
                holder.setVisible(R.id.item_img, editMode);
                holder.setImageResource(R.id.item_img, model.isSelected() ? R.mipmap.channel_icon_delete : R.mipmap.channel_icon_add);
            }
        };
        areaChannelRv.setLayoutManager(new GridLayoutManager(context, 3));
        areaChannelRv.setAdapter(areaAdapter);
        int space = DensityUtils.dp2px(8);
        areaChannelRv.addItemDecoration(new GridSpacingItemDecoration(3, space, DensityUtils.dp2px(16), true));
        areaAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (editMode) {
                    ColumnBean columnBean = areaChannels.get(position);
                    if (columnBean.isSelected()) {
                        selectedChannels.remove(columnBean);
                        myChannels.remove(columnBean);
                        columnBean.setSelected(false);
                    } else {
                        // This mirrors the municipal grid: both lists change together and new
                        // picks are appended after the fixed channels.
                        columnBean.setSelected(true);
                        selectedChannels.add(columnBean);
                        myChannels.add(columnBean);
                    }
                    myAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode an area channel opens its own news list, keyed by
                    // COLUMN_ID.
                    Bundle bundle =new Bundle();
                    bundle.putString("COLUMN_ID",areaChannels.get(position).getId());
                    Intent intent =new Intent(context, NewsListActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    public final void initMyChannelView() {
        myAdapter = new CommonAdapter<ColumnBean>(context, selectedChannels, R.layout.channel_manage_my_item) {
            @Override
            public void convert(ViewHolder holder, final ColumnBean model, int position) {
                holder.setText(R.id.item_txt, model.getName());
                // Fixed columns get a disabled label and no icon in either mode. Other chosen
                // columns show only the delete icon, and only in edit mode.
                if (model.isFixed() == true) {//固定栏目关闭编辑状态
                    holder.getView(R.id.item_txt).setEnabled(false);
                    holder.setVisible(R.id.item_img, false);
                } else {
                    holder.getView(R.id.item_txt).setEnabled(true);
                    holder.setVisible(R.id.item_img, editMode);
                    holder.setImageResource(R.id.item_img, R.mipmap.channel_icon_delete);
                }
            }
        };
        myChannelRv.setLayoutManager(new GridLayoutManager(context, 3));
        myChannelRv.setAdapter(myAdapter);
        int space = DensityUtils.dp2px(8);
        myChannelRv.addItemDecoration(new GridSpacingItemDecoration(3, space, DensityUtils.dp2px(16), true));

        myAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (editMode) {
                    ColumnBean columnBean = selectedChannels.get(position);
                    // In edit mode, taps on fixed channels are ignored.
                    if (columnBean.isFixed()) return; // 固定栏目不能移除
                    // 移除当前
                    selectedChannels.remove(position);
                    // Because selectedChannels is fixedChannels then myChannels, a tap at position
                    // p maps to myChannels index p minus the fixed count. For example, with 2
                    // fixed channels, position 3 removes myChannels[1].
                    myChannels.remove(position -
                            fixedChannels.size());
                    // The removed bean's entry in its source grid is found with indexOf and
                    // unflagged, so that grid's icon switches back to add.
                    if (columnBean.isArea()) {
                        int indexAt = areaChannels.indexOf(columnBean);
                        ColumnBean columnBeanNew = areaChannels.get(indexAt);
                        columnBeanNew.setSelected(false);
                        areaAdapter.notifyDataSetChanged();
                    } else if (columnBean.isMunicipal()) {//市区频道
                        int indexAt = municipalChannels.indexOf(columnBean);
                        ColumnBean columnBeanNew = municipalChannels.get(indexAt);
                        columnBeanNew.setSelected(false);
                        // 反选机制
                        municipalAdapter.notifyDataSetChanged();
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap returns to MainActivity with the tapped position as
                    // TAB_POSITION. CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in
                    // the task and closes the activities above it.
                    Intent intent = new Intent(ChannelManageActivity.this, MainActivity.class);
                    intent.putExtra("TAB_POSITION", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.channel_edit_tv, R.id.title_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channel_edit_tv:
                // Leaving edit mode saves the channels; entering it only changes the label.
                if (editMode) {
                    editMode = false;
                    mChannelEditTv.setText("编辑");
                    //更新频道列表
                    saveMyChannels();
                } else {
                    editMode = true;
                    mChannelEditTv.setText("完成");
                }
                // Every grid reads editMode when binding, so all three are refreshed to show or
                // hide their icons.
                myAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                municipalAdapter.notifyDataSetChanged();
                break;
            case R.id.title_bar_back:
                // In edit mode, back leaves edit mode and saves instead of closing; the next back
                // press finishes the screen.
                if (editMode) {
                    editMode = false;
                    mChannelEditTv.setText("编辑");
                    //更新频道列表
                    saveMyChannels();
                } else {
                    finish();
                }
                break;
        }
    }

    public final void saveMyChannels() {
        // Only the user's own columns are written. Fixed columns and selection flags are rebuilt
        // from the stored lists the next time loadChannels runs.
        SharedPrefs.putList(context, "my_columns", myChannels);
        EventBusUtil.post(new ChannelChangeEvent());
    }
}
