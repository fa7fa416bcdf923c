/*
 * Answers questions about the device's current network through ConnectivityManager and
 * WifiManager, and finds an IPv4 address for the device. getIpAddress takes the Wi-Fi address when
 * the active network is Wi-Fi and otherwise scans the network interfaces. onPlayStart combines the
 * same Wi-Fi check with a static flag, so the mobile-data toast appears at most once until the
 * flag is cleared.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.yang.base.base.BaseApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import toast.ToastUtil;

/**
 * 网络状态与本机 IP
 */
public class NetworkUtil {

    /**
     * 本次运行是否已提示过流量播放
     */
    public static boolean mobilePlayTipShown = false;

    public static boolean isWifi() {
        return isWifi(BaseApp.getAppContext());
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Needs a connected active network of type Wi-Fi; a Wi-Fi that is still connecting, or no
        // active network at all, gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static String getWifiIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without a WifiManager the address is 0, which formats as 0.0.0.0.
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        // The int holds the first octet in its lowest byte, so it is read low byte first; e.g.
        // 0x0100A8C0 gives 192.168.0.1. The & 0xFF masks off sign bits from >>, so octets above
        // 127 stay positive.
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * 第一个非回环网卡的 IPv4 地址
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Interfaces and addresses are checked in the order the system lists them, and
                    // the first match wins; loopback and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // An error while listing interfaces, or no matching address, gives an empty string.
        return "";
    }

    public static String getIpAddress(Context context) {
        return isWifi(context) ? getWifiIpAddress(context) : getLocalIpAddress();
    }

    /**
     * 视频开始播放：不在 Wi-Fi 下时提示一次正在使用流量
     */
    public static void onPlayStart() {
        // The flag is set before the toast, so only the first start off Wi-Fi shows it; starts on
        // Wi-Fi leave the flag unset.
        if (!mobilePlayTipShown && !isWifi()) {
            mobilePlayTipShown = true;
            ToastUtil.show("当前为非Wi-Fi环境，请注意流量消耗");
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
