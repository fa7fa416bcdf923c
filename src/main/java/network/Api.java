package network;

/**
 * 服务器接口路径（相对 api_base_url）
 */
public class Api {

    // 登录与账号
    /** 发送短信验证码：mobile */
    public static final String SEND_SMS_CODE = "user/sms_code";
    /** 手机号+验证码登录：mobile, code；返回用户信息与 token */
    public static final String LOGIN = "user/login";
    /** 更换手机号：mobile, code */
    public static final String CHANGE_MOBILE = "user/change_mobile";
    /** 当前登录用户的信息 */
    public static final String USER_INFO = "user/info";

    // 服务
    public static final String SERVICE_LIST = "service/list";
    public static final String SERVICE_DETAIL = "service/detail";

    // 积分、订单、反馈与我的

    // 新闻、评论、专题、视频与搜索
    /** 栏目新闻列表：type 栏目id, tag, loadnum, tpp；返回 list 与页面id pageid */
    public static final String NEWS_LIST = "news/list";
    /** 新闻详情：id */
    public static final String NEWS_DETAIL = "news/detail";
    /** 评论列表：id, loadnum, tpp */
    public static final String COMMENT_LIST = "news/comments";
    /** 一条评论的回复：id, pid, loadnum, tpp */
    public static final String REPLY_LIST = "news/replies";
    /** 发表评论：id, content */
    public static final String COMMENT_PUBLISH = "news/comment";
    /** 回复评论：id, pid, content */
    public static final String REPLY_PUBLISH = "news/reply";
    /** 删除自己的评论或回复：id, pid */
    public static final String COMMENT_DELETE = "news/comment_delete";
    /** 点赞/取消点赞：id */
    public static final String NEWS_LIKE = "news/like";
    /** 收藏/取消收藏：id */
    public static final String NEWS_COLLECT = "news/collect";
    /** 举报：id, content, s */
    public static final String NEWS_REPORT = "news/report";
    /** 转发（分享成功）：id */
    public static final String NEWS_SHARE = "news/share";
    /** 阅读数加一：id */
    public static final String NEWS_READ = "news/read";
    /** 行为积分：id, type（5阅读 6点赞 7评论 8分享） */
    public static final String NEWS_BEHAVIOR = "news/behavior";
    /** 专题：zid */
    public static final String TOPIC_DETAIL = "news/topic";
    /** 专题新闻列表：zid, tag, loadnum, tpp */
    public static final String TOPIC_NEWS = "news/topic_list";
    /** 专题分享：zid */
    public static final String TOPIC_SHARE = "news/topic_share";
    /** 搜索新闻：keyword, loadnum, tpp */
    public static final String NEWS_SEARCH = "news/search";
    /** 热门搜索词 */
    public static final String HOT_WORDS = "news/hot_words";
    /** 栏目视频列表：type, loadnum, tpp */
    public static final String VIDEO_LIST = "video/list";
    /** 号（记者）主页：id, style（all/default/video）, loadnum, tpp */
    public static final String NCH_HOME = "nch/home";
    /** 关注/取消关注号：id, type=1 */
    public static final String NCH_SUBSCRIBE = "nch/subscribe";

    // 快讯、标签与城市

    // 号、圈子与我的列表

    // 启动、首页、商城与签到

    // 号搜索
}
