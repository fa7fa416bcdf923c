/*
 * Activity opened when a user taps a push notification. onCreate inflates the layout, looks up the
 * text view, then calls handleNotificationOpened. That method reads the notification JSON from the
 * intent, shows its fields on screen, hands the parsed extras to MyApp.handleLink and reports the
 * open back to JPush. The text view field must be assigned before handleNotificationOpened runs,
 * because that method writes to it. openLinkTarget is a separate dispatcher that turns a link
 * string with a known prefix, or a bare id, into a started activity or a mini-program launch;
 * handleNotificationOpened does not call it.
 */
package cn.com.jalvonia.toutiao.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.MyReceiverBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.service.ServiceActivity;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

public class OpenClickActivity extends Activity {
    /**
     * Set in onCreate from R.id.notification_txt and null until then, so handleNotificationOpened
     * must not run earlier.
     */
    public TextView messageView;

    /**
     * Reads the payload from the intent's data URI first and falls back to the JMessageExtra
     * string extra, returning quietly when both are empty. A payload that is not valid JSON is
     * logged and dropped, so neither handleLink nor the open report happens.
     */
    public final void handleNotificationOpened() {
        Log.d("OpenClickActivity", "用户点击打开了通知");
        String content = null;

        if (getIntent().getData() != null) {
            content = getIntent().getData().toString();
        }

        // Only consulted when the data URI gave nothing, so a URI payload takes precedence over
        // the extra.
        if (TextUtils.isEmpty(content) && getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w("OpenClickActivity", "msg content is " + content);

        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);

            String msgId = jsonObject.optString("msg_id");
            // optInt yields 0 when rom_type is absent, and 0 falls to getPlatformName's default.
            // The byte cast keeps the low eight bits, so 257 would become 1.
            byte platform = (byte) jsonObject.optInt("rom_type");
            String title = jsonObject.optString("n_title");
            String content1 = jsonObject.optString("n_content");
            String extras = jsonObject.optString("n_extras");

            // Builds a five-line summary that is used both for the log and for the on-screen text.
            // Absent keys show as empty text because optString returns an empty string for them.
            StringBuilder b = new StringBuilder();
            b.append("msgId:");
            b.append(String.valueOf(msgId)).append("\n");
            b.append("title:");
            b.append(String.valueOf(title)).append("\n");
            b.append("content:");
            b.append(String.valueOf(content1)).append("\n");
            b.append("extras:");
            b.append(String.valueOf(extras)).append("\n");
            b.append("platform:");
            b.append(getPlatformName(platform));

            Log.e("OpenClickActivity", "jpush:" + b.toString());

            messageView.setText(b.toString());

            // The extras field is itself a JSON string nested inside the payload, so it is parsed
            // a second time, here with Gson into MyReceiverBean.
            MyReceiverBean receiverBean = new Gson().fromJson(extras, MyReceiverBean.class);

            // notifications without extras parse to null
            if (receiverBean != null) {
                // Only id, url and type from the bean are passed on; the remaining arguments are
                // null.
                MyApp.getInstance().handleLink(this, receiverBean.getId(), receiverBean.getUrl(), null, receiverBean.getType(), null, null);
            }

            // Passes the raw payload string and the platform byte. This is reached only after a
            // successful parse, so a malformed payload is never reported.
            JPushInterface.reportNotificationOpened(this, msgId, platform, content);
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw this here, because the opt accessors
            // return defaults instead of throwing.
            Log.w("OpenClickActivity", "parse notification error");
        }
    }

    public final void openLinkTarget(Context context, String id, String type, String dataHref) {
        if (!TextUtils.isEmpty(dataHref)) {
            if (dataHref.startsWith("jalvonia://channel_")) {
                String column_id = dataHref.replaceFirst("jalvonia://channel_", "");
                Bundle bundle = new Bundle();
                bundle.putString("COLUMN_ID", column_id);
                Intent intent = new Intent(context, NewsListActivity.class);
                // NEW_TASK lets this start from a non-activity context. CLEAR_TOP removes
                // activities above an existing instance of the target so that instance comes
                // forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://article_")) {
                String news_id = dataHref.replaceFirst("jalvonia://article_", "");
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(news_id, type, true);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://lianbo_")) {
                String news_id = dataHref.replaceFirst("jalvonia://lianbo_", "");
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(news_id, type, true);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://zt_")) {
                String topic_id = dataHref.replaceFirst("jalvonia://zt_", "");
                Bundle bundle = NewsTopicActivity.buildArgs(topic_id);
                Intent intent = new Intent(context, NewsTopicActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://wxMiniProgram_")) {
                String wx_mini_program_id = dataHref.replaceFirst("jalvonia://wxMiniProgram_", "");
                // No activity is started in this branch. The request goes to the WeChat SDK, which
                // opens the release build of the mini-program whose id follows the prefix.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wx_mini_program_id; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } else if (dataHref.startsWith("jalvonia://service_")) {
                String service_id = dataHref.replaceFirst("jalvonia://service_", "");
                Bundle bundle = new Bundle();
                bundle.putString("ID", service_id);
                Intent intent = new Intent(context, ServiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ((dataHref.startsWith("http://")) || (dataHref.startsWith("https://"))) {
                // 如果打开的地址为http或https协议，打开原网址
                Bundle bundle = new Bundle();
                // Unlike the custom prefixes, the whole URL is kept and stored as share_url, while
                // the id argument supplies news_id.
                Intent intent = new Intent(context, WebNewsDetailActivity.class);
                bundle.putString("news_id", id);
                bundle.putString("share_url", dataHref);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            // An empty href with an id opens that id as an article, reusing type.
            if (StringUtils.isNotEmpty(id)) {
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(id, type, true);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("baoliao".equals(type)) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, otherwise the lookup finds nothing and
        // messageView stays null.
        setContentView(R.layout.act_open_click);

        messageView = findViewById(R.id.notification_txt);
        // Called last so messageView is already assigned when the summary text is written.
        handleNotificationOpened();
    }

    /**
     * Maps the rom_type code to a label used only in the summary text. Codes 0, 7 or any other
     * unlisted value give jpush.
     */
    public final String getPlatformName(byte platform) {
        switch (platform) {
            case 5:
                return "vivo";
            case 6:
                return "asus";
            case 2:
                return "huawei";
            case 1:
                return "xiaomi";
            case 3:
                return "meizu";
            case 4:
                return "oppo";
            case 8:
                return "fcm";
            default:
                return "jpush";
        }
    }

}
