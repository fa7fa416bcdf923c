package com.cyralin.eastfirst.api;

/**
 * 对外api接口
 */

public class ApiUrls {


    private static String scheme = "https://";

    /**
     * 对外 注册
     */
    public static String registerUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/user/register";

    /**
     * 对外 更新用户信息
     */
    public static String updateUserUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/user/update";

    /**
     * 对外 检查用户
     */
    public static String checkUserUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/user/checkuser";

    /**
     * 对外 重置密码
     */
    public static String resetPwdUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/user/resetpwd";

    /**
     * 对外 更新昵称
     */
    public static String updateNickUrl = scheme + AppConfig.ttkpDfShurufa + "/globaluc/updatenick";

    /**
     * 对外 读取红包信息
     */
    public static String bonusReadUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/bonus/read";

    /**
     * 对外 验证码接口
     */
    public static String makeCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/make/code_s";

    /**
     * 对外 检测验证码接口
     */
    public static String checkCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/check/code";

    /**
     * 对外 第三方登录接口
     */
    public static String otherUserLoginUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/otheruser/login";

    /**
     * 对外 密码登录
     */
    public static String loginWithPwdUrl = scheme + AppConfig.configDfShurufa + "/globaluc/loginwithpwd";

    /**
     * 对外 第三方登录获取绑定账号
     */
    public static String checkAccidOtherIdUrl = scheme + AppConfig.configDfShurufa + "/globaluc/checkaccidotherid";

    /**
     * 对外 第三方登录获取uid
     */
    public static String otherUserGetUidUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/otheruser/getuid";

    /**
     * 对外 第三方账号登录
     */
    public static String loginWithOtherAccountUrl = scheme + AppConfig.configDfShurufa + "/globaluc/loginwithotheraccount";

    /**
     * 对外 已登录用户绑定第三方账号
     */
    public static String thirdPartyBindingUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/otheruser/thirdpartybinding";

    /**
     * 对外 用户绑定手机
     */
    public static String bindingMobileUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/otheruser/bindingmobile";

    /**
     * 对外 用户解绑第三方账号
     */
    public static String unbindingUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/otheruser/unbinding";

    /**
     * 对外 获取用户账号信息
     */
    public static String getAccountInfoUrl = scheme + AppConfig.configDfShurufa + "/globaluc/getaccountinfo";


    /**
     * 对外 频道post接口
     */
    public static String putUrl = scheme + AppConfig.channelUrl + "/put";

    /**
     * 对外 频道get读取接口
     */
    public static String getUrl = scheme + AppConfig.channelUrl + "/get";

    /**
     * 任务列表
     */
    public static String taskListUrl = scheme + AppConfig.ttkpDfShurufa + "/tasklist";


    /**
     * 获取全部任务
     */
    public static String missionGetAllUrl = scheme + AppConfig.configDfShurufa + "/mission/getall";

    /**
     * 获取一个月的签到信息
     */
    public static String monthSignInfoUrl = scheme + AppConfig.ttkpDfShurufa + "/sign/get_month_sign_info";

    /**
     * 签到信息
     */
    public static String sign3InfoUrl = scheme + AppConfig.ttkpDfShurufa + "/sign3/info";


    /**
     * Shares the ttkpDfShurufa host with sign3InfoUrl. The class mixes four host fields:
     * ttUserDfShurufa, ttkpDfShurufa, configDfShurufa and channelUrl. A new endpoint must use the
     * AppConfig field whose server handles its path rather than copying a neighbouring line.
     */
    public static String sign3TakeUrl = scheme + AppConfig.ttkpDfShurufa + "/sign3/take";


    /**
     * 积分规则
     */
    public static String integralRuleUrl = scheme + AppConfig.ttkpDfShurufa + "/integralrule";

    /**
     * 发送红包
     */
    public static String hongbaoSendUrl = scheme + AppConfig.ttkpDfShurufa + "/hongbao/send";


    /**
     * 邀请码
     */
    public static String invitationCodeUrl = scheme + AppConfig.ttkpDfShurufa + "/invitation/index/code/";


    /**
     * 活动 红包排行榜api
     */
    public static String bonusAllUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/rank/bonusall";


    /**
     * 红包明细
     */
    public static String bonusDetailUrl = scheme + AppConfig.ttUserDfShurufa + "/ucenter/bonus/bonusdetail";

    /**
     * 收获树
     */
    public static String harvestTreeUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinish/harvest_tree";

    /**
     * 分享树
     */
    public static String shareTreeUrl = scheme + AppConfig.ttkpDfShurufa + "/taskfinish/share_tree";


    /**
     * 简单列表
     */
    public static String missionSimpleListUrl = scheme + AppConfig.configDfShurufa + "/mission/simplelist";

    /**
     * 任务列表
     */
    public static String taskCenterTaskListUrl = scheme + AppConfig.ttkpDfShurufa + "/taskcenter/tasklist";

}
