/*
 * Callbacks for the points history: a page of records, or failure text.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.IntegralBean;

/**
 * 积分明细页面
 */
public interface IntegralView {

    void onIntegralList(List<IntegralBean> list);

    void onIntegralFailed(String msg);
}
