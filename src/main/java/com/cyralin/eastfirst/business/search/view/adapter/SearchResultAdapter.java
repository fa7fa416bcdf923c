/*
 * Lists East numbers as rows with a name, a description and a subscribe button, optionally drawn
 * as cards. A button click reports logType with the id and then posts the toggled state to the
 * server. On success it broadcasts the server's isdy through NotifyManager rather than changing
 * its own rows. The adapter itself never alters a row's state. Failure messages appear as a toast.
 */
package com.cyralin.eastfirst.business.search.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cyralin.eastfirst.AppConfig;
import com.cyralin.eastfirst.business.channel.data.model.DongFangHaoSubscribeSecondLevelInfo;
import com.cyralin.eastfirst.common.domain.model.NotifyMsgEntity;
import com.cyralin.eastfirst.common.manager.NotifyManager;
import com.cyralin.eastfirst.common.view.widget.MToast;
import com.cyralin.eastfirst.utils.ResourceUtils;
import com.cyralin.eastfirst.utils.analytics.ReportUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.R;
import network.Api;
import network.ApiClient;

/**
 * 东方号列表（搜索结果或热门号卡片）：名称、简介和订阅按钮；订阅变化以 NotifyMsgEntity(172) 通知各页面
 */
public class SearchResultAdapter extends BaseAdapter {

    /** 订阅点击上报的来源：309 无结果时的热门号，313 搜索结果 */
    public static String logType;

    private final Context context;
    private final boolean card;
    private List<DongFangHaoSubscribeSecondLevelInfo> data;

    public SearchResultAdapter(Context context) {
        this(context, false);
    }

    /**
     * card 为 true 时每行显示为卡片
     */
    public SearchResultAdapter(Context context, boolean card) {
        this.context = context;
        this.card = card;
    }

    public void setData(List<DongFangHaoSubscribeSecondLevelInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<DongFangHaoSubscribeSecondLevelInfo> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so the list never asks getView or getItem for a row
        // before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dfh_search_result, parent, false);
            // card is fixed for the adapter's lifetime, so setting the background only when a row
            // is inflated also covers recycled rows.
            if (card) {
                convertView.setBackgroundResource(R.drawable.dfh_card_bg);
            }
        }
        final DongFangHaoSubscribeSecondLevelInfo info = data.get(position);
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(info.getName());
        name.setTextColor(ResourceUtils.getColor(AppConfig.isNightMode ? R.color.font_list_item_title_night : R.color.font_list_item_title_day));
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(info.getDesc());
        TextView subscribe = convertView.findViewById(R.id.btn_subscribe);
        // An isdy of 1 shows the subscribed text and selected state, and any other value shows the
        // subscribe text.
        subscribe.setText(info.getIsdy() == 1 ? R.string.dfh_subscribed : R.string.dfh_subscribe);
        subscribe.setSelected(info.getIsdy() == 1);
        // The listener is replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe(info);
            }
        });
        return convertView;
    }

    /**
     * 订阅或取消订阅（需登录）
     */
    private void subscribe(final DongFangHaoSubscribeSecondLevelInfo info) {
        ReportUtils.report(logType, info.getId());
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", info.getId());
        // Requests the opposite of the current state: 1 becomes 0, and anything else becomes 1.
        map.put("isdy", info.getIsdy() == 1 ? 0 : 1);
        // The broadcast carries the isdy from the response rather than the requested value, with
        // the id as data.
        ApiClient.post(Api.DFH_SUBSCRIBE, map, JsonObject.class,
                (JsonObject answer) -> NotifyManager.getInstance().post(new NotifyMsgEntity(NotifyMsgEntity.CODE_DFH_SUBSCRIBE,
                        info.getId(), answer.get("isdy").getAsInt())),
                msg -> MToast.showToast(context, msg, Toast.LENGTH_SHORT));
    }
}
