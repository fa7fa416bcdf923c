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

    // 快讯、标签与城市

    // 号、圈子与我的列表
    /** 圈子动态列表：tpp, loadnum, 可选 author_id（同时返回作者主页信息）、type（1 图文 2 视频）、is_follower=1（只看关注的人） */
    public static final String CIRCLE_LIST = "circle/list";
    /** 动态详情与评论：id */
    public static final String CIRCLE_DETAIL = "circle/detail";
    /** 点赞/取消点赞：id */
    public static final String CIRCLE_LIKE = "circle/like";
    /** 删除自己的动态：id */
    public static final String CIRCLE_DELETE = "circle/delete";
    /** 关注/取消关注作者：id */
    public static final String CIRCLE_FOLLOW = "circle/follow";
    /** 我关注的人：tpp, loadnum */
    public static final String CIRCLE_FOLLOWEES = "circle/followees";
    /** 评论动态：id, content */
    public static final String CIRCLE_COMMENT = "circle/comment";
    /** 回复评论：id, parentid, content */
    public static final String CIRCLE_REPLY = "circle/reply";
    /** 删除自己的评论：id */
    public static final String CIRCLE_COMMENT_DELETE = "circle/comment_delete";
    /** 上传一个文件（multipart，字段 file），返回地址 */
    public static final String CIRCLE_UPLOAD = "circle/upload";
    /** 发布动态：type（1 图文 2 视频）, content, url（逗号分隔；视频为 "视频,封面"） */
    public static final String CIRCLE_PUBLISH = "circle/publish";

    // 启动、首页、商城与签到

    // 号搜索
    /** 按关键字搜索号（分页 loadnum, tpp）：key；sug=1 时只搜名称（输入时的即时搜索） */
    public static final String DFH_SEARCH = "dfh/search";
    /** 推荐号 */
    public static final String DFH_RECOMMEND = "dfh/recommend";
    /** 热门号（订阅数从高到低） */
    public static final String DFH_HOT = "dfh/hot";
    /** 订阅（isdy=1）或取消订阅（isdy=0）号：id, isdy；需登录 */
    public static final String DFH_SUBSCRIBE = "dfh/subscribe";
}
