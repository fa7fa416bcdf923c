/*
 * Displays a web page in a WebView under a title bar, with an animated loading image until the
 * page first reports progress. start puts the link and title into the intent extras, and initView
 * reads them back, starts the GifLoader on ddgif and calls setupWebView. setupWebView configures
 * the WebView, hides the loading views on the first progress callback and loads the link.
 * onDestroy destroys the WebView and stops the loader.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import annotation.LayoutId;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import gif.GifLoader;

import mvp.BasePresenter;

@LayoutId(R.layout.act_html_page_x5)
public class HtmlPageActivity extends BaseActivity {

    @BindView(R.id.ddgif)
    public ImageView ddgif;
    @BindView(R.id.mProgressbarEmptyLayout)
    public LinearLayout mProgressbarEmptyLayout;
    @BindView(R.id.mProgressbarEmptyTv)
    public TextView mProgressbarEmptyTv;
    @BindView(R.id.act_service_wv)
    public WebView mWebView;
    @BindView(R.id.title_bar_title)
    public TextView title_bar_title;
    @BindView(R.id.title_bar_back)
    public ImageView title_bar_back;
    public String title;
    public String url;

    @Override
    public void initView() {
        Bundle bundle = super.getIntent().getExtras();
        // When checkNotNullOrFinish returns true, the method returns here, so no loader starts and
        // no page is loaded.
        if (super.checkNotNullOrFinish(bundle)) return;
        // The loader is created once per instance; handler already has a value from its field
        // initializer, so its null check only matters if the field was cleared.
        if (gifLoader == null) {
            if (handler == null) handler = new Handler();
            gifLoader = new GifLoader(handler);
            gifLoader.setImageView(ddgif);
            gifLoader.start();
        }

        // These keys must match the ones start writes: "title" and "h5url".
        title = bundle.getString("title");
        url = bundle.getString("h5url");
        title_bar_title.setText(title);

        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        setupWebView();
    }

    public final void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);//支持js
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 文字缩放倍数
        mWebView.getSettings().setTextZoom(100);
        // 设置字符集编码
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any progress value, even an early one, hides the loading image and the empty
                // layout, so they go away on the first callback and not at 100.
                if (gifLoader != null) {
                    ddgif.setVisibility(View.GONE);
                    gifLoader.stop();
                    mProgressbarEmptyLayout.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.title_bar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * Builds the intent that initView reads, with the link under "h5url" and the title under
     * "title".
     */
    public static void start(Context context, String url, String title,String ruleId) {
        Bundle bundle = new Bundle();
        bundle.putString("h5url", url);
        bundle.putString("title", title);
        Intent intent = new Intent(context, HtmlPageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public GifLoader gifLoader;
    public Handler handler = new Handler();

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the field still holds it.
        if (mWebView != null) mWebView.destroy();
        if (gifLoader != null) {
            ddgif.setVisibility(View.GONE);
            gifLoader.stop();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }
}
