/*
 * Base for presenters that holds a view and forwards requests to ApiClient. Both callbacks are
 * wrapped so they are dropped once detach has set the view to null. Subclasses call request or
 * upload and use view inside their lambdas.
 */
package mvp;

import java.lang.reflect.Type;
import java.util.Map;

import network.ApiClient;
import okhttp3.MultipartBody;

/**
 * Presenter 基类：持有页面，页面销毁时 detach 释放
 */
public class BasePresenter<V> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Call this when the page is destroyed; after that, pending responses are ignored instead of
     * reaching a dead view.
     */
    public void detach() {
        view = null;
    }

    /**
     * 请求服务器；页面已销毁（detach）时不再回调
     */
    public <T> void request(String path, Map<String, ?> params, Type type, final ApiClient.Success<T> success, final ApiClient.Failure failure) {
        ApiClient.post(path, params, type, attached(success), attached(failure));
    }

    public <T> void upload(String path, MultipartBody body, Type type, final ApiClient.Success<T> success, final ApiClient.Failure failure) {
        ApiClient.upload(path, body, type, attached(success), attached(failure));
    }

    private <T> ApiClient.Success<T> attached(final ApiClient.Success<T> success) {
        return new ApiClient.Success<T>() {
            @Override
            public void onSuccess(T data) {
                // view is checked when the response arrives, not when the request is made, so a
                // detach in between suppresses the callback.
                if (view != null) {
                    success.onSuccess(data);
                }
            }
        };
    }

    private ApiClient.Failure attached(final ApiClient.Failure failure) {
        return new ApiClient.Failure() {
            @Override
            public void onError(String msg) {
                if (view != null) {
                    failure.onError(msg);
                }
            }
        };
    }
}
