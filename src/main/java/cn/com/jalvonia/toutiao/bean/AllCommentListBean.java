package cn.com.jalvonia.toutiao.bean;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.List;

/**
 * One comment with its replies. Parcelable because CommentDetailsActivity receives it in a Bundle.
 * showReply is list state kept on the comment, not server data.
 */
public class AllCommentListBean implements Parcelable {

    /**
     * 评论id
     */
    private String id;

    /**
     * 评论人的用户id
     */
    private String wid;

    private String headimgurl;

    private String nickname;

    private String content;

    /**
     * 评论时间，秒
     */
    private String dateline;

    /**
     * 1 置顶 (shown with a label in front of the content)
     */
    private int orders;

    /**
     * 回复数
     */
    private int hfnum;

    /**
     * 回复列表
     */
    private List<AllReplyListBean> hflist;

    /**
     * 回复列表是否展开
     */
    private boolean showReply;

    public AllCommentListBean() {
    }

    protected AllCommentListBean(Parcel in) {
        id = in.readString();
        wid = in.readString();
        headimgurl = in.readString();
        nickname = in.readString();
        content = in.readString();
        dateline = in.readString();
        orders = in.readInt();
        hfnum = in.readInt();
        hflist = in.createTypedArrayList(AllReplyListBean.CREATOR);
        showReply = in.readByte() != 0;
    }

    public static final Creator<AllCommentListBean> CREATOR = new Creator<AllCommentListBean>() {
        @Override
        public AllCommentListBean createFromParcel(Parcel in) {
            return new AllCommentListBean(in);
        }

        @Override
        public AllCommentListBean[] newArray(int size) {
            return new AllCommentListBean[size];
        }
    };

    /**
     * Counts one more reply after a reply is published.
     */
    public void addReplyNum() {
        hfnum++;
    }

    /**
     * Counts one reply less after a reply is deleted. It never goes below 0.
     */
    public void delReplyNum() {
        if (hfnum > 0) {
            hfnum--;
        }
    }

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
     * View.VISIBLE when userId is the author (wid) of this comment, otherwise View.GONE.
     */
    public int getDelVisible(String userId) {
        return userId != null && !userId.isEmpty() && userId.equals(wid) ? View.VISIBLE : View.GONE;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public List<AllReplyListBean> getHflist() {
        return hflist;
    }

    public int getHfnum() {
        return hfnum;
    }

    public String getId() {
        return id;
    }

    /**
     * View.VISIBLE when the comment has replies, otherwise View.GONE.
     */
    public int getLookReplyVisible() {
        return hfnum > 0 ? View.VISIBLE : View.GONE;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrders() {
        return orders;
    }

    /**
     * The label for the reply toggle, e.g. 展开3条回复.
     */
    public String getReplyText() {
        return "展开" + hfnum + "条回复";
    }

    /**
     * Age of the comment from dateline, e.g. 5分钟前.
     */
    public String getRoughTime() {
        return DatelineText.rough(dateline);
    }

    /**
     * The content behind a white-on-red 置顶 label, for comments with orders 1. The colours are
     * fixed, so context is not read.
     */
    public CharSequence getSpannableContent(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(" 置顶 ");
        int end = builder.length();
        builder.setSpan(new BackgroundColorSpan(0xFFF04142), 0, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        if (content != null) {
            builder.append(content);
        }
        return builder;
    }

    public String getWid() {
        return wid;
    }

    public boolean isShowReply() {
        return showReply;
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

    public void setHflist(List<AllReplyListBean> hflist) {
        this.hflist = hflist;
    }

    public void setHfnum(int hfnum) {
        this.hfnum = hfnum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(wid);
        dest.writeString(headimgurl);
        dest.writeString(nickname);
        dest.writeString(content);
        dest.writeString(dateline);
        dest.writeInt(orders);
        dest.writeInt(hfnum);
        dest.writeTypedList(hflist);
        dest.writeByte((byte) (showReply ? 1 : 0));
    }
}
