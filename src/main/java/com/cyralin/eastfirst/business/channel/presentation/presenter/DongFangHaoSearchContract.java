/*
 * The display calls DongFangHaoSearchPresenter makes on the search screen: loading and error
 * states, the recommend grid, the hot list shown when nothing matches, the result pages, and
 * load-more control.
 */
package com.cyralin.eastfirst.business.channel.presentation.presenter;

import com.cyralin.eastfirst.business.channel.data.model.DongFangHaoSubscribeSecondLevelInfo;

import java.util.List;

/**
 * 东方号搜索：页面要做的显示
 */
public interface DongFangHaoSearchContract {

    interface SearchView {
        /** 还有下一页时打开加载更多 */
        void refreshListView(boolean hasMore);

        void notifyNoNetWork();

        void notifyLoadError();

        /** 推荐号（列表头部的宫格） */
        void refreshNoUseSuggestView(List<DongFangHaoSubscribeSecondLevelInfo> list);

        /** 热门号（无结果时显示的列表） */
        void refreshNoDataAdapter(List<DongFangHaoSubscribeSecondLevelInfo> hotList);

        void showNoDataView();

        void notifyStopLoadMore();

        void hideLoadingView();

        /** 搜索结果（已取得的各页） */
        void refreshAdapter(List<DongFangHaoSubscribeSecondLevelInfo> list);

        /**
         * The presenter calls this with 0 when the first page of a search arrives, to scroll back
         * to the top.
         */
        void setSelection(int size);
    }
}
