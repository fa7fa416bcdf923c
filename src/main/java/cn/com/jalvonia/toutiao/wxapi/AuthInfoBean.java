/*
 * Holds one user's login profile (ids, name, avatar url, gender and location) and moves it between
 * Android components as a Parcelable. It can be built from a plain field list, from a string map,
 * from a UserInfoBean, or by reading back a Parcel written by writeToParcel. Getters for openid
 * and location turn null into an empty string, and getSex turns the stored text into a numeric
 * code.
 */
package cn.com.jalvonia.toutiao.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;

import java.util.Map;

import util.StringUtils;

public class AuthInfoBean implements Parcelable {

    private String uid;
    private String name;
    private String iconurl;
    private String openid;
    /**
     * Not set by any constructor except the Parcel one, so it stays null until setMode is called.
     */
    private String mode;
    private String sex;
    private String city;
    private String province;
    private String country;

    /**
     * Leaves mode null.
     */
    public AuthInfoBean(String uid, String name, String iconurl, String openid, String sex, String city, String province, String country) {
        this.uid = uid;
        this.name = name;
        this.iconurl = iconurl;
        this.openid = openid;
        this.sex = sex;
        this.city = city;
        this.province = province;
        this.country = country;
    }

    public String getCity() {
        // City, country, openid and province getters never return null; uid, name, iconurl and
        // mode can.
        return city == null ? "" : city;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }


    public String getIconurl() {
        return iconurl;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid == null ? "" : openid;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getSex() {
        // Null or empty gives "0", the literal 男 gives "1", and any other non-empty text, such as
        // "unknown", gives "2".
        if (StringUtils.isEmpty(sex)) {
            return "0";
        } else
            return sex.equals("男") ? "1" : "2";
    }

    public String getUid() {
        return uid;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid == null ? "" : openid;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public void setSex(String sex) {
        // A null argument is stored as "", which getSex then reports as "0".
        this.sex = sex == null ? "" : sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with mode last; changing
     * one order without the other shifts every later field into the wrong member.
     */
    public AuthInfoBean(Parcel in) {
        uid = in.readString();
        name = in.readString();
        iconurl = in.readString();
        openid = in.readString();
        sex = in.readString();
        city = in.readString();
        province = in.readString();
        country = in.readString();
        mode = in.readString();
    }

    public static final Creator<AuthInfoBean> CREATOR = new Creator<AuthInfoBean>() {
        @Override
        public AuthInfoBean createFromParcel(Parcel in) {
            return new AuthInfoBean(in);
        }

        @Override
        public AuthInfoBean[] newArray(int size) {
            return new AuthInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(iconurl);
        dest.writeString(openid);
        dest.writeString(sex);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(country);
        dest.writeString(mode);
    }

    /**
     * The sex value comes from the "gender" key, not "sex". A missing key leaves its field null,
     * and mode is never set here.
     */
    public AuthInfoBean(Map<String, String> map) {
        uid = map.get("uid");
        name = map.get("name");
        iconurl = map.get("iconurl");
        openid = map.get("openid");
        sex = map.get("gender");
        city = map.get("city");
        province = map.get("province");
        country = map.get("country");
    }

    public AuthInfoBean(UserInfoBean userInfoBean) {
        // The unionid becomes uid and the appopenid becomes openid; mode stays null.
        uid = userInfoBean.getUnionid();
        name = userInfoBean.getNickname();
        iconurl = userInfoBean.getHeadimgurl();
        openid = userInfoBean.getAppopenid();
        sex = userInfoBean.getSexStr();
        city = userInfoBean.getCity();
        province = userInfoBean.getProvince();
        country = userInfoBean.getCountry();
    }
}
