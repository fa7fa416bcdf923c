/*
 * Holds one reply as read from the server and carries it through a Parcel. writeToParcel writes
 * the six string fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. getDelVisible and getRoughTime turn the stored author id and
 * dateline into view values for a list row.
 */
package cn.com.jalvonia.toutiao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * One reply under a comment. Parcelable because it travels inside AllCommentListBean.hflist.
 */
public class AllReplyListBean implements Parcelable {

    /**
     * 回复id
     */
    private String id;

    /**
     * 回复人的用户id. The lists mark wid "1" with a badge on the avatar.
     */
    private String wid;

    private String headimgurl;

    private String nickname;

    private String content;

    /**
     * 回复时间，秒
     */
    private String dateline;

    public AllReplyListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added on one side
     * must be added at the same position on the other, or every later field lands in the wrong
     * member.
     */
    protected AllReplyListBean(Parcel in) {
        id = in.readString();
        wid = in.readString();
        headimgurl = in.readString();
        nickname = in.readString();
        content = in.readString();
        dateline = in.readString();
    }

    /**
     * AllCommentListBean rebuilds its hflist through this creator with createTypedArrayList, so
     * Android requires it to stay public, static and named CREATOR.
     */
    public static final Creator<AllReplyListBean> CREATOR = new Creator<AllReplyListBean>() {
        @Override
        public AllReplyListBean createFromParcel(Parcel in) {
            return new AllReplyListBean(in);
        }

        @Override
        public AllReplyListBean[] newArray(int size) {
            return new AllReplyListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    /**
     * View.VISIBLE when userId is the author (wid) of this reply, otherwise View.GONE.
     */
    public int getDelVisible(String userId) {
        // A null or empty userId never matches, even when wid is empty. For example, userId "7"
        // with wid "7" gives VISIBLE, and "7" with "8" gives GONE.
        return userId != null && !userId.isEmpty() && userId.equals(wid) ? View.VISIBLE : View.GONE;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Age of the reply from dateline, e.g. 5分钟前.
     */
    public String getRoughTime() {
        return DatelineText.rough(dateline);
    }

    public String getWid() {
        return wid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the read order of the Parcel constructor above.
        dest.writeString(id);
        dest.writeString(wid);
        dest.writeString(headimgurl);
        dest.writeString(nickname);
        dest.writeString(content);
        dest.writeString(dateline);
    }
}
