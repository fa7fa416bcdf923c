package cn.com.jalvonia.toutiao.bean;

/**
 * One picture of the goods banner, as an XBanner data model.
 */
public class GoodsBannerData {

    private String picUrl;

    public GoodsBannerData(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }


    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
