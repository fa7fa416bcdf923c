package mvp;

/**
 * Presenter 基类：持有页面，页面销毁时 detach 释放
 */
public class BasePresenter<V> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
