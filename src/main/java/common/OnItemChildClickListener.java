package common;

import android.view.View;

/**
 * 列表条目里子 View 的点击
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
