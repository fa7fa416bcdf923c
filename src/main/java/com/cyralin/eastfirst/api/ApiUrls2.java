/*
 * Holds the server endpoint addresses as static String fields. Most fields are built once, when
 * the class is first initialized, by joining the https prefix in scheme, a host value read from
 * AppConfig and a fixed path. Later changes to scheme or to an AppConfig host therefore reach no
 * field that is already built; the non-final fields can be reassigned by other code, but the final
 * ones cannot. A few entries use a literal http prefix, a full literal address, or a raw AppConfig
 * value, and so do not use scheme at all. Some values are templates: callers fill %s placeholders,
 * or append a query string after a trailing ? or a path segment after a trailing /.
 */
package com.cyralin.eastfirst.api;

import com.cyralin.common.CommonBase;

/**
 * 联网接口地址
 */
public class ApiUrls2 extends CommonBase {

    /**
     * Shared https prefix for the concatenated fields below. It must stay declared above them,
     * because Java runs static initializers in textual order and rejects a forward reference by
     * simple name in an initializer. Since it is not final, no field built from it is a
     * compile-time constant. Callers therefore read those values from this class at run time
     * instead of having them inlined. Reassigning it after initialization changes no URL that has
     * already been built.
     */
    private static String scheme = "https://";
    /**
     * Holds the key name notify_url rather than an address. It is public and non-final, so any
     * code may replace it.
     */
    public static String notifyUrlKey = "notify_url";
    /**
     * The three flags below start false. They are public and non-final, so any code may set them,
     * and every reader sees the same shared value. No URL in this class depends on them.
     */
    public static boolean enabledFlag = false;
    public static boolean activeFlag = false;
    public static boolean modeFlag = false;

    public static String pjsonUrl = scheme + AppConfig.ttv1DfShurufa + "/pjson";
    // 列表接口
    public static String newsPoolUrl = scheme + AppConfig.newsListUrl + "/newspool";
    /**
     * Uses the same AppConfig.newsListUrl host as newsPoolUrl, so both list endpoints follow that
     * value as it stood when this class was initialized.
     */
    public static String offlineUrl = scheme + AppConfig.newsListUrl + "/offline";
    // 频道接口
    public static String columnsUrl = scheme + AppConfig.columnUrl + "/columns02";
    // 获取秘钥接口
    public static String getKeyUrl = scheme + AppConfig.secretUrl + "/getkey/key";
    /**
     * Built from the same scheme, host and path as getKeyUrl, so the two strings start equal. They
     * are separate non-final fields, so reassigning one leaves the other unchanged.
     */
    public static String getKeyHttpUrl = scheme + AppConfig.secretUrl + "/getkey/key";
    // 实时排行榜接口
    public static String rankRealtimeUrl = scheme + AppConfig.ttv1DfShurufa + "/newsranklist/realtime";
    // 7天排行榜接口
    public static String rankSevenDaysUrl = scheme + AppConfig.ttv1DfShurufa + "/newsranklist/sevendays";
    // 30天排行榜接口
    public static String rankThirtyDaysUrl = scheme + AppConfig.ttv1DfShurufa + "/newsranklist/thirtydays";
    // push状态接口
    public static String jpushStatusUrl = scheme + AppConfig.ttv1DfShurufa1 + "/jpush/status";
    /**
     * Sub-path of pjsonUrl on the same host. It is a separate string, so reassigning pjsonUrl does
     * not update it.
     */
    public static String pjsonTopUrl = scheme + AppConfig.ttv1DfShurufa + "/pjson/top";
    // 相似分词接口
    public static String similarWordsUrl = scheme + AppConfig.ttv1DfShurufa1 + "/fenci/similar";
    /**
     * The android platform is fixed in the path itself, here and in secondAdUrl, rather than sent
     * as a parameter.
     */
    public static String startAdUrl = scheme + AppConfig.ttkpDfShurufa + "/startttgg/android";
    public static String secondAdUrl = scheme + AppConfig.ttkpDfShurufa + "/secondttgg/android";
    // 用户反馈接口
    public static String feedbackUrl = scheme + AppConfig.ttkpDfShurufa + "/feedback/suggest";
    public static String regActiveUrl = scheme + AppConfig.ttkpDfShurufa + "/sendmsg/reg_active";
    // 榜单接口
    public static String topListUrl = scheme + AppConfig.ttkpDfShurufa + "/toplistv2";
    public static String topListSelfUrl = scheme + AppConfig.ttkpDfShurufa + "/toplistv2/self";
    /**
     * Already carries a query string. Any further parameters must be appended with & rather than
     * ?.
     */
    public static String sendMsgConfigUrl = scheme + AppConfig.ttkpDfShurufa + "/sendmsg/config?plantform=android";
    // 邀请码接口
    public static String typeInvitationCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/invitation/type_invitation_code";
    /**
     * Same host and /invitation prefix as typeInvitationCodeUrl; only the last path segment
     * differs.
     */
    public static String canTypeInvitationCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/invitation/can_type_code";
    // 任务完成接口
    public static String readNewsTaskUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/read_news";
    public static String readPushNewsTaskUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/read_push_news";
    /**
     * Uses the /taskfinish prefix, unlike the /taskfinishnew entries around it. The two groups
     * cannot be rebuilt from one shared prefix string.
     */
    public static String readAdvTaskUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinish/read_adv";
    public static String firstFeedbackTaskUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinish/first_feedback";
    public static String bindWeixinTaskUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/bind_weixin";
    // 签到接口
    public static String signUrl = scheme + AppConfig.ttkpDfShurufa + "/sign";


    // 天气页面地址
    public static String weatherUrl = "https://weather.portal.example/news/%s.html";
    // 在线统计接口
    public static String onlineStatUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/online";
    // 安装统计接口
    public static String installStatUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/install";
    /**
     * Differs from installStatUrl only by the 02 suffix on the last segment. Both use
     * AppConfig.tttjDfShurufa.
     */
    public static String install02StatUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/install02";
    // 点击统计接口
    public static String clickStatUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/click";
    // 分享上报
    public static String shareStatUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/share";
    // mipush统计
    public static String miPushStatUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/mipush";
    // 搜索接口
    public static String appSearchUrl = scheme + AppConfig.minisearchDfShurufa2 + "/search_all/appsearch";
    // 热词接口
    public static String hotWordsAppUrl = scheme + AppConfig.newsHotWords + "/hotwordsapp/hot";
    /**
     * Carries a fixed type=now query, so extra parameters need &. It uses the minisearchDfShurufa2
     * host, not the newsHotWords host behind hotWordsAppUrl.
     */
    public static String hotWordsNowUrl = scheme + AppConfig.minisearchDfShurufa2 + "/hotwords/hot?type=now";
    // 更新接口
    public static String updateInfoUrl = scheme + AppConfig.configDfShurufa + "/android/updateinfov2.dat";
    /**
     * Same host as updateInfoUrl. That field points at a .dat resource path, while this one uses
     * an API path.
     */
    public static String softwareUpdateUrl = scheme + AppConfig.configDfShurufa + "/software/update";
    // 使用时长上报接口
    public static String useTimeUrl = scheme + AppConfig.useTimeHost + "/android/tongji/usetime.dat";
    // 在线上报接口
    public static String appOnlineUrl = scheme + AppConfig.ttotDfShurufa + "/apponline/online";
    // 收藏接口
    public static String singleImportUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/singleimport";
    /**
     * The collection entries all use AppConfig.favoriteDfToutiao. collectionNewsUrl sits under
     * /collection/getnews, outside the /newcol group that the others share.
     */
    public static String batchImportUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/batchimport";
    public static String delCollectionUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/delcol";
    public static String collectionNewsUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/getnews";
    public static String userCollectionNewsUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/getusernews";
    // 签到信息接口
    public static String signInfoUrl = scheme + AppConfig.ttkpDfShurufa + "/sign/get_sign_info";
    // 消息列表接口
    public static String messageListUrl = scheme + AppConfig.ttkpDfShurufa + "/messagelist/blend_with_directional";
    // 首次登录红包接口
    public static String firstLoginHongbaoUrl = scheme + AppConfig.ttkpDfShurufa + "/hongbao/first_login";
    public static String rssUrl = scheme + AppConfig.ttkpDfShurufa + "/news/rssv2";
    /**
     * No scheme is prepended. The field is the raw AppConfig value, so whatever prefix that value
     * carries is used as it is.
     */
    public static String downloadUrl = AppConfig.downDfToutiao;
    public static String orderStatUrl = scheme + AppConfig.statisticsKpDfToutiao + "/api/statistics/order.php";
    /**
     * Starts identical to orderStatUrl: same scheme, host and .php path. Each is a separate
     * non-final field, so either can be redirected on its own.
     */
    public static String secondOrderStatUrl = scheme + AppConfig.statisticsKpDfToutiao + "/api/statistics/order.php";
    // 配置信息
    public static String globalConfigUrl = scheme + AppConfig.ttkpDfShurufa + "/global/config";
    // 信号配置
    public static String signalConfigUrl = "https://config.newsapp.example/signal/config";
    //banner
    public static String bannerUrl =  "https://config.newsapp.example/banner/get-banner";
    //banner
    public static String bannerLogUrl =  "https://config.newsapp.example/banner/log?";
    //轮询配置
    public static String pollingConfigUrl = scheme + AppConfig.configDfShurufa + "/polling/config";
    /**
     * Ends with ?, as bannerLogUrl above does, so callers append the query string directly. Adding
     * a=1 gives .../activityone?a=1.
     */
    public static String activityOneUrl = scheme + AppConfig.ttkpDfShurufa + "/activityone?";
    //置顶新闻接口
    public static String supTopNewsUrl = scheme + AppConfig.newsSupInfo + "/suptopnews/getnews";
    // 赞接口
    public final static String ZAN_URL = scheme + AppConfig.zanDfToutiao + "/pjson/zan";
    // 踩接口
    public final static String CAI_URL = scheme + AppConfig.zanDfToutiao + "/pjson/cai";
    /**
     * Final but not a compile-time constant, because scheme is not final. The value is fixed when
     * the class is initialized and, unlike the lowercase fields, cannot be reassigned afterwards.
     */
    public final static String CHECK_NEWS_URL = scheme + AppConfig.refreshNewsUrl + "/morenews/checknews";
    // 上报接口
    public final static String WAP_DATA_URL = scheme + AppConfig.detailUplogUrl + "/getwapdata/data";
    // 在线人数接口
    public final static String ONLINE_URL = scheme + AppConfig.onlineUplogUrl + "/online/online";
    // 获取css接口
    public final static String ALL_CSS_URL = scheme + AppConfig.detailStyleUrl + "/app/allcss";
    // 回复评论
    public final static String COMMENT_REPLY_URL = scheme + AppConfig.aboutCommentUrl + "/comment/api/v5/comment/reply";
    /**
     * Template with one %s placeholder. String.format(COMMENT_REPLY_LIST_URL, "42") yields
     * .../comment/api/v4/42/commentreply. Used unformatted, it contains a literal %s, and
     * USER_REVIEWS_URL below works the same way.
     */
    public final static String COMMENT_REPLY_LIST_URL = scheme + AppConfig.aboutCommentUrl + "/comment/api/v4/%s/commentreply";
    // 发布评论
    public final static String COMMENT_URL = scheme + AppConfig.aboutCommentUrl + "/comment/api/v4/comment";
    /**
     * The comment endpoints mix API versions in their paths (v4, v5, v5.1), so no single version
     * prefix covers them all.
     */
    public final static String COMMENT_TO_URL = scheme + AppConfig.aboutCommentUrl + "/comment/api/v5.1/comment/to";
    // 点赞接口
    public final static String DING_TO_URL = scheme + AppConfig.aboutCommentUrl + "/comment/api/v5/ding/to";
    // 举报
    public final static String REPORT_URL = scheme + AppConfig.aboutCommentUrl + "/comment/api/v4/report";
    // 自己的评论
    public final static String USER_REVIEWS_URL = scheme + AppConfig.aboutCommentUrl + "/comment/api/v4/%s/userreviews";
    //机型过滤接口
    public final static String MACHINE_FILTER_URL = scheme + AppConfig.ttkpDfShurufa + "/specialapi/android_machine_filter";
    // 佣金接口
    public final static String COMMISSION_URL = scheme + AppConfig.ttkpDfShurufa + "/commission";
    /**
     * Ends with /page/, so the page value is appended as a path segment. Page 3 gives
     * .../commission/detail_with_page/page/3.
     */
    public final static String COMMISSION_DETAIL_URL = scheme + AppConfig.ttkpDfShurufa + "/commission/detail_with_page/page/";
    public final static String COMMISSION_TAKE_URL = scheme + AppConfig.ttkpDfShurufa + "/commission/take";
    public final static String COMMISSION_TAKE_PRESENT_URL = scheme + AppConfig.ttkpDfShurufa + "/commission/take_present";
    /**
     * The three video endpoints share AppConfig.videoChannelUrl. Their gzip counterparts further
     * down use the same host with gzip added to the last segment.
     */
    public final static String VIDEO_COLUMNS_URL = scheme + AppConfig.videoChannelUrl + "/app_video/columns";
    public final static String GET_VIDEOS_URL = scheme + AppConfig.videoChannelUrl + "/app_video/getvideos";
    public final static String MORE_VIDEOS_URL = scheme + AppConfig.videoChannelUrl + "/app_video/morevideos";
    public final static String S_WINDOW_URL = scheme + AppConfig.ttkpDfShurufa + "/activityv2/s_window";
    public final static String S_WINDOW_LOG_URL = scheme + AppConfig.ttkpDfShurufa + "/activityv2/s_window_log";
    /**
     * Task-completion paths under /taskfinishnew continue here. PINGLUN_BE_TASK_URL and
     * SHOW_INCOME_S_URL further down extend the same group.
     */
    public final static String PINGLUN_TASK_URL = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/pinglun";
    public final static String SHOW_INCOME_URL = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/show_income";
    public final static String FIRST_ACCURATE_ORDER_URL = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/first_accurate_order";
    // 广告接口
    public static final String APP_AD_URL = scheme + AppConfig.nativeAdvUrl + "/admethod/appad";
    /**
     * Non-final, unlike the DSP show and click entries beside it. Only the open-log address can be
     * reassigned at run time; the other two stay fixed after initialization.
     */
    public static String dspAppOpenUrl = scheme + AppConfig.dspAdUploadUrl + "/dspdatalog/appopen";
    public static final String DSP_APP_SHOW_URL = scheme + AppConfig.dspAdUploadUrl + "/dspdatalog/appshow";
    public static final String DSP_APP_CLICK_URL = scheme + AppConfig.dspAdUploadUrl + "/dspdatalog/appclick";
    public static final String USER_STATUS_URL = scheme + AppConfig.ttkpDfShurufa + "/user/status";
    public final static String WEEK_PRESENT_URL = scheme + AppConfig.ttkpDfShurufa + "/weekpresent";
    public final static String WEEK_PRESENT_TAKE_URL = scheme + AppConfig.ttkpDfShurufa + "/weekpresent/take";
    // 视频活动上报接口
    public final static String VIDEO_ACT_URL = scheme + AppConfig.videoActHost + "/getwapdata/videoact";
    public final static String OLYMPIC_URL = scheme + AppConfig.ttkpDfShurufa + "/olympic";
    // 关闭新闻上报接口
    public static final String CLOSE_NEWS_URL = scheme + AppConfig.closeNews + "/newsoperate/close";
    // 红包引导接口
    public static final String RED_PACKET_GUIDE_URL = scheme + AppConfig.duiduikanUrl + "/duobao/redPacketGuide";
    // 直播接口
    public final static String LIVE_CREATE_ROOM_URL = scheme + AppConfig.liveShowUrl + "/liveshow/createRoom";
    /**
     * All live-room endpoints from here to LIVE_ROOM_INFO_URL share AppConfig.liveShowUrl.
     * Pointing them at another host means changing that one value before this class is
     * initialized.
     */
    public final static String LIVE_FINISH_ROOM_URL = scheme + AppConfig.liveShowUrl + "/liveshow/finishRoom";
    public final static String LIVE_USER_AUTHORITY_URL = scheme + AppConfig.liveShowUrl + "/liveshow/getuserauthority";
    public final static String LIVE_UPLOAD_PORTRAIT_URL = scheme + AppConfig.liveShowUrl + "/liveshow/uploadportrait";
    public final static String LIVE_REGIST_URL = scheme + AppConfig.liveShowUrl + "/liveshow/registlive";
    public final static String LIVE_HISTORY_URL = scheme + AppConfig.liveShowUrl + "/liveshow/history";
    public final static String LIVE_FOLLOW_LIST_URL = scheme + AppConfig.liveShowUrl + "/liveshow/followlist";
    public final static String LIVE_FANS_LIST_URL = scheme + AppConfig.liveShowUrl + "/liveshow/fanslist";
    public final static String LIVE_FOLLOW_OR_CANCEL_URL = scheme + AppConfig.liveShowUrl + "/liveshow/followOrcancel";
    public final static String LIVE_USER_INFO_URL = scheme + AppConfig.liveShowUrl + "/liveshow/getliveuserinfo";
    public final static String LIVE_OTHER_USER_INFO_URL = scheme + AppConfig.liveShowUrl + "/liveshow/getotheruserinfo";
    public final static String LIVE_AUDIENCE_INFO_URL = scheme + AppConfig.liveShowUrl + "/liveshow/getaudienceinfo";
    public final static String LIVE_DEL_VISITOR_HISTORY_URL = scheme + AppConfig.liveShowUrl + "/liveshow/delvisiterhis";
    public final static String LIVE_VISITOR_NUM_URL = scheme + AppConfig.liveShowUrl + "/liveshow/visiternum";
    public final static String LIVE_ROOMS_URL = scheme + AppConfig.liveShowUrl + "/liveshow/liveRooms";
    public final static String LIVE_ENTER_URL = scheme + AppConfig.liveShowUrl + "/liveshow/enter";
    public final static String LIVE_OUT_ROOM_URL = scheme + AppConfig.liveShowUrl + "/liveshow/outroom";
    public final static String LIVE_CLICK_LIKE_URL = scheme + AppConfig.liveShowUrl + "/liveshow/clicklike";
    /**
     * Same path as liveRoomInfoUrl further down. That field uses AppConfig.liveRoomHost with no
     * scheme prefix, so the two can resolve to different addresses.
     */
    public final static String LIVE_ROOM_INFO_URL = scheme + AppConfig.liveShowUrl + "/liveshow/roomInfoByRoomkey";
    // 不喜欢原因接口
    public final static String SUB_REASON_URL = scheme + AppConfig.dislikeReasonHost + "/newsoperate/subreason";
    /**
     * Shares AppConfig.dislikeReasonHost and the /newsoperate prefix with SUB_REASON_URL.
     */
    public static final String GET_REASON_URL = scheme + AppConfig.dislikeReasonHost + "/newsoperate/getreason";
    // 通讯录接口
    public final static String CONTACTS_GUID_URL = scheme + AppConfig.ttkpDfShurufa+ "/contacts/s_guid";
    public final static String  CONTACTS_URL = scheme + AppConfig.ttkpDfShurufa + "/contacts";
    /**
     * Unlike the other contacts entries, this one is built on AppConfig.dingweiUrl rather than
     * ttkpDfShurufa.
     */
    public final static String DFH_CONTACTS_URL = scheme + AppConfig.dingweiUrl + "/dfh_dingyue/dftttxl";
    // 直播状态接口
    public final static String LIVE_COUNT_STATE_URL = scheme + AppConfig.liveShowUrl + "/liveshow/countstate";
    // 音频上传接口
    public final static String AUDIO_UPLOAD_URL = scheme + AppConfig.audioUploadHost + "/audio/uploadservlet";
    // 提交问题详情
    public final static String SUB_QUESTION_URL = scheme + AppConfig.questionSubmitHost + "/newsoperate/subquestion";
    // 获取问题详情
    public final static String GET_ANSWER_URL = scheme + AppConfig.answerHost + "/newsoperate/getanswer";
    //获取问题详情(新)
    public final static String GET_ANSWER_NEW_URL = scheme + AppConfig.answerNewHost + "/newsoperate/getanswernew";

    //点赞评论列表
    public final static String PINGLUN_LIST_URL = scheme + AppConfig.ttkpDfShurufa + "/interactive/get_pinglun_list_by_pg";
    public final static String ZAN_LIST_URL = scheme + AppConfig.ttkpDfShurufa + "/interactive/get_zan_list_by_pg";

    //推送上报数据
    public final static String PUSH_LOG_URL = scheme + AppConfig.pushLogHost + "/report/pushlog";
    public final static String NEED_USER_LOG_URL = scheme + AppConfig.configDfShurufa + "/needuserlog/index";
    public final static String CPUSO_PATCHED_URL = scheme + AppConfig.configDfShurufa + "/cpuso/patched";
    //QID分组接口
    public static String qidGroupUrl = scheme + AppConfig.qidConfigHost + "/qid/qidgroup";
    /**
     * Non-final like most statistics entries on tttjDfShurufa, so it can be reassigned. The final
     * HX_FRIEND_STAT_URL on the same host cannot.
     */
    public static String allPushStatUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/allpush";

    //登录
    public final static String SEND_MESSAGE_URL = scheme + AppConfig.configDfShurufa + "/globaluc/sendmessage";
    public final static String LOGIN_WITH_MESSAGE_URL = scheme + AppConfig.configDfShurufa + "/globaluc/loginwithmessage";
    public final static String LOGIN_WITH_TOKEN_URL = scheme + AppConfig.configDfShurufa + "/globaluc/loginwithtoken";
    //修改密码
    public final static String CHANGE_PWD_URL = scheme + AppConfig.configDfShurufa + "/changepwd/update";
    public final static String CHANGE_PWD_SMS_URL = scheme + AppConfig.configDfShurufa + "/changepwd/getsms";
    /**
     * The two gyuans entries share AppConfig.gyuansHost. appErrorUrl below uses its own
     * appErrorHost.
     */
    public static String gyuansReadNewsUrl = scheme + AppConfig.gyuansHost + "/gyuans/readnews";
    public static String gyuansReportUrl = scheme + AppConfig.gyuansHost + "/gyuans/report";
    public static String appErrorUrl = scheme + AppConfig.appErrorHost + "/apperror/porte";
    // 评论通知已读
    public final static String CLEAN_PINGLUN_NOTIFICATION_URL = scheme + AppConfig.configDfShurufa + "/cleannotifaction/pinglun";
    // 赞通知已读
    public final static String CLEAN_ZAN_NOTIFICATION_URL = scheme + AppConfig.configDfShurufa + "/cleannotifaction/zan";
    // 点赞评论通知数量
    public final static String INTERACTIVE_NUMS_URL = scheme + AppConfig.configDfShurufa + "/interactive/nums";
    // 用户订阅达人接口
    public final static String DFH_USER_ALL_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/useralldfh";

    //图集列表接口
    public static String picNewsPoolUrl = scheme + AppConfig.imagesNewsUrl + "/app_pic/picnewspool";
    //图集频道
    public static String picColumnsUrl = scheme + AppConfig.imagesNewsUrl + "/app_pic/columns";

    //  达人相关接口
    // 订阅页
    public final static String DFH_SUBSCRIBE_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/dydfh";
    // 置顶页
    public final static String DFH_TOP_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/zddfh";
    // 推荐页
    public final static String DFH_RECOMMEND_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/tjdfh";
    // 同步达人
    public final static String DFH_SYNC_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/syncdfh";
    // 达人新闻列表
    public final static String DFH_NEWS_URL = scheme + AppConfig.dfhUrl + "/dfh_news/getnews";
    //  达人类型
    public final static String DFH_TYPES_URL = scheme + AppConfig.dfhUrl + "/dfh_news/types";
    //根据达人id查询单个达人信息
    public final static String DFH_USER_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/getdfhuser";
    //获取达人分类列表
    public final static String DFH_ALL_TYPE_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/alldfhtype";
    //根据分类获取所有达人
    public final static String DFH_GET_ALL_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/getalldfh";

    //达人搜索列表接口
    public final static String DFH_SEARCH_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/searchdfh";

    //直播余额查询
    public static String queryBalanceUrl = scheme + AppConfig.zhiboHost + "/zhibo/queryBalanceApi";
    /**
     * Ends with /, so callers append a trailing path segment. For a segment abc, the result is
     * .../zhibo/spendApi/abc.
     */
    public static final String SPEND_URL = scheme + AppConfig.zhiboHost + "/zhibo/spendApi/";
    /**
     * Same layout as SPEND_URL, including the trailing slash, under the spendApiNew path.
     */
    public static final String SPEND_NEW_URL = scheme + AppConfig.zhiboHost + "/zhibo/spendApiNew/";

    public static final String HTTP_BASE_URL = "http://" + AppConfig.httpBaseHost;
    public static final String TEMP_BD_URL = scheme + AppConfig.ttkpDfShurufa + "/tempbd/index";
    // 图集子页面接口
    public static final String PIC_MORE_URL = scheme + AppConfig.imagesNewsUrl + "/app_pic/picmore";

    // 兴趣标签接口
    public final static String INTEREST_TAGS_URL = scheme + AppConfig.configDfShurufa + "/interest/tags";
    // 地理位置接口
    public static final String POSITION_URL = scheme + AppConfig.positionHost + "/toutiao_position/get";

    /**
     * Another /taskfinishnew entry; its last segment is PINGLUN_TASK_URL's with _be appended.
     */
    public final static String PINGLUN_BE_TASK_URL = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/pinglun_be";

    // 下载按钮点击上报接口
    public final static String APP_DOWN_BUTTON_CLICK_URL = scheme + AppConfig.configDfShurufa + "/stat/app_down_button_click";
    // 全部频道接口
    public final static String COLUMNS_ALL_URL = scheme + AppConfig.ttv1DfShurufa1 + "/app/columnsall";

    // 信息流广告接口
    public final static String AADVS_URL = scheme + AppConfig.nativeAdvUrl + "/admethod/aadvs";
    public final static String COLUMN_DOWN_URL = scheme + AppConfig.columnDownHost + "/app/columndown";

    /**
     * Shares AppConfig.nativeAdvUrl and the /admethod prefix with APP_AD_URL, AADVS_URL and
     * VIDEO_PLAY_AD_URL.
     */
    public final static String AD_DETAIL_URL = scheme + AppConfig.nativeAdvUrl + "/admethod/detail";
    public final static String UPUSH_SPH_URL = scheme + AppConfig.upushHost + "/upushh/sph";
    // 搜索建议接口
    public final static String SUG_URL = scheme + AppConfig.sugHost + "/sug";
    // 搜索接口
    public static String searchAllUrl = scheme + AppConfig.minisearchDfShurufa2 + "/search_all/appsearch";
    // 激活接口
    public static String searchDataActiveUrl = scheme + AppConfig.searchDataHost + "/dftt360searchdata/active";
    // 在线接口
    public static String searchDataOnlineUrl = scheme + AppConfig.searchDataHost + "/dftt360searchdata/online";

    /**
     * Uses a plain http prefix, not scheme. MWEB_SEARCH_URL on the next line shares the same host
     * and prefix.
     */
    public final static String RELATED_SEARCH_URL = "http://" + AppConfig.relatedSearchHost + "/related";
    public final static String MWEB_SEARCH_URL = "http://" + AppConfig.relatedSearchHost + "/mwebsearch";
    /**
     * Built on AppConfig.minisearchDfShurufa, not the minisearchDfShurufa2 host behind
     * appSearchUrl and searchAllUrl. The two searches can therefore reach different hosts.
     * searchAllUrl and appSearchUrl start as equal strings.
     */
    public static String appSearchVideoUrl = scheme + AppConfig.minisearchDfShurufa + "/search_all/appsearchvideo";

    //打赏
    public static String rewardUrl = scheme + AppConfig.zhiboHost + "/reward/rewardapi";
    // 打赏新闻榜单接口
    public static String newsRewardsUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/newsrewards";
    // 打赏详情界面接口
    public static String rewardDetailUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/rewdetail";
    // 打赏动态接口
    public static String rewardDynamicUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/rewdynamic";
    // 支付宝状态查询接口
    public static String checkAlipayStatusUrl = scheme + AppConfig.zhiboHost +  "/reward/checkAlipayStatus";
    // 视频播放广告
    public final static String VIDEO_PLAY_AD_URL  =  scheme + AppConfig.nativeAdvUrl + "/admethod/appvideoplayad";
    // 登录来源统计
    public static String loginFromUrl = scheme + AppConfig.tttjDfShurufa + "/appstatistics/loginfrom";

    //唤醒日志
    public static String appWakeupUrl = scheme + AppConfig.appLoggingHost + "/app_logging/appwakeup";
    // 联盟接口
    public final static String UNION_API_URL = scheme + AppConfig.unionHost + "/union/api";
    public final static String UNION_OVERTIME_URL = scheme + AppConfig.unionHost + "/union/overtime";

    //直播间信息接口
    public static String liveRoomInfoUrl = AppConfig.liveRoomHost + "/liveshow/roomInfoByRoomkey";

    /**
     * Absolute literal with its own host, not built from scheme or from any AppConfig value. It
     * ends with /, ready for a trailing segment.
     */
    public static String gdtConvUrl = "https://t.gdt.qq.com/conv/app/";
    public final static  String  DFH_CNXH_URL = scheme + AppConfig.dfhUrl + "/dfh_dingyue/cnxhdfh";

    //同步好友接口
    public final static String SYNC_FRIENDS_URL = scheme + AppConfig.friendsHost + "/dfh_dingyue/tongbuhy";

    /**
     * The friends endpoints here use AppConfig.friendsHost. getTxlHx02Url further down is a second
     * form of this path on the same host.
     */
    public final static String GET_TXL_HX_URL = scheme + AppConfig.friendsHost + "/dfh_dingyue/gettxlhx";

    public final static String HX_FLAG_URL = scheme + AppConfig.friendsHost + "/dfh_dingyue/hxflag";

    public final static String HUANXING_URL = scheme + AppConfig.friendsHost + "/dfh_dingyue/huanxing";

    /**
     * Lives on the statistics host tttjDfShurufa, not on friendsHost like the entries around it.
     */
    public final static String HX_FRIEND_STAT_URL = scheme + AppConfig.tttjDfShurufa + "/appstatistics/hxfriend";

    // 唤醒配置信息接口
    public final static String AWAKEN_CONFIG_URL = scheme + AppConfig.qidConfigHost + "/awaken/config";

    public final static String HX_PUSH_LOG_URL = scheme + AppConfig.huanxingLogHost + "/huanxinghylog/djhxpush";
    // 公告接口
    public static final String ANNOUNCEMENT_URL = scheme + AppConfig.ttkpDfShurufa + "/announcement";

    /**
     * The pocket-money and bonus entries share AppConfig.ucenterHost and the /ucenter prefix.
     */
    public static final String POCKET_MONEY_BALANCE_URL = scheme + AppConfig.ucenterHost + "/ucenter/pocketmoney/getbalance";
    //零钱流水
    public static final String POCKET_MONEY_LOG_URL = scheme + AppConfig.ucenterHost + "/ucenter/pocketmoney/getlog";
    //奖励流水
    public static final String BONUS_LOG_URL = scheme + AppConfig.ucenterHost + "/ucenter/bonus/getlog";

    //唤醒徒弟列表接口
    public final static String WAKEUP_APPRENTICE_LIST_URL = scheme+AppConfig.ttkpDfShurufa+"/Invitenew/wakeup_apprentice_list";
    //我的徒弟接口
    public final static String  MY_APPRENTICE_LIST_URL = scheme+AppConfig.ttkpDfShurufa+"/Invitenew/my_apprentice_list";

    //师傅邀请码接口
    public static String canTypeMasterCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/invitefriends/can_type_code";
    //填写师傅邀请码
    public static String typeMasterCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/invitefriends/type_master_code";
    /**
     * Differs from typeMasterCodeUrl only by the /debug segment inserted before the invitefriends
     * path.
     */
    public static String debugTypeMasterCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/debug/invitefriends/type_master_code";
    //邀请校验
    public static String checkInviteUrl = scheme + AppConfig.ttkpDfShurufa + "/invitefriends/check_invite";
    /**
     * Same last segment as checkInviteUrl, but under /Invitenew, with a capital I, instead of
     * /invitefriends.
     */
    public static String newCheckInviteUrl = scheme + AppConfig.ttkpDfShurufa + "/Invitenew/check_invite";
    //绑定手机任务接口
    public static String bindMobileTaskUrl = scheme+AppConfig.ttkpDfShurufa+"/taskfinishnew/bind_mobile";
    public static String drawHistoryUrl = scheme + AppConfig.drawHistoryHost + "/api/drawhistory.php";
    //本地广告错误上报
    public static String localAdErrorUrl = scheme + AppConfig.adErrorHost + "/adstatistical/localaderror";
    public static String opInfoUrl = scheme + AppConfig.opInfoHost + "/detailopinfo/opinfo";

    // 比赛赛事总接口
    public static String indexMatchUrl = "http://" + AppConfig.sportsHost + "/dfsports_h5/indexmatch";


    // 收益排行
    public final static String MONEY_RANK_URL = scheme + AppConfig.ttkpDfShurufa + "/moneyrank";
    // 默认广告接口
    public static String appDefAdvsUrl = scheme + AppConfig.defaultAdHost + "/union/appdefadvs";
    // 点赞/点踩接口
    public static String praiseUrl = scheme + AppConfig.newsOperateHost + "/NewsOperate/praise_app";
    /**
     * Pairs with praiseUrl on AppConfig.newsOperateHost. Here the /NewsOperate segment is
     * capitalised, while the dislike entries use a lowercase /newsoperate.
     */
    public static String trampleUrl = scheme + AppConfig.newsOperateHost  + "/NewsOperate/trample_app";
    public static String moneyHelperUrl = scheme + AppConfig.ttkpDfShurufa + "/moneyhelper";
    /**
     * The three infoscollection entries share AppConfig.infoCollectionHost and differ only in the
     * last segment.
     */
    public static String infoInstallUrl = scheme + AppConfig.infoCollectionHost + "/infoscollection/install";
    public static String infoStartOverUrl = scheme + AppConfig.infoCollectionHost + "/infoscollection/startover";
    public static String infoPushUrl = scheme + AppConfig.infoCollectionHost + "/infoscollection/push";
    //邀请页面
    public static String myInviteUrl = "http://" + AppConfig.ttkpDfShurufa  + "/portal/ri/myinvite/df.html";
    // 活动分享上报接口
    public static String actShareUrl = scheme+AppConfig.actShareHost+"/appstatistics/actshare";
    // 日志上报接口
    public static String upLogUrl = scheme + AppConfig.appLogHost + "/applog/uplog";
    /**
     * Shares AppConfig.appLogHost and the /applog prefix with upLogUrl.
     */
    public static String appLogOnlineUrl = scheme + AppConfig.appLogHost + "/applog/online";
    //列表接口
    public static String secondNewsPoolUrl = scheme + AppConfig.newsListUrl + "/newspool";
    //收徒分享页面
    public static String apprenticeShareUrl = "http://" + "resources.newsapp.example/portal/tasklist/banner/h5demo/apprentice.html";
    /**
     * apprenticeShareUrl above is a full literal page address with an http prefix and does not
     * depend on any AppConfig host. This entry follows the usual scheme-plus-host pattern.
     */
    public final static String SHARE_WXQ_APPRENTICE_URL =  scheme+AppConfig.ttkpDfShurufa+"/taskfinishnew/share_wxq_apprentice";
    //自动频道接口
    public static String autoColumnsUrl = scheme + AppConfig.autoColumnsHost + "/autocolumns";

    //置顶直播接口
    public static String supTopLiveUrl =  scheme +AppConfig.newsSupInfo+"/suptopnews/getlive";
    // 开启推送权限任务接口
    public final static String OPEN_PUSH_AUTH_URL = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/open_push_auth";
    public final static String SYNC_ADDRESS_BOOK_URL = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/sync_address_book";

    // 新闻点击上报接口
    public static String newsClickUrl = scheme + AppConfig.newsClickHost + "/appstatistics/newsclick";
    /**
     * Shares AppConfig.newsClickHost and the /appstatistics prefix with newsClickUrl.
     */
    public static String intoScreenUrl = scheme + AppConfig.newsClickHost + "/appstatistics/intoscreen";

    //首页接口压缩
    public final static String CHECK_NEWS_GZIP_URL = scheme + AppConfig.refreshNewsUrl + "/morenews/checknewsgzip";
    //视频接口压缩
    public final static String GET_VIDEOS_GZIP_URL = scheme + AppConfig.videoChannelUrl + "/app_video/getvideosgzip";
    //视频推荐页接口
    public final static String MORE_VIDEOS_GZIP_URL = scheme + AppConfig.videoChannelUrl + "/app_video/morevideosgzip";
    //搜索列表压缩接口
    public static String appSearchGzipUrl = scheme + AppConfig.minisearchDfShurufa2 + "/search_all/appsearchgzip";
    //搜索视频压缩接口
    public static String appSearchVideoGzipUrl = scheme + AppConfig.minisearchDfShurufa + "/search_all/appsearchvideogzip";

    //单个收藏压缩接口
    public static String singleImportGzipUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/singleimportgzip";
    //批量收藏压缩接口
    public static String batchImportGzipUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/batchimportgzip";
    //删除收藏压缩接口
    public static String delCollectionGzipUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/delcolgzip";
    //收藏列表压缩接口
    public static String userCollectionNewsGzipUrl = scheme + AppConfig.favoriteDfToutiao + "/collection/newcol/getusernewsgzip";
    //图集子页面接口
    public static final String PIC_MORE_GZIP_URL = scheme + AppConfig.imagesNewsUrl + "/app_pic/picmoregzip";
    // 图集列表接口
    public static String picNewsPoolGzipUrl = scheme + AppConfig.imagesNewsUrl + "/app_pic/picnewspoolgzip";

    //达人news接口
    public static String dfhNewsGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_news/gzip/getnews";
    //达人推荐接口
    public static String dfhRecommendGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/tjdfh";
    //达人个人页接口
    public static String dfhUserAllGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/useralldfh";
    //达人订阅接口
    public static String dfhSubscribeGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/dydfh";
    //达人置顶接口
    public static String dfhTopGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/zddfh";
    //达人同步接口
    public static String dfhSyncGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/syncdfh";
    //达人类型接口
    public static String dfhTypesGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_news/gzip/types";
    //根据达人id查询单个达人信息
    public static String dfhUserGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/getdfhuser";
    //获取达人分类列表
    public static String dfhAllTypeGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/alldfhtype";
    //根据分类获取所有达人
    public static String dfhGetAllGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/getalldfh";
    //达人搜索接口
    public static String dfhSearchGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/searchdfh";

    //赞赏榜单接口
    public static String newsRewardsGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/newsrewards";
    //赞赏榜单详情接口
    public static String rewardDetailGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/rewdetail";
    //赞赏动态接口
    public static String rewardDynamicGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/rewdynamic";

    /**
     * Gzip form of DFH_CNXH_URL on the same host. Here /gzip is inserted after /dfh_dingyue rather
     * than added to the last segment, as in every dfh gzip entry above.
     */
    public static String dfhCnxhGzipUrl = scheme + AppConfig.dfhUrl + "/dfh_dingyue/gzip/cnxhdfh";

    public static String firstBeMasterPopUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/first_bemaster_pop";

    //淘宝客广告
    public static String tbkAdShowUrl = scheme + AppConfig.tbkAdHost + "/tbkad/show";
    /**
     * Shares AppConfig.tbkAdHost with tbkAdShowUrl; show and click differ only in the last
     * segment.
     */
    public static String tbkAdClickUrl = scheme + AppConfig.tbkAdHost + "/tbkad/click";

    //新的通讯录接口
    public static String getTxlHx02Url = scheme + AppConfig.friendsHost + "/dfh_dingyue/gettxlhx02";

    //师傅信息接口
    public static String masterInfoUrl = scheme + AppConfig.ttkpDfShurufa + "/masterinfo ";

    /**
     * Uses ttv1DfShurufa and the /newsranklist prefix, like the three rank endpoints near the top
     * of the class.
     */
    public static String grnRankUrl= scheme + AppConfig.ttv1DfShurufa + "/newsranklist/getgrn.d ";

    //置顶视频接口
    public static String supTopVideoUrl = scheme + AppConfig.newsSupInfo+"/suptopnews/getvideo";

    //签到领取接口
    public static String signTakeUrl =  scheme + AppConfig.ttkpDfShurufa+"/sign3/take_s";

    //绑定手机任务接口
    public static String bindMobileNewTaskUrl =  scheme + AppConfig.ttkpDfShurufa+"/taskfinishnew/bind_mobile_s";

    //收益展示任务接口
    public final static String SHOW_INCOME_S_URL = scheme + AppConfig.ttkpDfShurufa + "/taskfinishnew/show_income_s";

    //等级接口
    public static String gradeUrl = scheme + AppConfig.ttkpDfShurufa + "/grade?";

    //用户等级接口
    public static String userGradeUrl = scheme + AppConfig.ttkpDfShurufa + "/grade/get_user_grade";

    //百度SSP广告查看请求
    public final static String BD_SHOW_URL = scheme + AppConfig.bdStatisticsHost + "/appstatistics/bdshow";
    //百度SSP广告点击请求
    public final static String BD_CLICK_URL = scheme + AppConfig.bdStatisticsHost + "/appstatistics/bdclick";
}
