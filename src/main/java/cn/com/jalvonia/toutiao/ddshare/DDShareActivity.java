/*
 * Declares a share-callback activity that inherits all its behaviour from DingCallBack unchanged.
 */
package cn.com.jalvonia.toutiao.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {

}
