/*
 * Callbacks for the two web-article counters, plus a message display that both share.
 */
package presenter;

/**
 * 网页新闻详情
 */
public interface WebNewsDetailView {
    void showMessage(String s);

    void onReadingAmountAdded();

    void onForwardSuccess();
}
