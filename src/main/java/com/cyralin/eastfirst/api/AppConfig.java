/*
 * Holds app identity values, server hosts, endpoint addresses and push tags as public static
 * fields. Most of them start as null and are filled from Android string resources when
 * init(Context) runs. init fetches the Resources once and hands them to loadAppStrings, which sets
 * identity and key values, and then to loadUrlStrings, which sets hosts, URLs, tags and the live
 * socket port. Readers, including ApiUrls, whose static URLs are built from configDfShurufa,
 * ttUserDfShurufa, ttkpDfShurufa and channelUrl, must run after init. Before it they see null, or
 * the built-in defaults of appTypeId, softName, softId and getuiMasterSecret.
 */
package com.cyralin.eastfirst.api;

import android.content.Context;
import android.content.res.Resources;

import cn.com.jalvonia.toutiao.R;

/**
 * @Description: 资源字符串常量配置类
 */
public class AppConfig {

    /**
     * app类型id
     */
    public static String appTypeId = "DFTT";

    /**
     * 软件名称
     */
    public static String softName = "TouTiao";

    /**
     * softId
     */
    public static String softId = "DFTTAndroid";

    /**
     * qqData
     */
    public static String qqData;

    /**
     * 应用中使用的名字
     */
    public static String appName;

    /**
     * Set together with mallSecret below by loadAppStrings from the mall_appkey and mall_secret
     * resources; both stay null until init runs.
     */
    public static String mallAppKey;

    public static String mallSecret;

    /**
     * 短信网关识别码
     */
    public static String smsKey;

    /**
     * Unlike the other identity values, this is filled in loadUrlStrings rather than
     * loadAppStrings, from the app_ver resource.
     */
    public static String appVer;


    public static String jfDfShurufa;

    public static String tjv1DfShurufa;

    /**
     * Read from the ttv1_dfshurufa1 resource, which is a different resource from the
     * ttv1_dfshurufa one behind ttv1DfShurufa.
     */
    public static String ttv1DfShurufa1;

    public static String configDfShurufa;

    public static String configDfToutiao;

    public static String ttUserDfShurufa;

    public static String ttkpDfShurufa;

    public static String ttkp2DfShurufa;

    public static String tttjDfShurufa;

    public static String ttotDfShurufa;

    public static String ttv1DfShurufa;

    public static String minisearchDfShurufa;

    /**
     * Loaded from the same minisearch_dfshurufa resource as minisearchDfShurufa, so after init
     * both hold the same text unless one is reassigned later.
     */
    public static String minisearchDfShurufa2;

    /**
     * Also read from ttv1_dfshurufa, so after init it equals ttv1DfShurufa.
     */
    public static String ttv1Config;

    public static String statisticsKpDfToutiao;

    /**
     * These three are filled from the down_dftoutiao, zan_dftoutiao and favorite_dftoutiao
     * resources and are null before init.
     */
    public static String downDfToutiao;
    public static String zanDfToutiao;
    public static String favoriteDfToutiao;


    /**
     * 刷新新闻列表
     */
    public static String refreshNewsUrl;

    /**
     * 详情日志上传
     */
    public static String detailUplogUrl;


    /**
     * 详情日志上传
     */
    public static String detailUplogAltUrl;

    /**
     * 详情日志上传,广告实验
     */
    public static String detailUplogAdTestUrl;

    /**
     * 详情样式
     */
    public static String detailStyleUrl;

    /**
     * 相关评论
     */
    public static String aboutCommentUrl;


    /**
     * 上传用户在线时长
     */
    public static String onlineUplogUrl;

    /**
     * 获取视频频道的地址
     */
    public static String videoChannelUrl;

    public static String nativeAdvUrl;
    /**
     * 视频日志上报
     */
    public static String videoLog;
    /**
     * 屏蔽新闻
     */
    public static String closeNews;

    /**
     * 对对看的url
     */
    public static String duiduikanUrl;

    /**
     * 定位
     */
    public static String dingweiUrl;


    public static String legacyValueV;


    public static String legacyValueW;

    public static long unusedLong;

    /**
     * 直播的地址
     */
    public static String liveShowUrl;

    /**
     * 新闻列表
     */
    public static String newsListUrl;

    public static String channelUrl;

    public static String secretUrl;

    public static String columnUrl;
    /**
     * 汽车频道地址
     */
    public static String carChannelUrl;

    /**
     * 错误收集地址
     */
    public static String errorUploadUrl;

    /**
     * getui_mastersecret 个推主密钥
     */
    public static String getuiMasterSecret = "YOUR_GETUI_MASTER_SECRET";


    /***
     * 语音上传日志
     */
    public static String voiceUploadUrl;

    /**
     * 反馈提交问题
     */
    public static String feedbackSubquestionUrl;


    /**
     * 反馈得到答案
     */
    public static String feedbackGetAnswerUrl;
    /**
     * 反馈得到答案(新)
     */
    public static String feedbackGetAnswerNewUrl;

    /**
     * 用户举报上传
     */
    public static String userReportLogUrl;

    /**
     * 获取搜索热词
     */
    public static String newsHotWords;

    /**
     * 收益
     */
    public static String shouyiUrl;

    /**
     * 服务端地址
     */
    public static String apiUrl;

    /**
     * jpushapi统计地址
     */
    public static String jpushApiUrl;

    public static String dfhUrl;

    /**
     * 广告
     */
    public static String yeziAdvUrl;

    /**
     * 错误反馈
     */
    public static String reportErrorUrl;

    public static String newsSupInfo;

    /**
     * 获取图集的接口
     */
    public static String imagesNewsUrl;

    public static String loadContactUrl;

    /**
     * 两会直播地址
     */
    public static String lianghuiZhiboUrl;
    /**
     * Filled late in loadUrlStrings from lianghui_zhibo_socket_url, separately from
     * lianghuiZhiboUrl.
     */
    public static String lianghuiZhiboSocketUrl;

    /**
     * 获取历史推送的消息
     */
    public static String historyPushInfo;

    /**
     * 获取搜索默认词
     */
    public static String newsSearchWords;

    /**
     * 获取综合搜索默认热词
     */
    public static String compositeSearchWords;

    /**
     * 唤醒app的成功 上报日志
     */
    public static String awakenAppLog;

    /**
     * 联盟广告上报
     */
    public static String unionAdUrl;

    public static String dspAdUploadUrl;

    /**
     * 唤醒app的成功 上报日志
     */
    public static String awakenLogUrl;

    /**
     * 唤醒app上报
     */
    public static String awakenUrl;
    /**
     * 抽奖历史纪录
     */
    public static String drawHistory;

    /**
     * ocpa结果上报
     */
    public static String reportOcpaResultUrl;
    /**
     * 详情UA上报
     */
    public static String detailUaUpLog;

    /**
     * 运动赛事
     */
    public static String sportInfoUrl;

    /**
     * 预广告请求
     */
    public static String preAdUrl;

    /**
     * 搜索上报
     */
    public static String searchUploadUrl;

    /**
     * 喜欢、不喜欢
     */
    public static String newsLikeDislikeUrl;

    /**
     * 华为上传token地址
     */
    public static String huaweiPostTokenUrl;

    /**
     * 华为push标签
     */
    public static String huaweiPushTag7;
    /**
     * Comes from the resource spelled hauwei_push_taglive, as does huaweiPushTag7 from
     * hauwei_push_tag7; a renamed resource must keep these names in step.
     */
    public static String huaweiPushTagLive;

    /**
     * These five tag values are read from the jp_tag_* resources at the very start of
     * loadUrlStrings, before any host value.
     */
    public static String jpTagOpen;
    public static String jpTagOpenNew;
    public static String jpTagZhibo;
    public static String jpTagDel7;
    public static String jpTagZhiboDel7;

    /**
     * 直播基础地址
     */
    public static String eastLiveBaseUrl;

    /**
     * Filled from east_live_room_tag_test just before eastLiveBaseUrl.
     */
    public static String eastLiveRoomTagTest;

    /**
     * 直播socket端口号
     */
    public static int socketPort;

    /**
     * 数据采集上报地址
     */
    public static String collectDataUrl;

    /**
     * 问卷调查地址
     */
    public static String questionnaireUrl;

    /**
     * 活动上报地址
     */
    public static String reportActivityUrl;


    /**
     * 上传app日志
     */
    public static String uploadAppLog;

    /**
     * 上传消息日志
     */
    public static String uploadMessageLog;

    /**
     * 页面日志上报
     */
    public static String wapCatLogUrl;

    private static StringBuffer stringBuffer = new StringBuffer();

    /**
     * 初始化要用到的字符串资源(app,url相关)
     */
    public static void init(Context context) {
        // The single Resources instance is shared by both loaders, so every value comes from the
        // same resource configuration.
        Resources resources = context.getResources();
        // The two loaders write disjoint fields and neither reads what the other writes, so their
        // order does not change any result. Calling init again simply overwrites every assigned
        // field with the current resource values.
        loadAppStrings(resources);
        loadUrlStrings(resources);

    }

    /**
     * 加载app相关的字符串资源(软件名称,app类型id等)
     */
    private static void loadAppStrings(Resources resources) {
        // These three assignments replace the compiled-in defaults of appTypeId, softName and
        // softId, so the resources decide the final values.
        AppConfig.appTypeId = resources.getString(R.string.apptypeid);
        AppConfig.softName = resources.getString(R.string.softname);
        AppConfig.softId = resources.getString(R.string.softid);
        AppConfig.qqData = resources.getString(R.string.qqdata);
        AppConfig.appName = resources.getString(R.string.app_name);
        AppConfig.mallAppKey = resources.getString(R.string.mall_appkey);
        AppConfig.mallSecret = resources.getString(R.string.mall_secret);
        // Replaces the built-in default of getuiMasterSecret with the resource value; code that
        // reads it before init still gets the default.
        AppConfig.getuiMasterSecret = resources.getString(R.string.getui_mastersecret);
    }

    /**
     * 加载url相关的字符串资源(域名,接口地址等)
     */
    private static void loadUrlStrings(Resources resources) {
        // Push-related values are loaded first; they do not depend on any host field.
        AppConfig.huaweiPostTokenUrl = resources.getString(R.string.huawei_post_token_url);
        AppConfig.huaweiPushTag7 = resources.getString(R.string.hauwei_push_tag7);
        AppConfig.huaweiPushTagLive = resources.getString(R.string.hauwei_push_taglive);
        AppConfig.jpTagOpen = resources.getString(R.string.jp_tag_open);
        AppConfig.jpTagOpenNew = resources.getString(R.string.jp_tag_open_new);
        AppConfig.jpTagZhibo = resources.getString(R.string.jp_tag_zhibo);
        AppConfig.jpTagDel7 = resources.getString(R.string.jp_tag_del_7);
        AppConfig.jpTagZhiboDel7 = resources.getString(R.string.jp_tag_zhibo_del7);
        AppConfig.appVer = resources.getString(R.string.app_ver);

        // ApiUrls reads these three hosts during its own static initialization, so they must be
        // set here before ApiUrls loads.
        AppConfig.configDfShurufa = resources.getString(R.string.config_dfshurufa);
        AppConfig.ttUserDfShurufa = resources.getString(R.string.ttuser_dfshurufa);
        AppConfig.ttkpDfShurufa = resources.getString(R.string.ttkp_dfshurufa);
        AppConfig.ttkp2DfShurufa = resources.getString(R.string.ttkp2_dfshurufa);
        AppConfig.tttjDfShurufa = resources.getString(R.string.tttj_dfshurufa);
        AppConfig.ttotDfShurufa = resources.getString(R.string.ttot_dfshurufa);
        AppConfig.ttv1DfShurufa = resources.getString(R.string.ttv1_dfshurufa);
        AppConfig.minisearchDfShurufa = resources.getString(R.string.minisearch_dfshurufa);
        // Reads minisearch_dfshurufa again rather than a second resource, which is why the two
        // minisearch fields match.
        AppConfig.minisearchDfShurufa2 = resources.getString(R.string.minisearch_dfshurufa);
        AppConfig.configDfToutiao = resources.getString(R.string.config_dftoutiao);
        AppConfig.jfDfShurufa = resources.getString(R.string.jf_dfshurufa);
        AppConfig.tjv1DfShurufa = resources.getString(R.string.tjv1_dfshurufa);
        AppConfig.ttv1DfShurufa1 = resources.getString(R.string.ttv1_dfshurufa1);
        AppConfig.ttv1Config = resources.getString(R.string.ttv1_dfshurufa);
        AppConfig.statisticsKpDfToutiao = resources.getString(R.string.statistics_kp_dftoutiao);
        AppConfig.downDfToutiao = resources.getString(R.string.down_dftoutiao);
        AppConfig.zanDfToutiao = resources.getString(R.string.zan_dftoutiao);
        AppConfig.favoriteDfToutiao = resources.getString(R.string.favorite_dftoutiao);


        AppConfig.smsKey = resources.getString(R.string.sms_key);

        AppConfig.refreshNewsUrl = resources.getString(R.string.url_refreshNews);

        AppConfig.detailUplogUrl = resources.getString(R.string.url_detailUplog);
        // Uses the same url_detailUplog resource as the line above, so both fields start out
        // equal; only the ad-test variant below reads its own resource.
        AppConfig.detailUplogAltUrl = resources.getString(R.string.url_detailUplog);
        AppConfig.detailUplogAdTestUrl = resources.getString(R.string.url_detailUplog_ad_test);

        AppConfig.detailStyleUrl = resources.getString(R.string.url_detailStyle);
        AppConfig.aboutCommentUrl = resources.getString(R.string.url_aboutComment);


        AppConfig.onlineUplogUrl = resources.getString(R.string.url_onlineUplog);
        AppConfig.videoChannelUrl = resources.getString(R.string.url_videochannel);
        AppConfig.nativeAdvUrl = resources.getString(R.string.url_nativeAdv);
        AppConfig.videoLog = resources.getString(R.string.video_log);
        AppConfig.closeNews = resources.getString(R.string.close_news);

        AppConfig.newsListUrl = resources.getString(R.string.url_news_list);
        // Both newsListUrl and channelUrl come from separate resources; channelUrl is the one
        // ApiUrls depends on.
        AppConfig.channelUrl = resources.getString(R.string.url_channel);

        AppConfig.duiduikanUrl = resources.getString(R.string.url_duiduikan);

        AppConfig.secretUrl = resources.getString(R.string.url_secret);
        AppConfig.columnUrl = resources.getString(R.string.url_column);

        AppConfig.carChannelUrl = resources.getString(R.string.car_channel);
        AppConfig.liveShowUrl = resources.getString(R.string.live_show);
        AppConfig.errorUploadUrl = resources.getString(R.string.url_error_upload);


        AppConfig.voiceUploadUrl = resources.getString(R.string.url_voice_upload);

        AppConfig.feedbackSubquestionUrl = resources.getString(R.string.url_feedback_subquestion);

        AppConfig.feedbackGetAnswerUrl = resources.getString(R.string.url_feedback_getanswer);
        AppConfig.feedbackGetAnswerNewUrl = resources.getString(R.string.url_feedback_getanswernew);

        AppConfig.userReportLogUrl = resources.getString(R.string.url_user_report_log);
        AppConfig.shouyiUrl = resources.getString(R.string.url_shouyi);
        AppConfig.apiUrl = resources.getString(R.string.url_api);

        AppConfig.jpushApiUrl = resources.getString(R.string.url_jpushapi);

        AppConfig.imagesNewsUrl = resources.getString(R.string.url_images_news);

        AppConfig.yeziAdvUrl = resources.getString(R.string.url_yeziadv);

        AppConfig.dfhUrl = resources.getString(R.string.url_dfh);
        AppConfig.reportErrorUrl = resources.getString(R.string.url_report_error);

        AppConfig.loadContactUrl = resources.getString(R.string.load_contact);

        AppConfig.lianghuiZhiboUrl = resources.getString(R.string.lianghui_zhibo_url);
        AppConfig.dingweiUrl = resources.getString(R.string.url_dingwei);
        AppConfig.newsHotWords = resources.getString(R.string.news_hot_words);
        AppConfig.newsSupInfo = resources.getString(R.string.news_sup_info);
        AppConfig.historyPushInfo = resources.getString(R.string.history_push_info);

        AppConfig.newsSearchWords = resources.getString(R.string.news_search_words);
        AppConfig.compositeSearchWords = resources.getString(R.string.composite_search_words);
        AppConfig.searchUploadUrl = resources.getString(R.string.url_search_upload);

        AppConfig.awakenAppLog = resources.getString(R.string.awaken_app_log);
        AppConfig.unionAdUrl = resources.getString(R.string.url_union_ad);
        AppConfig.dspAdUploadUrl = resources.getString(R.string.url_dsp_ad_upload);
        AppConfig.awakenLogUrl = resources.getString(R.string.url_awaken_log);
        AppConfig.awakenUrl = resources.getString(R.string.url_awaken);
        AppConfig.drawHistory = resources.getString(R.string.draw_history);
        AppConfig.reportOcpaResultUrl = resources.getString(R.string.url_report_ocpa_result);
        AppConfig.detailUaUpLog = resources.getString(R.string.detail_ua_up_log);

        AppConfig.sportInfoUrl = resources.getString(R.string.sport_info_url);
        AppConfig.preAdUrl = resources.getString(R.string.url_pre_ad);

        AppConfig.newsLikeDislikeUrl = resources.getString(R.string.url_news_like_dislike);

        // Paired with socketPort just below, which is the only value in this method not taken from
        // resources.
        AppConfig.lianghuiZhiboSocketUrl = resources.getString(R.string.lianghui_zhibo_socket_url);

        // A literal rather than a resource, so the port can only be changed here in code, and a
        // resource override has no effect on it.
        AppConfig.socketPort = 3014;
        AppConfig.eastLiveRoomTagTest = resources.getString(R.string.east_live_room_tag_test);
        AppConfig.eastLiveBaseUrl = resources.getString(R.string.east_live_base_url);

        AppConfig.collectDataUrl = resources.getString(R.string.url_collect_data);
        AppConfig.questionnaireUrl = resources.getString(R.string.questionnaire_url);
        AppConfig.reportActivityUrl = resources.getString(R.string.report_activity_url);

        AppConfig.uploadAppLog = resources.getString(R.string.upload_app_log);
        AppConfig.uploadMessageLog=resources.getString(R.string.upload_message_log);
        // Last field set by init; after this returns, every field assigned in either loader holds
        // its resource value.
        AppConfig.wapCatLogUrl = resources.getString(R.string.url_wap_cat_log);
    }

}
