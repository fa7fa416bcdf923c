/*
 * Loads one message's details by id. The parsed bean goes to showMessageDetails and failure text
 * to onError.
 */
package presenter;

import java.util.HashMap;

import cn.com.jalvonia.toutiao.bean.MyMessageDetailsBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 读取一条消息的详情
 */
public class MyMessageDetailsPresenter extends BasePresenter<MyMessageDetailsView> {

    public MyMessageDetailsPresenter(MyMessageDetailsView view) {
        super(view);
    }

    public void getMessageDetails(String msgId) {
        HashMap<String, String> map = new HashMap<>();
        // This endpoint takes the id under msgid, not id.
        map.put("msgid", msgId);
        request(Api.MESSAGE_DETAILS, map, MyMessageDetailsBean.class, (MyMessageDetailsBean data) -> view.showMessageDetails(data), msg -> view.onError(msg));
    }
}
