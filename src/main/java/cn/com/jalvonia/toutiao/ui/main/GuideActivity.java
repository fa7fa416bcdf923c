/*
 * Shows a swipeable intro of three full-screen images and, on the last page only, a button that
 * records the intro as seen and moves on to MainActivity. initView builds one ImageView for each
 * entry of guideImages, hands the views to the pager and registers the activity as the pager's
 * page listener. onPageSelected then shows or hides the button by comparing the selected index
 * with pageCount.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import annotation.LayoutId;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import pager.ViewPagerAdapter;
import utils.SharedPrefs;
import mvp.BasePresenter;

@LayoutId(R.layout.act_guide)
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.act_guide_vp)
    public ViewPager act_guide_vp;
    @BindView(R.id.act_guide_btn)
    public TextView act_guide_btn;

    /**
     * Array order is page order; adding or removing an entry changes pageCount and so which page
     * shows the button.
     */
    public final int[] guideImages = {
            R.mipmap.guide_one,
            R.mipmap.guide_two,
            R.mipmap.guide_three,
    };

    public int pageCount;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // pageCount must be set before the listener is added, since onPageSelected compares
        // against it; with three images the last index is 2.
        this.pageCount = this.guideImages.length;
        // 创建Adapter, 管理三个页面
        List<View> pages = new ArrayList<>(this.pageCount);
        for (int image : this.guideImages) {
            ImageView view = new ImageView(this.context);
            // CENTER_CROP fills the page and crops the overflow instead of leaving bars.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(image);
            pages.add(view);

        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        act_guide_vp.setAdapter(adapter);
        act_guide_vp.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.act_guide_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.act_guide_btn) {
            // The stored flag marks the intro as done, and finish removes this screen so Back does
            // not return to it.
            SharedPrefs.put("guide_state",true);
            openActivity(MainActivity.class);
            finish();
            overridePendingTransition(0, 0); // activity无切换效果
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This runs only when the page changes, so the button's state on the first page comes from
        // the layout; swiping from index 2 back to 1 hides it again.
        if (this.pageCount - 1 == position) { // 说明在最后一页
            act_guide_btn.setVisibility(View.VISIBLE);
        } else {
            act_guide_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
