/*
 * Shows the result page after a points exchange and routes the user onward. initView styles part
 * of the points link, and one shared click handler opens the points, order or mall screen.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import annotation.LayoutId;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import mvp.BasePresenter;

@LayoutId(R.layout.act_exchange_result)
public class ExchangeResultActivity extends BaseActivity {
	@BindView(R.id.integral)
	public TextView mIntegral;

	@Override
	public BasePresenter createPresenter() {
		// No presenter, because the page only formats text and navigates.
		return null;
	}

	@Override
	public void initView() {
		super.initTitleBar(getString(R.string.exchange_result));
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(getString(R.string.exchange_result_to_integral));
		// Characters from index 4 up to 8, end exclusive, are underlined and recoloured; the
		// string resource must be at least 8 characters long or setSpan throws.
		builder.setSpan(new UnderlineSpan(), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.goods_preview_rule_contact_txt_color)), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mIntegral.setText(builder);
	}

	@Override
	public void initData() {

	}

	@OnClick({R.id.integral, R.id.order, R.id.mall})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.integral:	// 我的积分
				Intent intent = new Intent(this, MyIntegralActivity.class);
				// Passes 1 under the key "position" for MyIntegralActivity to read.
				intent.putExtra("position",1);
				startActivity(intent);
				// This page is finished after opening points or orders, so back does not return to
				// it.
				finish();
				break;
			case R.id.order:	// 我的订单 列表
				openActivity(MyOrderActivity.class);
				finish();
				break;
			case R.id.mall:	// 继续兑换
				// Reuses the intent variable declared in the first case, which stays in scope
				// across the switch. CLEAR_TOP with SINGLE_TOP returns to an existing mall
				// instance in the task and removes the pages above it, this one included, so no
				// finish call is made here.
				intent = new Intent(this, IntegralMallActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
		}
	}
}
