/*
 * Static helpers that describe the device and check for HarmonyOS in several independent ways: a
 * Huawei build class reached by reflection, hidden system properties, and the JVM os.name. Each
 * probe catches its failures and falls back to null, an empty string or "false", so it can be
 * called on any device. getProperty is the shared reflective reader behind the property checks.
 */
package device;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 设备信息：系统版本与鸿蒙系统识别（读 android.os.Build 与系统属性）
 */
public class DeviceUtils {

    public static String getInfo() {
        // A readable multi-line summary built only from Build constants.
        return "品牌：" + Build.BRAND + "\n厂商：" + Build.MANUFACTURER + "\n型号：" + Build.MODEL
                + "\nAndroid：" + Build.VERSION.RELEASE + "（API " + Build.VERSION.SDK_INT + "）"
                + "\n版本号：" + Build.DISPLAY;
    }

    /**
     * 华为系统品牌（鸿蒙为 harmony），非华为系统为 null
     */
    public static String getHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            // String.valueOf turns a null brand into the text "null", not a null reference.
            return String.valueOf(getOsBrand.invoke(buildEx));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 鸿蒙平台版本属性存在即为鸿蒙
     */
    public static String getHarmonyOs2() {
        // Returns "true" or "false" as text. An unreadable property counts as absent.
        return String.valueOf(!getHarmonyVersion1().isEmpty());
    }

    /**
     * 鸿蒙内核系统的 os.name 含 harmony
     */
    public static String getHarmonyOs3() {
        String osName = System.getProperty("os.name", "");
        // The "" default keeps toLowerCase from failing when os.name is unset.
        return String.valueOf(osName.toLowerCase().contains("harmony"));
    }

    public static String getHarmonyVersion1() {
        return getProperty("hw_sc.build.platform.version");
    }

    public static String getHarmonyVersion2() {
        return getProperty("hw_sc.build.os.version");
    }

    /**
     * 纯血鸿蒙（HarmonyOS NEXT）带 ohos API 版本属性
     */
    public static String getHarmonyOsNext() {
        return String.valueOf(!getProperty("const.ohos.apiversion").isEmpty());
    }

    /**
     * 请求参数 android_version：系统版本号
     */
    public static String getAndroidVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static boolean isZytcnEnvironment() {
        // Case-insensitive match on either the brand or the manufacturer.
        return "zytcn".equalsIgnoreCase(Build.BRAND) || "zytcn".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            // SystemProperties is a hidden platform class, so its static get(key, default) is
            // called by reflection with a null receiver. A key that is not set returns the ""
            // default.
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            // A reflection failure also gives "", so callers cannot tell it apart from an unset
            // property.
            return "";
        }
    }
}
