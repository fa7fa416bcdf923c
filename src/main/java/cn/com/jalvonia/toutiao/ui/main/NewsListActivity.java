/*
 * Shows one news column as a list in its own screen. start packs a column id, column name and tag
 * into the intent extras; onCreate reads them back, and initView puts the name in the title bar
 * and adds a list fragment built from the id and tag. Resume and pause forward page enter and
 * leave events to that fragment when it supports page analytics, and the back button closes the
 * screen.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.home.NewsListFragment;

import com.yang.base.base.BaseActivity;

import analytics.PageAnalytics;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_news_list)
public class NewsListActivity extends BaseActivity {

    @BindView(R.id.title_bar_title)
    public TextView mTitle;

    public Fragment contentFragment;
    public String columnId;
    public String columnName;
    public String tag;

    /**
     * The three extra keys here must match the ones onCreate reads; any argument may be null and
     * is stored as such.
     */
    public static void start(Context context, String columnId, String columnName, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("COLUMN_ID", columnId);
        bundle.putString("COLUMN_NAME", columnName);
        bundle.putString("TAG", tag);

        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Forwards only when the content fragment implements PageAnalytics; before initView creates it
     * the field is null and nothing is forwarded, but the log line is written in every case.
     */
    public final void reportPageEnter() {
        try {
            if (contentFragment instanceof PageAnalytics) {
                ((PageAnalytics)contentFragment).onPageEnter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("xxx", NewsListActivity.class.getSimpleName() + "=inPageToSHWAnalytics");
    }

    public final void reportPageLeave() {
        try {
            if (contentFragment instanceof PageAnalytics) {
                ((PageAnalytics)contentFragment).onPageLeave();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("xxx", NewsListActivity.class.getSimpleName() + "=leavePageToSHWAnalytics");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the three fields are already set for anything the base
        // class runs during creation.
        columnId = getIntent().getStringExtra("COLUMN_ID");
        columnName = getIntent().getStringExtra("COLUMN_NAME");
        tag = getIntent().getStringExtra("TAG");
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // A null or empty column name falls back to the fixed default title.
        mTitle.setText(TextUtils.isEmpty(columnName)? "新闻列表": columnName);

        // The list fragment is built from the column id and tag with index 0.
        contentFragment = NewsListFragment.newInstance(columnId, 0, tag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.fragment, contentFragment)
                .commit();
        // Marked visible straight after the add is committed, so the fragment treats itself as
        // shown even though it sits in no pager.
        contentFragment.setUserVisibleHint(true);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.title_bar_back)
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageLeave();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageEnter();
    }
}
