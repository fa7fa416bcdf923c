/*
 * Shows one message's detail screen. initView reads the message id and status from the launching
 * Intent's extras and builds the image list, then initData asks the presenter for the details by
 * that id. The presenter answers through showMessageDetails, which fills the title, time and
 * content views and loads the image URLs into the shared imgList that imgAdapter renders. Each
 * image row is resized from its downloaded bitmap, so a row gets its final height only after Glide
 * delivers the bitmap. initImageList must run before showMessageDetails, because that method
 * clears and refills imgList and then notifies imgAdapter.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CommonAdapter;

import annotation.LayoutId;

import bus.EventBusUtil;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.MyMessageDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yang.base.base.BaseActivity;

import util.DensityUtils;
import util.ScreenUtils;

import event.MessageStatusEvent;

import viewholder.ViewHolder;

import java.util.ArrayList;

import presenter.MyMessageDetailsPresenter;
import presenter.MyMessageDetailsView;

import time.DateUtils;

import util.StringUtils;

/**
 * 我的消息详情
 *
 */
@LayoutId(R.layout.act_my_message_details)
public class MyMessageDetailsActivity extends BaseActivity<MyMessageDetailsPresenter> implements MyMessageDetailsView {

    /**
     * msgId is sent to the presenter in initData; msgStatus decides whether a status event is
     * posted once the details arrive.
     */
    public String msgId, msgStatus;

    @BindView(R.id.act_my_message_detail_title_tv)
    public TextView mTitleTv;
    @BindView(R.id.act_my_message_detail_time_tv)
    public TextView mTimeTv;
    @BindView(R.id.act_my_message_detail_content_tv)
    public TextView mContentTv;

    @BindView(R.id.act_my_message_detail_img_rv)
    public RecyclerView mImgRecyclerView;

    public ArrayList<String> imgList;
    public CommonAdapter<String> imgAdapter;
    public int screenWidth;//==imageView屏幕宽度
    public LinearLayout.LayoutParams imgLayoutParams;

    @Override
    public MyMessageDetailsPresenter createPresenter() {
        return new MyMessageDetailsPresenter(this);
    }

    @Override
    public void onError(String error) {
        showMessageToast(error);
    }

    /**
     * Creates imgList and binds imgAdapter to it, so later updates only change that list and
     * notify the adapter.
     */
    public final void initImageList() {
        // Read once here and reused by bindImageBitmap for every row.
        screenWidth = ScreenUtils.getScreenWidth();
        imgList = new ArrayList<>();
        int pad = DensityUtils.dp2px(20);
        int width = ScreenUtils.getScreenWidth() - pad;
        // The height is half the padded width, so 1020px wide gives 510px high.
        imgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2);
        imgAdapter = new CommonAdapter<String>(context, imgList, R.layout.itme_my_message_details_img) {

            @Override
            public void convert(ViewHolder holder, final String url, int position) {
                final ImageView imageView = holder.getView(R.id.itme_my_message_details_img_img);

                // Loads the URL as a Bitmap into a custom target instead of straight into the
                // view, so the row can be resized to the bitmap's shape before the image is set.
                Glide.with(MyMessageDetailsActivity.this).asBitmap()
                        .load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bindImageBitmap(imageView, resource);
                    }
                });
            }
        };
        mImgRecyclerView.setAdapter(imgAdapter);
        mImgRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Sizes the row from the bitmap's height-to-width ratio: the width is screenWidth minus 20dp
     * and the height is screenWidth times the ratio. On a 1080px-wide screen an 800x400 bitmap
     * gives a scale of 0.5 and a height of 540.
     */
    public void bindImageBitmap(ImageView imageView, Bitmap bitmap) {
        ViewGroup.LayoutParams viewParams = imageView.getLayoutParams();
        // Floats keep the ratio from being truncated; with ints, 400 / 800 would give 0.
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float scale = bitmapHeight / bitmapWidth;
        viewParams.width = screenWidth - DensityUtils.dp2px(20);
        viewParams.height = (int) (screenWidth * scale);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(viewParams);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void initView() {
        super.initTitleBar("消息详情");

        Bundle extras = super.getIntent().getExtras();
        // When checkNotNullOrFinish returns true the method returns here, so msgId and msgStatus
        // stay unset and initImageList does not run.
        if (checkNotNullOrFinish(extras)) return;
        msgId = extras.getString("msg_id");
        msgStatus = extras.getString("msg_status");
        initImageList();
    }

    @Override
    public void initData() {
        getPresenter().getMessageDetails(msgId);
    }

    @Override
    public void showMessageDetails(MyMessageDetailsBean bean) {

        // The emptiness check comes first, so equals is only reached for a non-empty status; only
        // the value "1" posts MessageStatusEvent(1).
        if (StringUtils.isNotEmpty(msgStatus)) {
            if (msgStatus.equals("1")) {
                EventBusUtil.post(new MessageStatusEvent(1));
            }
        }

        mTitleTv.setText(bean.getTitle());
        // An empty dateline shows "未知" instead of being formatted.
        if (StringUtils.isEmpty(bean.getDateline())) {
            mTimeTv.setText("未知");
        } else {
            // Appending "000" multiplies the dateline text by 1000 to give the millisecond string
            // formatMillis takes, so "12" becomes "12000".
            mTimeTv.setText(DateUtils.formatMillis(bean.getDateline() + "000","yyyy-MM-dd HH:mm"));
        }
        mContentTv.setText(bean.getContent());

        // An empty image list keeps whatever images were shown before; otherwise the old list is
        // replaced.
        if (StringUtils.isNotEmpty(bean.getImglist())) {
            imgList.clear();
            imgList.addAll(bean.getImglist());
            imgAdapter.notifyDataSetChanged();
        }
    }

}
