/*
 * Reports a web article's read and share to the server using the id map from
 * NewsDetailPresenter.idParams. Both calls ignore the response body, signal success through their
 * own view callback and send failures to showMessage.
 */
package presenter;

import com.google.gson.JsonElement;

import mvp.BasePresenter;
import network.Api;

/**
 * 网页新闻：阅读数与转发数
 */
public class WebNewsDetailPresenter extends BasePresenter<WebNewsDetailView> {

    public WebNewsDetailPresenter(WebNewsDetailView view) {
        super(view);
    }

    public void addReadingAmount(String newsId) {
        request(Api.NEWS_READ, NewsDetailPresenter.idParams(newsId), JsonElement.class, data -> view.onReadingAmountAdded(), msg -> view.showMessage(msg));
    }

    public void forwardNews(String newsId) {
        request(Api.NEWS_SHARE, NewsDetailPresenter.idParams(newsId), JsonElement.class, data -> view.onForwardSuccess(), msg -> view.showMessage(msg));
    }
}
