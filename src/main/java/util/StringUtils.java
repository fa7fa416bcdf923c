/*
 * Emptiness checks for strings and collections that accept null, plus a check that a local file
 * exists.
 */
package util;

import java.io.File;
import java.util.Collection;

/**
 * 字符串与列表判空
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Unlike isNotEmpty, this treats whitespace-only text such as "  " as blank.
     */
    public static boolean isNotBlank(String str) {
        return str != null && !str.trim().isEmpty();
    }

    /**
     * 本地文件路径（不是网络地址）且文件存在
     */
    public static boolean isFilePath(String path) {
        return isNotEmpty(path) && new File(path).exists();
    }
}
