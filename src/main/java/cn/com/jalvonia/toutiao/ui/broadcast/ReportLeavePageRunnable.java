/*
 * Reports the page leave for the bean of the listener it holds, once ExpandToggleListener's delay
 * has passed.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

public class ReportLeavePageRunnable implements Runnable {
    public final ExpandToggleListener listener;

    public ReportLeavePageRunnable(ExpandToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.fragment.reportLeavePage(listener.bean.getId());
    }
}
