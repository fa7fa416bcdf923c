/*
 * Message details callbacks: error text, or the loaded message.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.MyMessageDetailsBean;

/**
 * 消息详情页面
 */
public interface MyMessageDetailsView {

    void onError(String error);

    void showMessageDetails(MyMessageDetailsBean bean);
}
