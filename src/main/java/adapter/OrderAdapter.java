/*
 * Binds an exchange order row: picture, title, validity, status, points, redemption code, date,
 * delivery method and address. Most text comes from string templates filled with one order field
 * each. The details section is always shown, and the collapse control is drawn in its expanded
 * state.
 */
package adapter;

import android.content.Context;

import java.util.List;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.OrderBean;
import viewholder.ViewHolder;

/**
 * 兑换订单列表（订单详情全部展开）
 */
public class OrderAdapter extends CommonAdapter<OrderBean> {

    public OrderAdapter(Context context, List<OrderBean> orders) {
        super(context, orders, R.layout.item_order);
    }

    @Override
    public void convert(ViewHolder holder, OrderBean order, int position) {
        holder.loadImage(mContext, order.getPic(), R.id.item_pic);
        // is_show 0 maps to the consuming status and any other value to consumed. type 1 maps to
        // offline redemption and any other value to the post method.
        holder.setText(R.id.item_name, order.getTitle())
                .setText(R.id.item_duration, mContext.getString(R.string.item_order_duration, order.getTime_limit()))
                .setText(R.id.item_status, mContext.getString(order.getIs_show() == 0 ? R.string.item_order_status_consuming : R.string.item_order_status_consumed))
                .setText(R.id.item_consume_integral, mContext.getString(R.string.item_order_integral, order.getScore()))
                .setText(R.id.item_consume_code, mContext.getString(R.string.item_order_consume_code, order.getOrder_sn()))
                .setText(R.id.item_order_datetime, order.getDateline())
                .setText(R.id.item_consume_method, mContext.getString(order.getType() == 1 ? R.string.item_order_consume_method_offline : R.string.item_order_consume_method_post))
                .setText(R.id.item_consume_address, order.getLocation())
                .setText(R.id.item_collapse, mContext.getString(R.string.item_order_fold))
                .setVisible(R.id.item_order_details_wrapper, true)
                .setImageResource(R.id.item_collapse_icon, R.mipmap.order_arrow_up_icon);
    }
}
