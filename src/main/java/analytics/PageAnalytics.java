/*
 * A pair of callbacks that bracket the period a page is shown.
 */
package analytics;

/**
 * 页面统计：进入与离开
 */
public interface PageAnalytics {
    void onPageEnter();

    void onPageLeave();
}
