/*
 * Receives the poster image URL and the city list together, or an error.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NCityBean;

/**
 * 城市页
 */
public interface NCityView {
    void showCities(String thumbnailUrl, List<NCityBean> cities);

    void showError(String message);
}
