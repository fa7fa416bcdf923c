/*
 * Callbacks for my replies; delete and list each have their own failure callback.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.MyReplyBean;

/**
 * 我的回复
 */
public interface MyReplyView {
    void onError(String error);

    void onReplyListFailed(String error);

    void onReplyList(List<MyReplyBean> list);

    void onDeleteSuccess();
}
