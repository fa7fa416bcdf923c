package common;

import android.view.View;

/**
 * 列表条目里子 View 的点击：被点的 View 与条目位置
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
