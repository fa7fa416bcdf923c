/*
 * A bottom share panel for one news item. The title, description, link and picture are copied in
 * from either of two news bean types. WeChat, Moments and DingTalk send them as a web card through
 * Umeng, copy puts the link on the clipboard, and refresh and report call back to the caller.
 * Every tap closes the panel. The share result arrives later through this class's UMShareListener
 * methods, which show a toast and, on success, call ShareDialogCallback.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;
import toast.ToastUtil;

/**
 * 分享面板：微信、朋友圈、钉钉、复制链接，以及刷新和举报
 */
public class ShareDialog extends Dialog implements View.OnClickListener, UMShareListener {

    /**
     * Both methods default to empty, so callers override only what they need.
     */
    public interface ShareDialogListener {
        default void onRefresh() {
        }

        default void onDismiss() {
        }
    }

    /**
     * Kept separate from ShareDialogListener because it is called only after the platform reports
     * a successful share.
     */
    public interface ShareDialogCallback {
        void onShareComplete();
    }

    public interface OnReportListener {
        void onReport();
    }

    public final Activity activity;
    public String title;
    public String desc;
    public String link;
    public String pic;
    public ShareDialogListener shareDialogListener;
    public ShareDialogCallback shareDialogCallback;
    public OnReportListener onReportListener;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        // One handler serves all seven buttons, and onClick tells them apart by id.
        int[] ids = {R.id.share_wechat, R.id.share_moments, R.id.share_dingtalk, R.id.share_copy, R.id.share_refresh, R.id.share_report, R.id.share_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs on every close, including after a button tap, because onClick always dismisses.
        setOnDismissListener(dialog -> {
            if (shareDialogListener != null) shareDialogListener.onDismiss();
        });
    }

    /**
     * The two overloads differ only in where the description comes from: getContent here, getDesc
     * in the other bean.
     */
    public void setNewsDetail(NewsDetailBean bean) {
        title = bean.getTitle();
        desc = bean.getContent();
        link = bean.getLink();
        pic = bean.getPic();
    }

    public void setNewsDetail(NewsDetailBean1 bean) {
        title = bean.getTitle();
        desc = bean.getDesc();
        link = bean.getLink();
        pic = bean.getPic();
    }

    public void setShareDialogListener(ShareDialogListener listener) {
        this.shareDialogListener = listener;
    }

    public void setShareDialogCallback(ShareDialogCallback callback) {
        this.shareDialogCallback = callback;
    }

    public void setOnReportListener(OnReportListener listener) {
        this.onReportListener = listener;
        // Setting a listener also makes the report button visible.
        findViewById(R.id.share_report).setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wechat) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_moments) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.share_dingtalk) {
            share(SHARE_MEDIA.DINGTALK);
        } else if (id == R.id.share_copy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title is the clip label, and the link is the copied text.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, link));
            ToastUtil.show(activity.getString(R.string.share_link_copied));
        } else if (id == R.id.share_refresh) {
            if (shareDialogListener != null) shareDialogListener.onRefresh();
        } else if (id == R.id.share_report) {
            if (onReportListener != null) onReportListener.onReport();
        }
        // Reached for every id, including cancel, and also after a share starts or fails the
        // install check.
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            // DingTalk gets its own missing-client message; both WeChat targets share one.
            ToastUtil.show(activity.getString(platform == SHARE_MEDIA.DINGTALK ? R.string.none_dingding_client : R.string.none_wechat_client));
            return;
        }
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setDescription(desc);
        // No thumbnail is attached when the news has no picture.
        if (pic != null) web.setThumb(new UMImage(activity, pic));
        // This dialog is the callback, so results arrive in the methods below even after the panel
        // has been dismissed.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(this).share();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.show(activity.getString(R.string.share_success));
        // Only success notifies the callback. Errors only show a toast, and a cancel does nothing.
        if (shareDialogCallback != null) shareDialogCallback.onShareComplete();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.show(activity.getString(R.string.share_failed));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
