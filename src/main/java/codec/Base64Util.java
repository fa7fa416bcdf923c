/*
 * Reads a whole file into memory and returns its Base64 text. The android.util.Base64 DEFAULT flag
 * breaks the output into lines.
 */
package codec;

import android.util.Base64;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件内容的 Base64 编码
 */
public class Base64Util {

    /**
     * 读不到文件时返回空字符串
     */
    public static String encode(String filePath) {
        try {
            return Base64.encodeToString(Files.readAllBytes(Paths.get(filePath)), Base64.DEFAULT);
        } catch (IOException e) {
            // An empty file also gives an empty string, so callers can't tell it apart from a
            // failed read.
            return "";
        }
    }
}
