/*
 * Requests one page of an account's news from NCH_HOME and shows the loading dialog first. The
 * full home bean is handed to the view.
 */
package mvp;

import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NCHMainBean;
import network.Api;

/**
 * 号（记者）的一类新闻，分页
 */
public class NchNewsListPresenter extends BasePresenter<NchNewsListView> {

    public NchNewsListPresenter(NchNewsListView view) {
        super(view);
    }

    public void getNewsList(Map<String, Object> params) {
        view.showLoadingDialog();
        request(Api.NCH_HOME, params, NCHMainBean.class, (NCHMainBean data) -> view.onMainDataLoaded(data), msg -> view.onError(msg));
    }
}
