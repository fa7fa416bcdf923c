package cn.com.jalvonia.toutiao.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One picture of the goods banner, as an XBanner data model.
 */
public class GoodsBannerData extends SimpleBannerInfo {

    private String picUrl;

    public GoodsBannerData(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * The banner loads picUrl.
     */
    @Override
    public Object getXBannerUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
