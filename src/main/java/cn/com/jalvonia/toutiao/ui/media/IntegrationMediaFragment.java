/*
 * Hosts two child pages in a ViewPager and switches between them with two text tabs; it has no
 * presenter and loads no data of its own. initView builds the page list, with an
 * OfficialAccountsFragment first and a ServiceFragment for "103" second, and marks the first tab
 * selected. From then on, onClick keeps the tabs, the pager position and the wrapper background in
 * step. onPageEnter and onPageLeave forward to MyApp's matching calls and write a log line.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.ui.service.ServiceFragment;

import pager.CirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import utils.SharedPrefs;

import annotation.LayoutId;

import base.BaseFragment;

import mvp.BasePresenter;

@LayoutId(R.layout.frg_integration_media)
public class IntegrationMediaFragment extends BaseFragment {
    @BindView(R.id.pager)
    public ViewPager mPager;
    @BindView(R.id.official_accounts)
    public TextView mOfficialAccounts;
    @BindView(R.id.wrapper)
    public FrameLayout mWrapper;
    @BindView(R.id.btn_wrapper)
    public LinearLayout mBtnWrapper;
    @BindView(R.id.circle)
    public TextView mCircle;
    public List<Fragment> fragments;
    public CirclePagerAdapter mPagerAdapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The stored temp_article_id is read only to be put in the log line; the value is not passed
     * on anywhere.
     */
    @Override
    public void onPageEnter() {
        //上传统计记录
        String temp_article_id = (String) SharedPrefs.get("temp_article_id", "");
        Log.e("xxx", IntegrationMediaFragment.class.getSimpleName() + "=inPageToSHWAnalytics====" + temp_article_id);
        MyApp.getInstance().onPageEnter();

    }

    @Override
    public void onPageLeave() {

        MyApp.getInstance().onPageLeave();
        Log.e("xxx", IntegrationMediaFragment.class.getSimpleName() + "=leavePageTOSHWAnalytics====" + pageId);

    }

    @Override
    public void loadData() {
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void initView() {
        // Page order sets the indexes used by onClick: 0 is the accounts list and 1 is the service
        // page.
        fragments = new ArrayList<>();
        fragments.add(new OfficialAccountsFragment());
        fragments.add(ServiceFragment.newInstance("103"));
        mPagerAdapter = new CirclePagerAdapter(getChildFragmentManager(), null, fragments);
        mPager.setAdapter(mPagerAdapter);
        // There are two pages, so a limit equal to the list size keeps both alive while the other
        // is shown, and switching tabs does not rebuild them.
        mPager.setOffscreenPageLimit(fragments.size());

        //默认
        mOfficialAccounts.setSelected(true);
    }

    /**
     * Each branch acts only when the tapped tab is not yet selected, so a repeat tap does nothing.
     * It gives the tapped tab the selected background and underline drawable, and gives the other
     * tab a transparent background with no drawable. It then moves the pager and sets the wrapper
     * colour: white for page 0 and gray for page 1.
     */
    @OnClick({R.id.official_accounts, R.id.circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.official_accounts:
                if (!view.isSelected()) {
                    mOfficialAccounts.setSelected(true);
                    mOfficialAccounts.setBackgroundResource(R.mipmap.integration_media_selected_bg);
                    mOfficialAccounts.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rect_469de3);

                    mCircle.setSelected(false);
                    mCircle.setBackgroundColor(getResources().getColor(R.color.trans));
                    mCircle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    mPager.setCurrentItem(0);
                    mWrapper.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.circle:
                if (!view.isSelected()) {
                    mCircle.setSelected(true);
                    mCircle.setBackgroundResource(R.mipmap.integration_media_selected_bg);
                    mCircle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rect_469de3);

                    mOfficialAccounts.setSelected(false);
                    mOfficialAccounts.setBackgroundColor(getResources().getColor(R.color.trans));
                    mOfficialAccounts.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    mPager.setCurrentItem(1);
                    mWrapper.setBackgroundColor(getResources().getColor(R.color.layout_gray_bg));
                }
                break;
        }
    }
}
