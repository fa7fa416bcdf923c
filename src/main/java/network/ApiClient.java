/*
 * Sends POST requests to the app server, either as a form or as a multipart body, and turns the
 * reply envelope into a typed result. post and upload each add the login token in their own way,
 * then hand the body to send. send builds the full URL from baseUrl, enqueues the call on the
 * shared OkHttp client and parses the reply on a background thread. A code of 200 has its data
 * field converted with the shared Gson to the given Type. A network failure, any other code or a
 * reply that does not parse goes to Failure, and both callbacks are posted through the main-thread
 * Handler.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import cn.com.jalvonia.toutiao.R;
import com.yang.base.base.BaseApp;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import session.UserSession;

/**
 * 访问应用服务器：POST 表单或文件，返回 {"code":200,"msg":"","data":...}，data 转成实体后在主线程回调
 */
public class ApiClient {

    /**
     * One client for every request, so connections and threads are pooled across calls.
     */
    public static final OkHttpClient HTTP = new OkHttpClient();
    public static final Gson GSON = new Gson();
    /**
     * Bound to the main looper, so both result callbacks run on the main thread rather than on
     * OkHttp's worker thread.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Success<T> {
        void onSuccess(T data);
    }

    public interface Failure {
        void onError(String msg);
    }

    /**
     * 服务器地址，设置在字符串资源 api_base_url
     */
    public static String baseUrl() {
        // Read again on every request; paths from post and upload are appended to it by plain
        // string concatenation.
        return BaseApp.getAppContext().getString(R.string.api_base_url);
    }

    /**
     * 表单请求；已登录时带上 token
     */
    public static <T> Call post(String path, Map<String, ?> params, Type type, Success<T> success, Failure failure) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are dropped instead of being sent as the text "null"; other values
                // go through String.valueOf, so an Integer 5 is sent as "5".
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // The session token is added only when the caller has not put a token key in params; e.g.
        // params {id=7} from a logged-in user are sent as id=7 plus token.
        if (UserSession.isLogin() && (params == null || !params.containsKey("token"))) {
            form.add("token", UserSession.getToken());
        }
        return send(path, form.build(), type, success, failure);
    }

    /**
     * 文件上传（multipart）；已登录时带上 token
     */
    public static <T> Call upload(String path, MultipartBody body, Type type, Success<T> success, Failure failure) {
        String url = path;
        if (UserSession.isLogin()) {
            // For uploads the token travels in the query string, not in the body; e.g. path
            // /upload becomes /upload?token= followed by the session token.
            url += "?token=" + UserSession.getToken();
        }
        return send(url, body, type, success, failure);
    }

    private static <T> Call send(String path, RequestBody body, final Type type, final Success<T> success, final Failure failure) {
        Call call = HTTP.newCall(new Request.Builder().url(baseUrl() + path).post(body).build());
        // enqueue returns at once, and the returned Call lets callers cancel; the two methods
        // below run on an OkHttp background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException, including a cancelled call, is reported with the same fixed
                // message.
                fail(failure, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read and parsed on the background thread; a body that is not a
                    // JSON object, or a missing code field, throws a RuntimeException that ends in
                    // the catch below.
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // Only code 200 counts as success; for any other code the server's msg text is
                    // passed to Failure.
                    if (json.get("code").getAsInt() != 200) {
                        fail(failure, json.get("msg").getAsString());
                        return;
                    }
                    // The conversion runs before posting and inside the try, so data that does not
                    // match type is reported as a failure instead of reaching onSuccess.
                    final T data = GSON.fromJson(json.get("data"), type);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            success.onSuccess(data);
                        }
                    });
                } catch (RuntimeException e) {
                    // Parse and conversion errors all collapse into one fixed message.
                    fail(failure, "数据错误");
                }
            }
        });
        return call;
    }

    /**
     * failure must not be null; it is only dereferenced later, when the Runnable runs on the main
     * thread.
     */
    private static void fail(final Failure failure, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                failure.onError(msg);
            }
        });
    }
}
