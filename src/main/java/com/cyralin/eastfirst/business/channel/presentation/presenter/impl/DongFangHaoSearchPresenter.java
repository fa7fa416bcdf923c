/*
 * Drives search for these accounts. It loads the recommend and hot lists, and fetches keyword
 * results page by page, appending them to results and sending the view a copy. Callers choose the
 * mode first: prepareInstantSearch while typing, which sends sug=1, or resetSearch for a submitted
 * search. Both increase searchSeq and clear results, so replies for an earlier keyword are
 * dropped. Every request checks the network first; with none, the loading animation stops and the
 * view is told. destroy stops the animation and detaches the view.
 */
package com.cyralin.eastfirst.business.channel.presentation.presenter.impl;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.cyralin.eastfirst.business.channel.data.model.DongFangHaoSubscribeSecondLevelInfo;
import com.cyralin.eastfirst.business.channel.presentation.presenter.DongFangHaoSearchContract;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mvp.BasePresenter;
import network.Api;
import network.NetworkUtil;
import util.StringUtils;

/**
 * 东方号搜索：推荐号、热门号，按关键字分页搜索（输入时只搜名称，点搜索时搜名称和简介）
 */
public class DongFangHaoSearchPresenter extends BasePresenter<DongFangHaoSearchContract.SearchView> {

    private static final int PAGE_SIZE = 20;
    /**
     * The Gson type for list replies, shared by all three requests.
     */
    private static final Type LIST = new TypeToken<List<DongFangHaoSubscribeSecondLevelInfo>>() {
    }.getType();

    private final Context context;
    /** 当前关键字已取得的结果，其条数即下一页的起点 */
    private final List<DongFangHaoSubscribeSecondLevelInfo> results = new ArrayList<>();
    /** 每次重新搜索加一，旧关键字迟到的结果据此丢弃 */
    private int searchSeq;
    /**
     * True after prepareInstantSearch and false after resetSearch. It decides the sug parameter.
     */
    private boolean instant;
    private ImageView loadingImage;

    public DongFangHaoSearchPresenter(Context context, DongFangHaoSearchContract.SearchView view) {
        super(view);
        this.context = context;
    }

    /**
     * 首次加载时转动的图片
     */
    public void bindLoadingView(ImageView imageView) {
        loadingImage = imageView;
        // Rotates around the image's own center, 800 ms per turn, and keeps repeating until
        // hideLoading clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(rotate);
    }

    public void loadRecommendList() {
        if (noNetwork()) {
            return;
        }
        // Unlike the hot list, the recommend list leaves the loading animation running.
        request(Api.DFH_RECOMMEND, null, LIST,
                (List<DongFangHaoSubscribeSecondLevelInfo> data) -> view.refreshNoUseSuggestView(data),
                msg -> view.notifyLoadError());
    }

    public void loadHotList() {
        if (noNetwork()) {
            return;
        }
        request(Api.DFH_HOT, null, LIST, (List<DongFangHaoSubscribeSecondLevelInfo> data) -> {
            hideLoading();
            view.refreshNoDataAdapter(data);
        }, msg -> {
            hideLoading();
            view.notifyLoadError();
        });
    }

    /**
     * 取关键字的下一页；没有关键字时（如无网络后点重试）重新加载推荐号和热门号
     */
    public void search(String key) {
        // An empty key reloads both lists instead of searching.
        if (StringUtils.isEmpty(key)) {
            loadRecommendList();
            loadHotList();
            return;
        }
        if (noNetwork()) {
            return;
        }
        // Both values are captured before the request. The reply compares seq with searchSeq at
        // arrival time, and loadnum is this page's offset.
        final int seq = searchSeq;
        final int loadnum = results.size();
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("loadnum", loadnum);
        map.put("tpp", PAGE_SIZE);
        // sug is 1 only for instant searches. Otherwise the key is put with a null value.
        map.put("sug", instant ? 1 : null);
        request(Api.DFH_SEARCH, map, LIST, (List<DongFangHaoSubscribeSecondLevelInfo> data) -> {
            if (seq != searchSeq) {
                return;
            }
            // With PAGE_SIZE 20, a first page of 20 gives 20 results, scrolls to the top and
            // reports more pages. The next call sends loadnum 20, and a page of 7 then gives 27
            // results and reports no more.
            results.addAll(data);
            hideLoading();
            // The view receives a copy, so later appends don't change a list it already holds.
            view.refreshAdapter(new ArrayList<>(results));
            // The no-data view shows only when nothing has been found for this keyword at all.
            if (results.isEmpty()) {
                view.showNoDataView();
            } else if (loadnum == 0) {
                view.setSelection(0);
            }
            view.notifyStopLoadMore();
            // A full page keeps load-more on, and a short page turns it off. If the last page is
            // exactly full, one more request returns empty and then turns it off.
            view.refreshListView(data.size() >= PAGE_SIZE);
        }, msg -> {
            // Errors from a replaced search are ignored, like their results.
            if (seq == searchSeq) {
                hideLoading();
                view.notifyLoadError();
            }
        });
    }

    /**
     * 点搜索或清空：从第一页重新搜索名称和简介
     */
    public void resetSearch() {
        restart();
        instant = false;
    }

    /**
     * 输入变化：从第一页重新搜索名称
     */
    public void prepareInstantSearch() {
        restart();
        instant = true;
    }

    public void destroy() {
        hideLoading();
        detach();
    }

    private void restart() {
        // Bumping searchSeq makes replies still in flight stale, and clearing results starts the
        // next search at offset 0.
        searchSeq++;
        results.clear();
    }

    private boolean noNetwork() {
        if (NetworkUtil.isNetworkConnected(context)) {
            return false;
        }
        hideLoading();
        view.notifyNoNetWork();
        return true;
    }

    private void hideLoading() {
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        // The animation is cleared even when the view is null, but the view is null-checked before
        // it is used.
        if (view != null) {
            view.hideLoadingView();
        }
    }
}
