/*
 * Builds the vertical header above the East-number list: a hidden no-result tip, a recommended
 * title, a four-column grid of cells, and a hot title. setGridList fills the grid in list order
 * and keeps the list, so updateSubscribeState and updateNightMode can find cell i at grid child i
 * and re-render it through bind.
 */
package com.cyralin.eastfirst.business.channel.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralin.eastfirst.AppConfig;
import com.cyralin.eastfirst.business.channel.data.model.DongFangHaoSubscribeSecondLevelInfo;
import com.cyralin.eastfirst.utils.ResourceUtils;

import java.util.List;

import cn.com.jalvonia.toutiao.R;

/**
 * 东方号列表的头部：无结果提示、推荐号宫格（名称与订阅状态）和热门号标题
 */
public class EastHeaderView extends LinearLayout {

    private final TextView noResultTip;
    private final TextView recommendTitle;
    private final GridLayout grid;
    private final TextView hotTitle;
    private List<DongFangHaoSubscribeSecondLevelInfo> gridList;

    public EastHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Left, top and right get 12dp, while the bottom gets 0.
        int padding = ResourceUtils.dip2px(12);
        setPadding(padding, padding, padding, 0);
        noResultTip = text(R.string.dfh_no_result);
        noResultTip.setVisibility(GONE);
        recommendTitle = text(R.string.dfh_recommend);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        addView(grid);
        hotTitle = text(R.string.dfh_hot);
        // This runs before any grid list is set, so only the three titles are colored here, and
        // the null check inside skips the grid.
        updateNightMode();
    }

    /**
     * Adds the view to this layout as soon as it is made, so the order of calls in the constructor
     * decides the vertical order.
     */
    private TextView text(int resId) {
        TextView view = new TextView(getContext());
        view.setText(resId);
        view.setPadding(0, 0, 0, ResourceUtils.dip2px(8));
        addView(view);
        return view;
    }

    public void setGridList(List<DongFangHaoSubscribeSecondLevelInfo> list) {
        gridList = list;
        grid.removeAllViews();
        for (DongFangHaoSubscribeSecondLevelInfo info : list) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 0, 0, ResourceUtils.dip2px(8));
            // Width 0 plus a column weight of 1 makes the four columns share the width equally.
            // For example, a 320px grid gives each cell 80px whatever its text length.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(cell, params);
            bind(cell, info);
        }
    }

    private void bind(TextView cell, DongFangHaoSubscribeSecondLevelInfo info) {
        // The name sits on the first line. Below it, an isdy of 1 shows the subscribed label and
        // any other value shows the subscribe label.
        cell.setText(info.getName() + "\n" + ResourceUtils.getString(info.getIsdy() == 1 ? R.string.dfh_subscribed : R.string.dfh_subscribe));
        cell.setTextColor(ResourceUtils.getColor(AppConfig.isNightMode ? R.color.font_list_item_title_night : R.color.font_list_item_title_day));
    }

    public void showNoResultTip() {
        noResultTip.setVisibility(VISIBLE);
    }

    /**
     * 别处订阅或取消订阅后，更新宫格中该号的状态
     */
    public void updateSubscribeState(String id, int isdy) {
        if (gridList == null) {
            return;
        }
        for (int i = 0; i < gridList.size(); i++) {
            // Every matching entry is updated, since the loop has no break. The stored list is the
            // caller's own list, so its item changes in place.
            if (gridList.get(i).getId().equals(id)) {
                gridList.get(i).setIsdy(isdy);
                bind((TextView) grid.getChildAt(i), gridList.get(i));
            }
        }
    }

    public void updateNightMode() {
        int color = ResourceUtils.getColor(AppConfig.isNightMode ? R.color.font_list_item_title_night : R.color.font_list_item_title_day);
        noResultTip.setTextColor(color);
        recommendTitle.setTextColor(color);
        hotTitle.setTextColor(color);
        if (gridList != null) {
            for (int i = 0; i < gridList.size(); i++) {
                bind((TextView) grid.getChildAt(i), gridList.get(i));
            }
        }
    }
}
