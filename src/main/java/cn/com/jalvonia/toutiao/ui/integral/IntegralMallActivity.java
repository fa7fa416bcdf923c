/*
 * Lists exchangeable points-mall goods in a two-column grid with pull-to-refresh paging, plus
 * links to the user's orders, points and daily sign-in. initData sends a page request to the
 * presenter with an offset and a page size. The presenter answers through showGoodsList, which
 * replaces or extends goodsList and refreshes the adapter. Tapping an item opens
 * GoodsDetailsActivity for that item's id.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.LayoutId;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.GoodsBean;

import com.yang.base.base.BaseActivity;

import decoration.GridSpacingItemDecoration;

import viewholder.ViewHolder;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import presenter.IntegralMallPresenter;
import presenter.IntegralMallView;

import adapter.CommonAdapter;

import util.DensityUtils;
import util.ScreenUtils;

/**
 * @description: 积分商城
 */
@LayoutId(R.layout.act_integral_mall)
public class IntegralMallActivity extends BaseActivity<IntegralMallPresenter> implements IntegralMallView {

	@BindView(R.id.mPullRefreshView)
	public RecyclerView mPullRefreshView;

	/**
	 * Backing list shared with the adapter; it is changed in place and never reassigned after
	 * initView, so the adapter keeps seeing the current items.
	 */
	public List<GoodsBean> goodsList;
	public CommonAdapter<GoodsBean> adapter;

	@Override
	public void showMessage(String message) {
		showMessageToast(message);
	}

	@Override
	public IntegralMallPresenter createPresenter() {
		return new IntegralMallPresenter(this);
	}

	@Override
	public void initView() {
		initTitleBar(getString(R.string.integral_mall));
		titleBarRightTv.setText(R.string.integral_my_order);
		titleBarRightTv.setVisibility(View.VISIBLE);
		// Pull-to-refresh setup comes from the base activity, as do isFirstPage, pageSize and
		// finishLoad used below.
		super.initPullRefreshLayout();
		goodsList = new ArrayList<>();
		// Each cell is half of what remains after 16 dp of padding on both sides and one 8 dp gap,
		// matching the padding and decoration set below; at 1080 px and density 3 that is (1080 -
		// 96 - 24) / 2 = 480 px.
		final int itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2 - DensityUtils.dp2px(8.0F)) / 2;

		mPullRefreshView.setAdapter(
				adapter = new CommonAdapter<GoodsBean>(context, goodsList, R.layout.item_goods) {
					@Override
					public void convert(ViewHolder viewHolder, GoodsBean bean, int position) {
						ImageView imageView = (ImageView) viewHolder.getView(R.id.item_pic);
						// A square image sized to the computed cell width.
						imageView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemWidth));
						ImageLoader.loadImage(context, bean.getPic(), imageView);
						viewHolder
								.setText(R.id.item_name, bean.getTitle())
								.setText(R.id.item_integral, IntegralMallActivity.this.getString(R.string.integral_mall_item_integral, bean.getScore()));
					}
				});
		mPullRefreshView.setPadding(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));
		mPullRefreshView.setLayoutManager(new GridLayoutManager(context, 2));
		// Two columns with 8 dp between items, as itemWidth assumes.
		mPullRefreshView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(8.0F), DensityUtils.dp2px(8.0F), false));
		adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
				// position indexes goodsList, the same list the adapter shows.
				Bundle bundle = GoodsDetailsActivity.createArguments(goodsList.get(position).getId());
				openActivityWithBundle(GoodsDetailsActivity.class, bundle);
			}
		});
	}

	@Override
	public void initData() {
		HashMap<String, Object> hashMap = new HashMap<>();
		// The first page starts at offset 0, and later pages start after the items already shown:
		// with 20 items loaded, loadnum is 20.
		if (isFirstPage()) {
			hashMap.put("loadnum", 0);
		}else {
			hashMap.put("loadnum", adapter.getItemCount());
		}
		// The page size is sent as a string, while loadnum is an integer.
		hashMap.put("tpp", String.valueOf(pageSize));
		getPresenter().loadGoodsList(hashMap);
	}

	@Override
	public void showGoodsList(List<GoodsBean> list) {
		if (isFirstPage()) {
			// A first-page response replaces the list, and any other page is appended.
			goodsList.clear();
		}
		goodsList.addAll(list);
		adapter.notifyDataSetChanged();
		// The total item count after appending is handed to finishLoad.
		finishLoad(adapter.getItemCount());
	}

	@OnClick({R.id.title_bar_right_tv, R.id.my_integral, R.id.sign_in})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_bar_right_tv:	// 我的兑换
				openActivity(MyOrderActivity.class);
				break;
			case R.id.my_integral:	// 我的积分
				openActivity(MyIntegralActivity.class);
				break;
			case R.id.sign_in:	// 每日签到
				Intent intent = new Intent(this, SignInActivity.class);
				// Returns to an existing sign-in screen in this task and removes the screens above
				// it, rather than stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
		}
	}
}
