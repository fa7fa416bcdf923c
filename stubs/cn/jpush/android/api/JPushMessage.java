// Stand-in for the JPush SDK's alias/tag operation result; the app only passes it on, so it carries nothing.
package cn.jpush.android.api;

public class JPushMessage {
}
