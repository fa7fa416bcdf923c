/*
 * Callbacks for the comment details screen: replies page, reply posted, delete done, or error
 * text.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.AllReplyListBean;

/**
 * 评论详情页
 */
public interface CommentDetailsView {
    void onRepliesLoaded(List<AllReplyListBean> data);

    void onReplySuccess();

    void onDeleteSuccess();

    void showError(String errMsg);
}
