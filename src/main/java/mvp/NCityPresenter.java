/*
 * Loads the city page in one request with no params. The CityPage response is split into the
 * poster URL and the city list for the view.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NCityBean;
import network.Api;

/**
 * 城市页：海报与城市列表
 */
public class NCityPresenter extends BasePresenter<NCityView> {

    /**
     * 海报图与城市
     */
    public static class CityPage {
        public String thumbnail_url;
        public List<NCityBean> list;
    }

    public NCityPresenter(NCityView view) {
        super(view);
    }

    public void loadData() {
        request(Api.CITY_LIST, null, CityPage.class, (CityPage page) -> view.showCities(page.thumbnail_url, page.list), msg -> view.showError(msg));
    }
}
