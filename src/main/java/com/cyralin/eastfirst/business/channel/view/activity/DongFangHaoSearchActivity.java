/*
 * Provides a search screen for subscription accounts: typed text in edit_search drives instant
 * search, and the search key or the search button runs a fresh search. DongFangHaoSearchPresenter
 * does the queries and calls back through the SearchView methods here to fill listview_content or,
 * when nothing matches, to show listview_east with eastHeaderView and noResultAdapter. The label
 * of btn_search switches between the `more` and `cancel` strings and decides whether a click
 * searches or clears. As an observer, update() patches subscribe states in whichever list is
 * visible and reapplies day or night styling.
 */
package com.cyralin.eastfirst.business.channel.view.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalvonia.toutiao.R;

import com.cyralin.common.utils.input.KeyboardHelper;
import util.StringUtils;
import com.cyralin.eastfirst.AppConfig;
import com.cyralin.eastfirst.business.channel.presentation.presenter.impl.DongFangHaoSearchPresenter;
import com.cyralin.eastfirst.business.channel.presentation.presenter.DongFangHaoSearchContract;
import com.cyralin.eastfirst.business.channel.data.model.DongFangHaoSubscribeSecondLevelInfo;
import com.cyralin.eastfirst.business.channel.view.widget.EastHeaderView;
import com.cyralin.eastfirst.business.search.view.adapter.SearchResultAdapter;
import com.cyralin.eastfirst.common.domain.model.NotifyMsgEntity;
import com.cyralin.eastfirst.common.view.activity.base.BaseActivity;
import com.cyralin.eastfirst.common.view.widget.LoadingView;
import com.cyralin.eastfirst.common.view.widget.MToast;
import com.cyralin.eastfirst.common.view.widget.xlistview.XListView;
import com.cyralin.eastfirst.utils.DrawableUtils;
import com.cyralin.eastfirst.utils.ResourceUtils;
import com.cyralin.eastfirst.utils.analytics.ReportUtils;

import java.util.List;
import java.util.Observable;

public class DongFangHaoSearchActivity extends BaseActivity implements View.OnClickListener, DongFangHaoSearchContract.SearchView {

    private View rootView; // 根窗口
    private TextView btn_search; // 搜索按钮
    private EditText edit_search; // 输入框
    private XListView listview_content; // 搜索结果显示界面
    private LoadingView loadingView; // 加载视图
    private ImageView imgbtn_titlebar_left; // 返回
    private RelativeLayout rl_search; // 搜索区域
    private View title_bar_divider; // 中夜间使用
    private ImageView btn_clear; // 清空
    private View searchbar; // 搜索栏
    private ImageView iv_loading; // loading
    private LinearLayout layout_loading; // loading容器

    /**
     * Runs a full search() when the keyboard's search key is pressed; returning false leaves the
     * editor's own handling of the action in place.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        // Keeps the button label in step with the text: it is reset to the search label first,
        // then changed to cancel only when a search starts. For example "ab" has a trimmed length
        // of 2, so it shows cancel and searches, while " a " trims to length 1 and leaves the
        // label alone with no search. Emptying the field shows an empty result list with load-more
        // off.
        @Override
        public void afterTextChanged(Editable s) {
            btn_search.setText(more);
            if (TextUtils.isEmpty(s)) {
                refreshAdapter(null);
                listview_content.setPullLoadEnable(false);
            } else if (!TextUtils.isEmpty(s) && s.toString().trim().length() >= 2) {
                btn_search.setText(cancel);
                startSearch();
            }
        }
    };
    /**
     * Filled in findViews before textWatcher is attached, so the watcher and onClick never see
     * null here.
     */
    private String more; // 搜索
    private String cancel; // 取消

    /**
     * Rebuilt on each refreshNoDataAdapter call; null until that first call, which showNoDataView
     * and updateAdapter allow for.
     */
    private SearchResultAdapter noResultAdapter; // 没有召回结果时，显示东方号卡片
    private ListView listview_east; // 没有召回列表结果时，显示东方号列表
    private EastHeaderView eastHeaderView; // 东方号视图
    private SearchResultAdapter searchResultAdapter;
    private DongFangHaoSearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the inflated layout picks up the day
        // or night style.
        if (!AppConfig.isNightMode) {
            this.setTheme(R.style.day_sub_search);
        } else {
            this.setTheme(R.style.night_sub_search);
        }
        setContentView(R.layout.activity_dong_fang_hao_search);
        findViews();
        // The presenter is created after findViews because loadRecommendAndHotLists binds iv_loading; the
        // load-more listener reads searchPresenter only when it fires.
        searchPresenter = new DongFangHaoSearchPresenter(this, this);
        loadRecommendAndHotLists();
    }

    /**
     * Reads the label strings before wiring listeners, since the watcher and onClick compare
     * against them. It then builds both lists and applies the current day or night colors.
     */
    public void findViews() {
        more = ResourceUtils.getString(R.string.left_drawer_item_search);
        cancel = ResourceUtils.getString(R.string.cancel);
        rootView = findViewById(R.id.ll_root);
        btn_search = (TextView) findViewById(R.id.btn_search);
        edit_search = (EditText) findViewById(R.id.edit_search);
        edit_search.setOnEditorActionListener(onEditorActionListener);
        edit_search.addTextChangedListener(textWatcher);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        imgbtn_titlebar_left = (ImageView) findViewById(R.id.imgbtn_titlebar_left);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        title_bar_divider = findViewById(R.id.title_bar_divider);
        btn_clear = (ImageView) findViewById(R.id.btn_clear);
        searchbar = findViewById(R.id.search_bar);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        layout_loading = (LinearLayout) findViewById(R.id.layout_loading);
        btn_search.setOnClickListener(this);
        loadingView.setOnClickListener(this);
        imgbtn_titlebar_left.setOnClickListener(this);
        btn_clear.setOnClickListener(this);

        initListView();
        initNoResultListView();
        updateViewMode();
    }

    /**
     * The header view carries the grid and the no-result tip; the hot-list adapter is set later in
     * refreshNoDataAdapter.
     */
    private void initNoResultListView() {
        listview_east = (ListView) findViewById(R.id.listview_east);
        eastHeaderView = new EastHeaderView(this);
        listview_east.addHeaderView(eastHeaderView);
    }

    /**
     * Load-more is turned on here, but the notifyStopLoadMore call at the end turns it off again
     * because the adapter is still empty (0 < 10).
     */
    private void initListView() {
        listview_content = (XListView) findViewById(R.id.listview_content);
        searchResultAdapter = new SearchResultAdapter(this);
        listview_content.setAdapter(searchResultAdapter);
        listview_content.setPullRefreshEnable(false);
        listview_content.setPullLoadEnable(true);
        listview_content.setAutoLoadEnable(true);

        listview_content.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            // Asks for the next page with the current trimmed text and, unlike search(), without
            // resetSearch, so the presenter's existing search state is kept.
            @Override
            public void onLoadMore() {
                searchPresenter.search(edit_search.getText().toString().trim());
            }
        });

        notifyStopLoadMore();

    }

    @Override
    public void refreshListView(boolean hasMore) {
        listview_content.setPullLoadEnable(hasMore);
    }

    /**
     * Needs searchPresenter to be created, so onCreate calls it only after the constructor.
     */
    private void loadRecommendAndHotLists() {
        searchPresenter.bindLoadingView(iv_loading);
        searchPresenter.loadRecommendList();
        searchPresenter.loadHotList();
    }

    /**
     * Hides the results in favour of loadingView's no-network state; a click on loadingView then
     * retries through onClick.
     */
    @Override
    public void notifyNoNetWork() {
        listview_content.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.onNonetwork();
    }

    @Override
    public void notifyLoadError() {
        listview_content.stopLoadMore();
        MToast.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.review_error), Toast.LENGTH_SHORT);
    }

    @Override
    public void refreshNoUseSuggestView(List<DongFangHaoSubscribeSecondLevelInfo> dongFangHaoSubscribeSecondLevelInfos) {
        if (eastHeaderView != null) {
            eastHeaderView.setGridList(dongFangHaoSubscribeSecondLevelInfos);
        }
    }

    /**
     * noSearchResultAdapter adapter
     */
    @Override
    public void refreshNoDataAdapter(List<DongFangHaoSubscribeSecondLevelInfo> hotList) {
        noResultAdapter = new SearchResultAdapter(this, true);
        noResultAdapter.setData(hotList);
        listview_east.setAdapter(noResultAdapter);
    }

    /**
     * 显示暂无相关信息
     */
    @Override
    public void showNoDataView() {
        hideLoadingView();
        listview_east.setVisibility(View.VISIBLE);
        if (noResultAdapter == null || noResultAdapter != null && noResultAdapter.getCount() == 0) {
            eastHeaderView.showNoResultTip();
        }
        SearchResultAdapter.logType = "309";
    }

    @Override
    public void notifyStopLoadMore() {
        listview_content.stopLoadMore();
        // 不足一页时不再加载更多
        if (searchResultAdapter.getCount() < 10) {
            listview_content.setPullLoadEnable(false);
        } else {
            listview_content.setPullLoadEnable(true);
        }
    }

    @Override
    public void hideLoadingView() {
        layout_loading.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_titlebar_left:
                finish();
                break;
            case R.id.loadingView:
                loadingView.setVisibility(View.GONE);
                searchPresenter.search(edit_search.getText().toString().trim());
                break;
            case R.id.btn_search:
                if (more.equals(btn_search.getText().toString())) {
                    ReportUtils.report("311", null);
                    search();
                } else {
                    clearProductCardView();
                }
                break;
            case R.id.btn_clear:
                clearProductCardView();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the presenter and empties the adapter before clearing the text. Clearing fires
     * afterTextChanged, which calls refreshAdapter(null) and sets the label back to search; the
     * final call turns load-more off because the count is 0.
     */
    private void clearProductCardView() {
        searchPresenter.resetSearch();
        searchResultAdapter.setData(null);
        edit_search.setText("");
        notifyStopLoadMore();
    }

    /**
     * Used only by the text watcher; it calls prepareInstantSearch instead of resetSearch before
     * querying.
     */
    private void startSearch() {
        String key = edit_search.getText().toString().trim();
        searchPresenter.prepareInstantSearch();
        searchPresenter.search(key);
    }

    /**
     * An empty trimmed key shows a prompt toast and sends no request; otherwise the presenter is
     * reset so the results start over for the new key.
     */
    private void search() {
        String key = edit_search.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            MToast.showToast(ResourceUtils.getContext(), ResourceUtils.getString(R.string.please_print_keyword), Toast.LENGTH_SHORT);
        } else {
            searchPresenter.resetSearch();
            searchPresenter.search(key);
        }
    }

    /**
     * resultAdapter adapter
     */
    @Override
    public void refreshAdapter(List<DongFangHaoSubscribeSecondLevelInfo> searchResultInfos) {
        listview_content.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        listview_east.setVisibility(View.GONE);
        searchResultAdapter.setData(searchResultInfos);
        SearchResultAdapter.logType = "313";
    }

    @Override
    public void setSelection(int size) {
        listview_content.setSelection(size);
    }

    /**
     * Repaints the search bar, buttons, loading area and background from AppConfig.isNightMode.
     * The rounded search field background is rebuilt each time with a 30dp radius.
     */
    public void updateViewMode() {
        if (!AppConfig.isNightMode) {
            edit_search.setTextColor(ResourceUtils.getColor(R.color.font_list_item_title_day));
            btn_clear.setImageResource(R.drawable.ic_clear);
            btn_search.setTextColor(ResourceUtils.getColor(R.color.main_red_day));
            searchbar.setBackgroundResource(R.color.color_19);
            imgbtn_titlebar_left.setImageResource(R.drawable.setting_back_comment_detail);
            GradientDrawable radiusGradientDrawble = DrawableUtils.createRadiusDrawable(getResources().getColor(
                    R.color.color_21), ResourceUtils.dip2px(30));
            rl_search.setBackgroundDrawable(radiusGradientDrawble);
            title_bar_divider.setVisibility(View.VISIBLE);
            layout_loading.setBackgroundResource(R.color.main_white_day);
            rootView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.listview_item_backgroud_day));
        } else {
            edit_search.setTextColor(ResourceUtils.getColor(R.color.font_list_item_title_night));
            btn_clear.setImageResource(R.drawable.night_ic_clear);
            btn_search.setTextColor(ResourceUtils.getColor(R.color.font_list_item_title_night));
            searchbar.setBackgroundResource(R.color.main_red_night);
            imgbtn_titlebar_left.setImageResource(R.drawable.night_setting_back);
            GradientDrawable radiusGradientDrawble = DrawableUtils.createRadiusDrawable(getResources().getColor(
                    R.color.color_292929), ResourceUtils.dip2px(30));
            rl_search.setBackgroundDrawable(radiusGradientDrawble);
            title_bar_divider.setVisibility(View.GONE);
            layout_loading.setBackgroundResource(R.color.bg_news_night);
            rootView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.night_listview_item_backgroud));
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        final NotifyMsgEntity msg = (NotifyMsgEntity) data;
        int code = msg.getCode();
        if (code == NotifyMsgEntity.CODE_DFH_SUBSCRIBE) {
            processMsgDongFangHao(msg);
        } else if (code == 17) {
            updateViewMode();
            updateAdapterMode();
        }
    }

    /**
     * A failed cast is caught and logged. If chlId stays "", nothing is updated. If only the
     * content cast fails, isdy keeps 0 and the update still runs. The visibility of listview_east
     * picks the target: the result adapter, or the header grid plus the hot-list adapter.
     */
    private void processMsgDongFangHao(NotifyMsgEntity msg) {
        String chlId = "";
        int isdy = 0;
        try {
            chlId = (String) msg.getData();
            isdy = (int) msg.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtils.isEmpty(chlId)) {
            if (listview_east == null || listview_east.getVisibility() != View.VISIBLE) {
                updateAdapter(searchResultAdapter, chlId, isdy);
            } else {
                updateListviewItem(chlId, isdy);
                updateAdapter(noResultAdapter, chlId, isdy);
            }
        }
    }

    /**
     * Sets the flag on the first entry whose id equals chlId and stops there. The adapter is
     * refreshed even when no id matched; a null adapter or null data is skipped.
     */
    private void updateAdapter(SearchResultAdapter adapter, String chlId, int isdy) {
        if (adapter != null) {
            List<DongFangHaoSubscribeSecondLevelInfo> list = adapter.getData();
            if (list != null) {
                for (DongFangHaoSubscribeSecondLevelInfo info : list) {
                    if (chlId.equals(info.getId())) {
                        info.setIsdy(isdy);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateListviewItem(String chlId, int isdy) {
        if (eastHeaderView != null) {
            eastHeaderView.updateSubscribeState(chlId, isdy);
        }
    }

    /**
     * Mirrors processMsgDongFangHao's visibility test: with the fallback list showing, the header
     * is restyled and the hot-list adapter redrawn; otherwise only the result adapter is redrawn.
     */
    private void updateAdapterMode() {
        if (listview_east != null && listview_east.getVisibility() == View.VISIBLE) {
            eastHeaderView.updateNightMode();
            if (noResultAdapter != null) {
                noResultAdapter.notifyDataSetChanged();
            }
        } else {
            if (searchResultAdapter != null) {
                searchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's destroy runs after the base teardown; the presenter was created in
        // onCreate, so it is not null here.
        super.onDestroy();
        searchPresenter.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        KeyboardHelper.hideSoftInput(this);
        return super.dispatchTouchEvent(motionEvent);
    }
}
