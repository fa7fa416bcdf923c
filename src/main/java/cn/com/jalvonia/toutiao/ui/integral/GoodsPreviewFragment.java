/*
 * Fills the first goods tab from a GoodsBean handed in by the details activity: a square image
 * banner, the points, name, stock and time limit, and the exchange rule text. The fragment loads
 * nothing itself, since its lifecycle hooks are empty and all content arrives through bindGoods.
 * bindGoods must therefore only be called after the views are bound. A phone number marked inside
 * the rule is coloured and passed to the activity's complaint dialog on tap.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import annotation.LayoutId;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.GoodsBannerData;
import cn.com.jalvonia.toutiao.bean.GoodsBean;

import com.stx.xhb.xbanner.XBanner;

import base.BaseFragment;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

import util.ScreenUtils;

@LayoutId(R.layout.frg_goods_preview)
public class GoodsPreviewFragment extends BaseFragment {

	@BindView(R.id.xbanner)
	public XBanner mPicBanner;
	@BindView(R.id.integral)
	public TextView mIntegral;
	@BindView(R.id.stock)
	public TextView mStock;
	@BindView(R.id.name)
	public TextView mName;
	@BindView(R.id.duration)
	public TextView mDuration;
	@BindView(R.id.exchange_details)
	public TextView mExchangeDetails;

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onPageEnter() {

	}

	@Override
	public void onPageLeave() {

	}

	public void bindGoods(GoodsBean bean) {
		int screenWidth = ScreenUtils.getScreenWidth(); // Size 1:1
		// The banner is made as tall as it is wide, at the full screen width.
		mPicBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
		final List<GoodsBannerData> banners = new ArrayList<>();
		String pic = bean.getPic();
		if (pic != null) {
			// Each comma-separated entry becomes one banner item; a null pic leaves the banner
			// with no items.
			String[] split = pic.split(",");	// picurl1,picurl2
			for (int i = 0; i < split.length; i++) {
				banners.add(new GoodsBannerData(split[i]));
			}
		}
		mPicBanner.setBannerData(R.layout.banner_goods_preview, banners);
		mPicBanner.loadImage(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				ImageView imageView = view.findViewById(R.id.xbanner_img);
				// position indexes the same list given to setBannerData, so the two must stay in
				// step.
				ImageLoader.loadImage(context, banners.get(position).getPicUrl(), imageView);
			}
		});
		mIntegral.setText(bean.getScore());
		mName.setText(bean.getTitle());
		mStock.setText(getString(R.string.goods_preview_stock, bean.getNumber()));
		mDuration.setText(bean.getTime_limit());
		String rule = bean.getRule();
		int start = 0;
		int end = 0;
		String phone = null;
		if (rule.contains("<help-phone>") && rule.contains("</help-phone>")) {	// 规则中 <help-phone> 标签内的客服电话以不同颜色展示，点击弹出拨打电话框
			// With the rule "Call <help-phone>123</help-phone> now", the opening tag sits at 5, so
			// start is 4. After that tag is removed the closing tag sits at 8, so end is 8 and
			// phone becomes substring(5, 8) = "123". Without both tags, start and end stay 0 and
			// phone stays null.
			start = rule.indexOf("<help-phone>") - 1;
			rule = rule.replace("<help-phone>", "");
			end = rule.indexOf("</help-phone>");
			rule = rule.replace("</help-phone>", "");
			phone = rule.substring(start + 1, end);
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(rule);
		// The colour span covers start + 1 up to end, which is exactly the extracted number; with
		// no tags end is 0, which fails this test and leaves the text unstyled.
		if (end >= start + 1) {
			builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.goods_preview_rule_contact_txt_color)), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		mExchangeDetails.setText(builder);
		final String finalPhone = phone;
		// The listener is set on the whole rule text, not just the number, and finalPhone may be
		// null when the rule carried no tags.
		mExchangeDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentActivity activity = getActivity();
				// The dialog is only shown when the host is the details activity.
				if (activity instanceof GoodsDetailsActivity)
					((GoodsDetailsActivity) activity).showComplaintDialog(finalPhone);
			}
		});
	}
}
