/*
 * Tab fragment that renders a goods item's HTML description in a web view; it has no presenter.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import annotation.LayoutId;
import base.BaseFragment;
import butterknife.BindView;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.GoodsBean;
import cn.com.jalvonia.toutiao.widget.X5WebView;
import mvp.BasePresenter;

/**
 * 商品详情页的“详情”标签：商品的图文介绍
 */
@LayoutId(R.layout.frg_goods_details)
public class GoodsDetailsFragment extends BaseFragment {

    @BindView(R.id.web_view)
    public X5WebView mWebView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Call only after the view is bound, since mWebView is injected by the view binder; with a
     * null base URL, relative links in the HTML have no site to resolve against.
     */
    public void bindGoods(GoodsBean bean) {
        mWebView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
    }
}
