/*
 * Resolves the app's own folder under the shared public Pictures directory, named by a string
 * resource, and creates it when it is absent.
 */
package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import cn.com.jalvonia.toutiao.R;

/**
 * 公共存储目录
 */
public class StorageDirs {

    /**
     * 系统相册目录 Pictures/<app_folder_name>，不存在时创建
     */
    public static File getPictureDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_folder_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
