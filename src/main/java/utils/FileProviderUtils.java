/*
 * Builds a content URI for a file, with an authority derived from the package name that must match
 * a FileProvider declared in the manifest.
 */
package utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 把本地文件交给其他应用时用的 content:// 地址（FileProvider，authority 为 包名.fileprovider）
 */
public class FileProviderUtils {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
