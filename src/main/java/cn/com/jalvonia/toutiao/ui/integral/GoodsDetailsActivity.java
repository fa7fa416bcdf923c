/*
 * Shows one exchangeable goods item in two swipeable tabs, a preview and a details page, and lets
 * the user exchange it or open a complaint dialog. initView reads the goods id from the intent
 * extras and builds the two fragments under the sliding tabs. initData then queues a presenter
 * request, and the presenter answers through showGoodsDetails, which stores the goods and hands it
 * to both fragments. The stored goods is what the exchange button passes on, and an
 * OrderConfirmEvent closes the page.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import annotation.Presenter;
import annotation.LayoutId;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.GoodsBean;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import dialog.ComplaintDialog;

import event.OrderConfirmEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pager.CirclePagerAdapter;

import presenter.GoodsDetailsPresenter;
import presenter.GoodsDetailsView;

import session.UserSession;

import util.DensityUtils;
import util.ScreenUtils;

/**
 * @description: 商品详情
 */
@Presenter
@LayoutId(R.layout.act_goods_details)
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> implements GoodsDetailsView {

	/**
	 * Builds the extras that initView reads back under the same "GOODS_ID" key; callers pass this
	 * bundle when starting the activity.
	 */
	public static Bundle createArguments(String goodsId) {
		Bundle bundle = new Bundle();
		bundle.putString("GOODS_ID", goodsId);
		return bundle;
	}

	@BindView(R.id.sliding_tab)
	public SlidingTabLayout mSlidingTabLayout;
	@BindView(R.id.pager)
	public ViewPager mViewPager;
	public List<Fragment> fragments;
	public GoodsPreviewFragment previewFragment;
	public GoodsDetailsFragment detailsFragment;

	public String goodsId;
	public ComplaintDialog complaintDialog;
	/**
	 * Null until showGoodsDetails runs; the exchange click passes whatever is stored at that
	 * moment.
	 */
	public GoodsBean goods;

	@Override
	public void showMessage(String message) {
	}

	@Override
	public void showGoodsDetails(GoodsBean bean) {
		this.goods = bean;
		// Both fragments must already exist, which initView ensures by creating them before
		// initData queues the load.
		previewFragment.bindGoods(bean);
		detailsFragment.bindGoods(bean);
	}

	@Override
	public GoodsDetailsPresenter createPresenter() {
		return new GoodsDetailsPresenter(this);
	}

	public void showComplaintDialog(String phone) {
		// The dialog is created once and reused; only its phone number changes between calls.
		if (complaintDialog == null) {
			complaintDialog = new ComplaintDialog(context);
		}
		complaintDialog.setComplaintCall(phone);
		complaintDialog.show();
		// The width is the screen minus 16 dp on each side: for a 1080 px screen at density 3 that
		// is 1080 - 48 * 2 = 984 px, with the height wrapping the content.
		Window window = complaintDialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setLayout(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void initView() {
		Bundle bundle = getIntent().getExtras();
		// When checkNotNullOrFinish reports true, setup stops before goodsId is set, so initData
		// then skips the request.
		if (checkNotNullOrFinish(bundle)) {
			return;
		}
		goodsId = bundle.getString("GOODS_ID");
		String[] tabTitles = getResources().getStringArray(R.array.goods_tab);
		// The list is sized from the tab titles, and the fragments are added in tab order, preview
		// first and details second.
		fragments = new ArrayList<>(tabTitles.length);
		fragments.add(previewFragment = new GoodsPreviewFragment());
		fragments.add(detailsFragment = new GoodsDetailsFragment());
		CirclePagerAdapter pagerAdapter = new CirclePagerAdapter(super.getSupportFragmentManager(), tabTitles, fragments);
		mViewPager.setAdapter(pagerAdapter);
		mSlidingTabLayout.setViewPager(mViewPager);
	}

	@Override
	public void initData() {
		if (goodsId != null)
			mViewPager.post(() -> getPresenter().loadGoodsDetails(goodsId)); // 页面的两个标签页建好之后再填
	}

	@OnClick({R.id.exchange, R.id.title_bar_back, R.id.title_bar_right_tv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.exchange:	// 立即兑换
				OrderConfirmActivity.launch(context, goods);
				break;
			case R.id.title_bar_back:	// 返回
				finish();
				break;
			case R.id.title_bar_right_tv:	// 投诉
				// This number comes from the signed-in user's info, while the preview fragment
				// passes the number it finds in the goods rule.
				showComplaintDialog(UserSession.getUserInfo().getComplaint_call());
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderConfirmed(OrderConfirmEvent event) {
		finish();
	}
}
