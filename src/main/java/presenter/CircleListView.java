/*
 * Callbacks for the circle list screen. showLoadingDialog is called before the list request, and
 * the list result brings the author info along with the posts.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.CircleListBean;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;

/**
 * 圈子动态列表页面
 */
public interface CircleListView {

    void showLoadingDialog();

    void onCircleList(UserInfoBean userInfoBean, List<CircleListBean> data);

    void onLikeResult(NewsLikeBean bean);

    void onDeleteSuccess();

    void onError(String message);
}
