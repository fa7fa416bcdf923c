/*
 * Runs the news search screen: a text field with clear and confirm buttons, tappable hot-keyword
 * and history tags, and a paged result list with pull to refresh and load-more. Each search
 * trigger sets pendingSearch before calling the base onRefresh or onLoadMore, and initData sends a
 * request through searchAndSaveHistory only while that flag is set. onSearchResults replaces or
 * appends results, filters duplicates against the previous page, updates visibility and clears the
 * flag. History is kept newest first, capped at ten entries and saved under search_history after
 * each request.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.SearchPresenter;
import mvp.SearchView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.HotSearchBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.widget.flowlayout.FlowAdapter;
import cn.com.jalvonia.toutiao.widget.flowlayout.FlowLayout;
import cn.com.jalvonia.toutiao.widget.flowlayout.TagFlowLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.NewsListAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import annotation.LayoutId;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import utils.SharedPrefs;

import toast.ToastUtil;

import log.LogUtil;

import dialog.PermissionDialog;

import util.StringUtils;

@LayoutId(R.layout.act_search)
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {
    public String[] tags = {"南昌", "江西省", "南昌马拉松", "考研", "好政策",};
    public String[] historys = {"相信自己", "知道", "前行", "学校", "去那玩",};
    /**
     * 搜索历史适配器
     */
    public FlowAdapter<String> mHistoryAdapter;
    /**
     * 搜索历史实体list
     */
    public List<String> historyList;
    /**
     * 清除历史记录dialog
     */
    public PermissionDialog clearHistoryDialog;
    /**
     * 清除
     */
    @BindView(R.id.search_clean_ibtn)
    public ImageButton mCleanTextIbtn;
    /**
     * 历史记录窗体
     */
    @BindView(R.id.search_history_layout)
    public RelativeLayout mHistoryLayout;
    /**
     * 确认布局
     */
    @BindView(R.id.search_title_layout)
    public LinearLayout mSearchTitleLayout;
    /**
     * 搜索列表布局
     */
    @BindView(R.id.search_listview_layout)
    public LinearLayout mSearchListviewLayout;
    /**
     * 搜索输入框
     */
    @BindView(R.id.search_edit_et)
    public EditText mSearchEdit;
    /**
     * 搜索确认
     */
    @BindView(R.id.search_confirm_tv)
    public TextView mSearchTv;

    @BindView(R.id.mLinearEmpty)
    public LinearLayout mMLinearEmpty;
    @BindView(R.id.search_rv)
    public RecyclerView mSearchRv;
    @BindView(R.id.mPullRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_hot_flowlayout)
    public TagFlowLayout mHotFlowlayout;
    @BindView(R.id.search_history_flowlayout)
    public TagFlowLayout mHistoryFlowlayout;

    public NewsListAdapter searchAdapter;
    public List<NewsListNewBean> searchResults;
    public List<String> hotKeywords;
    public FlowAdapter<String> hotKeywordsAdapter;
    public LinearLayoutManager layoutManager;
    public List<NewsListNewBean> newItems = new ArrayList<>();
    /**
     * Holds only the latest appended page, so duplicate checks cover the previous page only.
     */
    public List<NewsListNewBean> displayedResults = new ArrayList<>();
    /**
     * Count of results returned, duplicates included; a first page resets it, later pages add to
     * it, and it is passed to finishLoad.
     */
    public int resultCount = 0;
    /**
     * Gate for initData: each search trigger sets it and arriving results clear it, so only a
     * requested search reaches searchAndSaveHistory.
     */
    public boolean pendingSearch = false;
    /**
     * Posts the delayed focus request; onDestroy removes its pending callbacks so the runnable
     * does not run after the activity is destroyed.
     */
    public Handler focusHandler;

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * 搜索关键字
     */
    public void searchKeyword(String text) {
        // Puts the tag text into the field with the cursor at its end, then starts a first-page
        // search; setText also fires the text watcher, which updates the buttons.
        mSearchEdit.setText(text);
        mSearchEdit.setSelection(text.length());
        pendingSearch = true;
        onRefresh();
    }

    public final void updateViewVisibility() {
        // The result area opens on the first response. The empty view shows only when no results
        // are held at all, and history stays visible whenever it has entries.
        if(mSearchListviewLayout.getVisibility() == View.GONE) {
            mSearchListviewLayout.setVisibility(View.VISIBLE);
        }
        mMLinearEmpty.setVisibility((searchResults.size() == 0) ? View.VISIBLE : View.GONE);
        mHistoryLayout.setVisibility((historyList.size() == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Records the batch as the last shown page, appends it to the adapter's list and ends the load
     * with resultCount.
     */
    public final void updateSearchResults(List<NewsListNewBean> newItems) {
        displayedResults.clear();
        displayedResults.addAll(newItems);
        searchResults.addAll(this.newItems);
        searchAdapter.notifyDataSetChanged();
        LogUtil.debug("dataNum", resultCount + "");
        finishLoad(resultCount);
    }

    @Override
    public void onSearchResults(List<NewsListNewBean> list) {
        //搜索结果
        // 没有数据时接口可能返回 null，按空列表处理
        if (list == null) list = new ArrayList<>();
        newItems.clear();
        // isFirstPage comes from the base class and separates a new search from a load-more.
        if (!isFirstPage()) {
            if (StringUtils.isNotEmpty(list)) {
                resultCount += list.size();
            } else {
                resultCount += 0;
            }

            // 只保留尚未显示过的结果
            for (int i = 0; i < list.size(); i ++) {
                boolean contains = false;
                for (int j = 0; j < displayedResults.size(); j ++) {
                    if (list.get(i).getId().equals(displayedResults.get(j).getId())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    newItems.add(list.get(i));
                }
            }
            // When the page is empty or every result is a duplicate, nothing is appended and
            // paging ends.
            if (newItems.size() == 0) {
                // On SmartRefreshLayout this ends load-more at once as successful and marks that
                // there is no more data.
                mRefreshLayout.finishLoadMore(0, true, true);
            } else {
                updateSearchResults(newItems);
            }
        } else {
            // A first page replaces every result with the response as received.
            if (StringUtils.isNotEmpty(list)) {
                resultCount = list.size();
            } else {
                resultCount = 0;
            }
            searchResults.clear();
            newItems.addAll(list);
            updateSearchResults(newItems);
        }
        updateViewVisibility();
        // This must be cleared before initData. Otherwise initData would call searchAndSaveHistory,
        // send the search again and repeat after every response.
        pendingSearch = false;
        initData();
    }

    @Override
    public void showError(String msg) {
        showMessageToast(msg);
    }

    public void updateHistoryVisibility() {
        mHistoryLayout.setVisibility((historyList.size() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears only memory and the view; the dialog's confirm handler has already emptied the saved
     * copy before this runs.
     */
    public void clearHistory() {
        historyList.clear();
        mHistoryAdapter.notifyDataChanged();
        updateHistoryVisibility();
        ToastUtil.show("清除成功");
    }

    public void searchAndSaveHistory() {
        // The request uses the trimmed keyword, and loadnum is 0 on the first page and the current
        // row count otherwise, so 10 rows shown give loadnum 10.
        String keyword = mSearchEdit.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("tpp", getPageSizeStr());
        if (this.isFirstPage())
            map.put("loadnum", 0);
        else
            map.put("loadnum", searchAdapter.getItemCount());
        map.put("keyword", keyword);
        getPresenter().searchNews(map);
        if (null == historyList) {
            historyList = new ArrayList<>();
        }
        // A repeated keyword moves to the front instead of appearing twice; load-more requests
        // also pass through here, so the current keyword simply stays in front.
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
        }
        historyList.add(0, keyword);
        // Entries arrive one at a time, so the list holds at most 11 here; removing index 10 drops
        // the oldest, and ten saved entries plus a new one leave the newest ten.
        if (historyList.size() > 10) {
            historyList.remove(10);
        }
        // Saved under the same key that setupHistoryTags reads back.
        SharedPrefs.putList(context,"search_history", historyList);
        mHistoryAdapter.notifyDataChanged();
        updateHistoryVisibility();
    }

    public final void showClearHistoryDialog() {
        // The dialog is built once and reused on later taps.
        if(clearHistoryDialog == null) {
            clearHistoryDialog = new PermissionDialog(context, "确定清除历史记录吗？");
            clearHistoryDialog.setButtonTextColors(getResources().getColor(R.color.gray1), getResources().getColor(R.color.theme_color));
            clearHistoryDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    // The saved copy is emptied here, and clearHistory then refreshes the tags,
                    // hides the history area and shows the toast.
                    historyList.clear();
                    SharedPrefs.putList(context, "search_history", historyList);
                    clearHistory();
                }
            });
        }
        clearHistoryDialog.show();
    }

    /**
     * 初始化搜索历史文本框
     */
    public void setupHistoryTags() {
        // A null result means nothing has been saved yet; the adapter gets this exact list
        // instance, so later edits must change it in place.
        historyList = SharedPrefs.getList(context, "search_history", String.class);
        if (historyList == null) historyList = new ArrayList<>(); // 尚无历史记录
        mHistoryAdapter = new FlowAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tagflowlayout_search_tv,
                        mHistoryFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mHistoryFlowlayout.setAdapter(mHistoryAdapter);
        //设置标签的点击事件
        mHistoryFlowlayout.setOnTagClickListener((view, position, parent) -> {
            // Tapping a history tag searches that keyword again, which also moves it to the front.
            searchKeyword(historyList.get(position));
            return true;
        });
        mHistoryLayout.setVisibility((historyList.size() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化热点搜索标签
     */
    public void setupHotTags() {
        // The adapter wraps this list, so onHotKeywordsLoaded refills it in place instead of
        // replacing it.
        hotKeywords = new ArrayList<>();
        hotKeywordsAdapter = new FlowAdapter<String>(hotKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tagflowlayout_search_tv,
                        mHotFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mHotFlowlayout.setAdapter(hotKeywordsAdapter);
        mHotFlowlayout.setOnTagClickListener((view, position, parent) -> {
            searchKeyword(hotKeywords.get(position));
            return true;
        });
    }

    /**
     * 初始化搜索列表
     */
    public void setupSearchList() {
        searchResults = new ArrayList<>();
        // Result clicks do nothing on this screen.
        NewsListAdapter.OnNewsClickListener itemClickListener = (NewsListNewBean bean) -> {
        };
        searchAdapter = new NewsListAdapter(context, searchResults,
                itemClickListener, false);
        layoutManager = new LinearLayoutManager(context);
        mSearchRv.setLayoutManager(layoutManager);
        mSearchRv.setAdapter(searchAdapter);
    }

    /**
     * 设置文本改变监听事件
     */
    public void setupSearchWatcher() {
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断输入框
                mCleanTextIbtn.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
                //判断确认按钮可点击状态
                mSearchTv.setTextColor(getResources().getColor(s.length() > 0 ? R.color.theme_color : R.color.transparent_theme_color));
                mSearchTv.setEnabled((s.length() > 0));

                //当列表结果布局显示的时候删除关键字影藏列表布局
                if(mSearchListviewLayout.getVisibility() == View.VISIBLE && s.length() == 0) {
                    mSearchListviewLayout.setVisibility(View.GONE);
                }
                // Whitespace-only text also clears the results, while the result area is hidden
                // only when the field is completely empty.
                if (s.toString().trim().length() == 0) {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        initPullRefreshLayout();
        // Both gestures set pendingSearch before delegating to the base class, because without the
        // flag initData would send no request.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pendingSearch = true;
                SearchActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pendingSearch = true;
                SearchActivity.this.onLoadMore();
            }
        });

        setupSearchList();

        setupSearchWatcher();

        setupHotTags();

        setupHistoryTags();

        // Hot keywords are requested only after setupHotTags has created the list and adapter that
        // onHotKeywordsLoaded fills.
        getPresenter().loadHotKeywords();

        focusHandler = new Handler();
        // After 500 ms the field takes focus and the soft keyboard is asked to open.
        focusHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSearchEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    @Override
    public void initData() {
        // Runs only for a requested search; the call from onSearchResults comes after the flag is
        // cleared and does nothing.
        if (pendingSearch) {
            searchAndSaveHistory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (focusHandler != null) {
            focusHandler.removeCallbacksAndMessages(null);
            focusHandler = null;
        }
    }

    @Override
    public void onHotKeywordsLoaded(HotSearchBean bean) {
        hotKeywords.clear();
        // An empty keyword list leaves no hot tags shown.
        if (StringUtils.isNotEmpty(bean.getKeywords())) {
            for (String word :
                    bean.getKeywords()) {
                hotKeywords.add(word);
            }
        }
        hotKeywordsAdapter.notifyDataChanged();
    }

    @OnClick({R.id.search_back_ibtn, R.id.search_clean_ibtn, R.id.search_confirm_tv, R.id.search_history_delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_ibtn:
                finish();
                break;

            case R.id.search_clean_ibtn:
                // Clearing the text fires the watcher, which hides the result area and refreshes
                // the adapter.
                mSearchEdit.setText("");
                searchResults.clear();
                break;

            case R.id.search_confirm_tv:
                // Confirm starts a first-page search the same way a tag tap does, using the text
                // already typed.
                pendingSearch = true;
                onRefresh();
                break;

            case R.id.search_history_delete_tv:
                showClearHistoryDialog();
                break;

            default:
                break;
        }
    }
}
