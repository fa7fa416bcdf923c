/*
 * Holds login state in static members backed by SharedPrefs. The token alone decides whether a
 * user is logged in, and user info is stored as Gson JSON with an in-memory copy that getUserInfo
 * loads lazily. login and saveUserInfo write both storage and memory, refresh reloads from
 * storage, and clear blanks both keys.
 */
package session;

import com.google.gson.Gson;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import utils.SharedPrefs;

/**
 * 登录状态：用户信息与 token，保存在 SharedPrefs
 */
public class UserSession {

    public static final String KEY_USER = "user_info";
    public static final String KEY_TOKEN = "user_token";

    private static UserInfoBean userInfo;

    public static boolean isLogin() {
        // An empty token, including the empty default when none was ever saved, means logged out.
        return !getToken().isEmpty();
    }

    public static boolean isNotLoggedIn() {
        return !isLogin();
    }

    public static String getToken() {
        return (String) SharedPrefs.get(KEY_TOKEN, "");
    }

    /**
     * 登录成功：保存 token 与用户信息
     */
    public static void login(String token, UserInfoBean user) {
        SharedPrefs.put(KEY_TOKEN, token);
        saveUserInfo(user);
    }

    /**
     * 当前用户；未登录时为空的用户信息
     */
    public static UserInfoBean getUserInfo() {
        if (userInfo == null) {
            refresh();
        }
        return userInfo;
    }

    public static void saveUserInfo(UserInfoBean user) {
        SharedPrefs.put(KEY_USER, new Gson().toJson(user));
        userInfo = user;
    }

    /**
     * 从 SharedPrefs 重新读取用户信息
     */
    public static void refresh() {
        String json = (String) SharedPrefs.get(KEY_USER, "");
        // Stored JSON is ignored while logged out, so a leftover profile is not shown without a
        // token; the fallback is an empty UserInfoBean, never null.
        userInfo = json.isEmpty() || isNotLoggedIn() ? new UserInfoBean() : new Gson().fromJson(json, UserInfoBean.class);
    }

    public static String getUserId() {
        return getUserInfo().getId();
    }

    /**
     * 邀请码即用户 id，新用户填写后由服务器找到邀请人
     */
    public static String getInviteCode() {
        return getUserId();
    }

    /**
     * 网页里的用户标识（H5 链接的 {wid}），即用户 id
     */
    public static String getWid() {
        return getUserId();
    }

    /**
     * 头像地址
     */
    public static String getAvatar() {
        return getUserInfo().getHeadimgurl();
    }

    /**
     * 退出登录
     */
    public static void clear() {
        SharedPrefs.put(KEY_TOKEN, "");
        SharedPrefs.put(KEY_USER, "");
        userInfo = new UserInfoBean();
    }
}
