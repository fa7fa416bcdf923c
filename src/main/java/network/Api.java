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
    /** 积分明细：type（1 获得，2 消耗）, loadnum, tpp */
    public static final String INTEGRAL_LIST = "integral/list";
    /** 我的兑换订单：loadnum, tpp，可选 status（1 待核销，2 已核销） */
    public static final String ORDER_LIST = "order/list";
    /** 评价订单：order_id, content，可选 pics（图片 data URI 的 JSON 数组） */
    public static final String ORDER_COMMENT = "order/comment";
    /** 完成积分任务：id, type */
    public static final String COMPLETE_TASK = "task/complete";
    /** 意见反馈的类型 */
    public static final String FEEDBACK_TYPES = "feedback/types";
    /** 提交意见反馈（multipart）：type, title, realname, mobile, content, 图片文件 */
    public static final String FEEDBACK_SEND = "feedback/send";
    /** 最新版本 */
    public static final String CHECK_UPDATE = "app/version";
    /** 新用户填写邀请码：invitation_code */
    public static final String SUBMIT_INVITATION = "user/invitation";
    /** 消息详情：msgid */
    public static final String MESSAGE_DETAILS = "message/details";
    /** 修改资料：birthday、sex、realname、company 之一 */
    public static final String UPDATE_USER_INFO = "user/update";
    /** 用绑定的微信资料更新头像、昵称、地区 */
    public static final String SYNC_WECHAT = "user/sync_wechat";
    /** 注销账户 */
    public static final String LOG_OFF = "user/log_off";

    // 新闻、评论、专题、视频与搜索
    /** 栏目新闻列表：type 栏目id, tag, loadnum, tpp；或 ids（逗号分隔的新闻id，按此顺序，浏览历史用）；返回 list 与页面id pageid */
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
    /** 联播栏目的标签页签：第一个“全部”，其后为各标签 */
    public static final String BROADCAST_MENUS = "broadcast/menus";
    /** 标签聚合：tag, is_lianbo（1 联播 2 文章）, loadnum, tpp；返回标签信息（id, pic, pv, subscribe）与一页新闻 list */
    public static final String TAG_LIST = "tag/list";
    /** 城市页：海报 thumbnail_url 与城市 list */
    public static final String CITY_LIST = "city/list";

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
    /** 一类洪观号（1 县区 2 委办局 3 重要机构）：type, loadnum, tpp */
    public static final String NCH_LIST = "nch/list";
    /** 我的关注：type（1 洪观号 2 联播专题 3 记者）, loadnum, tpp；关注/取消用 NCH_SUBSCRIBE（专题带 type=2） */
    public static final String MY_SUBSCRIBE_LIST = "nch/subscribed";
    /** 我的收藏：loadnum, tpp */
    public static final String COLLECT_LIST = "collect/list";
    /** 取消收藏：cids（逗号分隔的新闻 id） */
    public static final String COLLECT_DELETE = "collect/delete";
    /** 我点赞的新闻：loadnum, tpp */
    public static final String LIKE_LIST = "like/list";
    /** 我发表的评论：loadnum, tpp */
    public static final String MY_COMMENTS = "mine/comments";
    /** 我的回复（我回复别人的评论）：loadnum, tpp */
    public static final String MY_REPLIES = "mine/replies";
    /** 删除自己的评论或回复：ids（逗号分隔） */
    public static final String MY_COMMENT_DELETE = "mine/comment_delete";
    /** 我的消息，按发消息的号分组：loadnum, tpp, android_version */
    public static final String MESSAGE_LIST = "message/list";
    /** 删除消息分组：msgids（逗号分隔） */
    public static final String MESSAGE_DELETE = "message/delete";

    // 启动、首页、商城与签到
    /** 启动页（广告）：图片、跳转链接、关联文章与显示秒数 */
    public static final String WELCOME = "app/welcome";
    /** 全部栏目：固定、市区、区县与是否显示为首页标签 */
    public static final String COLUMN_LIST = "column/list";
    /** 首页顶栏状态：直播地址 url、任务角标 showtask、新消息 hasnews */
    public static final String LIVE_STATE = "app/live";
    /** 每日启动积分：type=3，每天一次 */
    public static final String DAILY_INTEGRAL = "integral/daily";
    /** 签到日历（本周）、连续签到天数、积分与任务 */
    public static final String SIGN_CALENDAR = "sign/calendar";
    /** 签到，每天一次 */
    public static final String SIGN_IN = "sign/sign";
    /** 积分商城的商品：loadnum, tpp */
    public static final String GOODS_LIST = "goods/list";
    /** 商品详情：id */
    public static final String GOODS_DETAIL = "goods/detail";
    /** 兑换商品：id, smsseccode（发到绑定手机的验证码）；扣积分并生成订单 */
    public static final String GOODS_EXCHANGE = "goods/exchange";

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
