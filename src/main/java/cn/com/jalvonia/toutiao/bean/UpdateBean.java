/*
 * Holds the server's description of an available app release and answers two questions about it:
 * whether it is newer than the installed build, and whether installing it is mandatory.
 * haveNewVersion reads the installed version code through AppUtils and compares it with the name
 * field parsed as an int. isForce and isNotForce read status.
 */
package cn.com.jalvonia.toutiao.bean;

import android.content.Context;

import utils.AppUtils;

/**
 * 数据模块：更新数据实体
 */
public class UpdateBean {
    private String apkurl;
    private String dateline;
    private String desc;
    private String filesize;
    private String name;
    private int status;// 是否强制更新：1强制更新，2不强制更新
    private String version;

    public String getApkurl() {
        return apkurl;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    /**
     * @return 版本名
     */
    public String getVersionName() {
        return String.format("版本：V%s", name);
    }

    /**
     * @return 是否更新
     */
    public boolean haveNewVersion(Context context) {
        // Worked case: name "12" with an installed code of 11 gives 12 > 11, so the result is
        // true. A name such as "1.2", or a null name, makes parseInt throw NumberFormatException;
        // the exception is swallowed and the method returns false.
        int currentCode = AppUtils.getVersionCode(context);
        try {
            int newVersionCode = Integer.parseInt(name);
            return newVersionCode > currentCode;
        } catch (NumberFormatException ignore) {

        }
        return false;
    }

    /**
     * @return 是否强制更新
     */
    public boolean isForce() {
        return status == 1;
    }

    /**
     * @return 是否不强制更新
     */
    public boolean isNotForce() {
        // A status other than 1 or 2 makes both this method and isForce return false.
        return status == 2;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
