/*
 * Loads the message list grouped by sending account and deletes groups. The delete response is not
 * read; success only tells the view to remove its selected rows.
 */
package mvp;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.ReporterMessageBean;
import network.Api;

/**
 * 我的消息：按号分组的消息列表与删除
 */
public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    public MyMessagePresenter(MyMessageView view) {
        super(view);
    }

    public void loadMessages(Map<String, Object> params) {
        request(Api.MESSAGE_LIST, params, new TypeToken<List<ReporterMessageBean>>() {
        }.getType(), (List<ReporterMessageBean> data) -> view.showMessages(data), msg -> view.onLoadError(msg));
    }

    public void deleteMessages(Map<String, String> params) {
        // JsonElement accepts any response shape, since nothing from it is used.
        request(Api.MESSAGE_DELETE, params, JsonElement.class, data -> view.deleteSelected(), msg -> view.showError(msg));
    }
}
