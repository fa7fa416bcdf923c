/*
 * Holds a user's profile as the server returns it and adds display helpers over the raw values.
 * Most accessors pass fields through, but several normalize them. getMobile, getUnionid and
 * getRealname return "" when StringUtils.isEmpty reports the value empty, and getConnect turns
 * null into "". getBirthday formats the value through DateUtils, while getSecretIdcard and
 * getSecretMobile mask the middle of the identity number and the phone number. The int flags
 * isfollower, isSelf and issign become booleans by comparison with 1. The class and its nested
 * NchBean are Serializable.
 */
package cn.com.jalvonia.toutiao.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import time.DateUtils;
import util.StringUtils;

/**
 * 数据模块：用户信息实体
 */
public class UserInfoBean implements Serializable {

    // 性别常量
    public static String GENDER_MALE = "1";
    /**
     * Both constants are static but not final, so reassigning one changes what isMale and
     * setFemale do for every instance. getSexStr compares against the literals "1" and "2"
     * instead.
     */
    public static String GENDER_FEMALE = "2";

    private String id;
    private String nickname;
    private String headimgurl;
    // 1男 2女
    private String sex;
    private String country;
    private String province;
    private String city;
    /**
     * 该用户在应用内的userstatus
     */
    private int userstatus;
    private String appopenid;
    private String unionid;
    private String mobile;
    private String status;
    private String dateline;
    private String idcard;
    private String complaint_call;
    private String tag;
    /**
     * 积分
     */
    private String score;
    /**
     * 用于区分用户的标签
     */
    private String group;

    private String birthday;
    private int pv_count;
    private String continuous_day;
    private String politics;
    private String company;
    private String level;
    private int following_count;
    private int follower_count;
    private String realname;
    /**
     * 是否关注
     */
    private int isfollower;
    /**
     * 是否本人
     */
    private int isSelf;
    private String credits;
    private String extcredits;
    /**
     * 是否签到
     */
    private int issign;
    private int msg;
    private int like_count;
    private int news_count;
    private int groupadminid;
    private int orgadminid;
    private String connect;

    public String getAppopenid() {
        return appopenid;
    }

    public String getBirthday() {
        // Returns "" when birthday is empty or the literal "0". Otherwise it appends "000", which
        // scales a digit string by 1000 (for example "1500000000" becomes "1500000000000"), and
        // passes the result to DateUtils.formatDate.
        return StringUtils.isEmpty(birthday)
                ? "" : birthday.equals("0") ? "" : DateUtils.formatDate(birthday + "000");
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getComplaint_call() {
        return complaint_call;
    }

    public String getConnect() {
        // Together with setConnect, which also maps null to "", callers get "" rather than null,
        // even when the field was filled without going through the setter.
        return connect == null ? "" : connect;
    }

    public String getContinuous_day() {
        return continuous_day;
    }

    public String getCountry() {
        return country;
    }

    public String getCredits() {
        return credits;
    }

    public String getDateline() {
        return dateline;
    }

    public String getExtcredits() {
        return extcredits;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public String getGroup() {
        return group;
    }

    public int getGroupadminid() {
        return groupadminid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsfollower() {
        return isfollower;
    }

    public int getIssign() {
        return issign;
    }

    public String getLevel() {
        return level;
    }

    public int getLike_count() {
        return like_count;
    }

    public String getMobile() {
        // When the number is reported empty this returns "". getSecretMobile then cannot slice "",
        // and its catch turns that into "" as well.
        return StringUtils.isEmpty(mobile) ? "" : mobile;
    }

    public int getMsg() {
        return msg;
    }

    public int getNews_count() {
        return news_count;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrgadminid() {
        return orgadminid;
    }

    public String getPolitics() {
        return politics;
    }

    public String getProvince() {
        return province;
    }

    public int getPv_count() {
        return pv_count;
    }

    public String getRealname() {
        // Treats both an empty value and the literal "0" as no real name and returns "" for
        // either.
        return StringUtils.isEmpty(realname) ? "" :
                realname.equals("0") ? "" :
                        realname;
    }

    public String getScore() {
        return score;
    }

    public String getSecretIdcard() {
        // Keeps the first six characters and characters 14 through 17, with eight asterisks
        // between them. An 18-character number therefore yields an 18-character string with
        // positions 6 to 13 hidden. It needs idcard to be non-null and at least 18 characters
        // long; otherwise substring throws out of this method.
        StringBuffer buffer = new StringBuffer();
        buffer.append(idcard.substring(0, 6));
        buffer.append("********");
        buffer.append(idcard.substring(14, 18));
        return buffer.toString();
    }

    public String getSecretMobile() {
        String phone = getMobile();
        // Keeps the first three characters and the characters at positions 7 to 10, with four
        // asterisks between them. An 11-digit number thus stays 11 characters long with positions
        // 3 to 6 hidden, and anything past position 10 is dropped. A number shorter than 11
        // characters makes subSequence or substring throw, and the catch returns "".
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(phone.subSequence(0, 3));
            buffer.append("****");
            buffer.append(phone.substring(7, 11));
            return buffer.toString();
        } catch (Exception ignore) {
            return "";
        }
    }

    public String getSex() {
        return sex;
    }

    public String getSexStr() {
        // Maps "1" to 男 and "2" to 女; an empty value or any other code gives 未设置.
        return StringUtils.isEmpty(sex) ? "未设置"
                : sex.equals("1") ? "男"
                : sex.equals("2") ? "女" : "未设置";
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getUnionid() {
        return StringUtils.isEmpty(unionid) ? "" : unionid;
    }

    public int getUserstatus() {
        return userstatus;
    }

    /**
     * @return 是否关注
     */
    public boolean isFollower() {
        // Only 1 counts as following; 0 or any other value, including the default of an unset
        // field, gives false.
        return isfollower == 1;
    }

    /**
     * @return 是否为男
     */
    public boolean isMale() {
        // A null sex gives false instead of throwing, and only a value equal to GENDER_MALE
        // counts.
        return sex != null && sex.equals(GENDER_MALE);
    }

    /**
     * @return 是否自己
     */
    public boolean isSelf() {
        // Only exactly 1 counts as self. This boolean method shares its name with the int field,
        // and getIsSelf returns the raw int.
        return isSelf == 1;
    }

    /**
     * @return 是否签到
     */
    public boolean isSigned() {
        // Only 1 counts as signed; the raw value stays available through getIssign.
        return issign == 1;
    }

    public void setAppopenid(String appopenid) {
        this.appopenid = appopenid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setComplaint_call(String complaint_call) {
        this.complaint_call = complaint_call;
    }

    public void setConnect(String connect) {
        // Also normalizes null to "" when writing, so after this setter runs the stored field is
        // not null.
        this.connect = connect == null ? "" : connect;
    }

    public void setContinuous_day(String continuous_day) {
        this.continuous_day = continuous_day;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setExtcredits(String extcredits) {
        this.extcredits = extcredits;
    }

    /**
     * Writes GENDER_FEMALE directly. No matching shortcut for male exists here, so that case goes
     * through setSex with GENDER_MALE.
     */
    public void setFemale() {
        sex = GENDER_FEMALE;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupadminid(int groupadminid) {
        this.groupadminid = groupadminid;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setIsfollower(int isfollower) {
        this.isfollower = isfollower;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setNews_count(int news_count) {
        this.news_count = news_count;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrgadminid(int orgadminid) {
        this.orgadminid = orgadminid;
    }

    public void setPolitics(String politics) {
        this.politics = politics;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPv_count(int pv_count) {
        this.pv_count = pv_count;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUserstatus(int userstatus) {
        this.userstatus = userstatus;
    }

    public static class NchBean implements Serializable {

        @SerializedName("id")
        private int idX;
        private String name;
        @SerializedName("realname")
        private String realnameX;
        private String logo;
        private String desc;
        private String tel;
        private int type;
        @SerializedName("company")
        private String companyX;
        @SerializedName("status")
        private int statusX;
        private List<String> prove;
        private List<String> other;

        public String getCompanyX() {
            return companyX;
        }

        public String getDesc() {
            return desc;
        }

        public int getIdX() {
            return idX;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * Reads the name field, which setName writes.
         */
        public String getNchname() {
            return name;
        }

        public List<String> getOther() {
            return other;
        }

        public List<String> getProve() {
            return prove;
        }

        public String getRealnameX() {
            return realnameX;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getTel() {
            return tel;
        }

        public int getType() {
            return type;
        }

        public void setCompanyX(String companyX) {
            this.companyX = companyX;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOther(List<String> other) {
            this.other = other;
        }

        public void setProve(List<String> prove) {
            this.prove = prove;
        }

        public void setRealnameX(String realnameX) {
            this.realnameX = realnameX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
