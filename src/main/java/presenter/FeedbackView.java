/*
 * Callbacks for the feedback form. onSubmitSuccess gets the raw JSON reply; warnings come from
 * submit failures and errors from type loading.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.FeedbackType;

/**
 * 意见反馈表单
 */
public interface FeedbackView {

    void onSubmitSuccess(JsonElement body);

    void showWarning(String message);

    void showError(String message);

    void onTypesLoaded(List<FeedbackType> types);
}
