/*
 * Subclasses the JPush library's JCommonService, inheriting all its behavior without adding or
 * overriding anything.
 */
package cn.com.jalvonia.toutiao.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
