/*
 * Connects a SearchActivity to its inflated layout. The constructor finds each required view under
 * the source root by id, casts it to the declared widget type and assigns it to the activity's
 * field. It also attaches click listeners that forward to onViewClicked. The four clickable views
 * are kept in fields of this binding as well, because unbind needs them to remove their listeners.
 * The constructor must run before the activity touches any bound field, and unbind may run only
 * once; afterwards every activity field it set is null again.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.flowlayout.TagFlowLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run, and the check at the top of unbind uses that to detect a second
     * call.
     */
    public SearchActivity target;

    /**
     * Views that carry listeners, kept so unbind can detach them; the delete and back buttons have
     * no activity field, so these are the only references to them.
     */
    public View viewSearchClean;
    public View viewSearchConfirm;
    public View viewHistoryDelete;
    public View viewSearchBack;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, so the same found object both fills
        // the activity field and receives the listener.
        View view;
        //----------------------- search_clean_ibtn -----------------------

        viewSearchClean = view = Utils.findRequiredView(source, R.id.search_clean_ibtn, "field 'mCleanTextIbtn' and method 'onViewClicked'");
        // castView checks the view already found against ImageButton; the quoted text only feeds
        // the exception message if the id is absent or the type does not match.
        target.mCleanTextIbtn = Utils.castView(view, R.id.search_clean_ibtn, "field 'mCleanTextIbtn'", ImageButton.class);
        // DebouncingOnClickListener lets only the first of several rapid taps through, so one
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share onViewClicked, which must tell them apart by the
                // view's id.
                target.onViewClicked(v);
            }
        });

        //----------------------- search_edit_et -----------------------

        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_et, "field 'mSearchEdit'", EditText.class);

        //----------------------- search_confirm_tv -----------------------

        viewSearchConfirm = view = Utils.findRequiredView(source, R.id.search_confirm_tv, "field 'mSearchTv' and method 'onViewClicked'");
        target.mSearchTv = Utils.castView(view, R.id.search_confirm_tv, "field 'mSearchTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //----------------------- search_hot_flowlayout -----------------------

        target.mHotFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_hot_flowlayout, "field 'mHotFlowlayout'", TagFlowLayout.class);

        //----------------------- search_history_flowlayout -----------------------

        target.mHistoryFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'mHistoryFlowlayout'", TagFlowLayout.class);

        //----------------------- search_title_layout -----------------------

        target.mSearchTitleLayout = Utils.findRequiredViewAsType(source, R.id.search_title_layout, "field 'mSearchTitleLayout'", LinearLayout.class);

        //----------------------- search_history_layout -----------------------

        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", RelativeLayout.class);

        //----------------------- mLinearEmpty -----------------------

        target.mMLinearEmpty = Utils.findRequiredViewAsType(source, R.id.mLinearEmpty, "field 'mMLinearEmpty'", LinearLayout.class);

        //----------------------- mPullRefreshLayout -----------------------

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        //----------------------- search_rv -----------------------

        target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mSearchRv'", RecyclerView.class);

        //----------------------- search_listview_layout -----------------------

        target.mSearchListviewLayout = Utils.findRequiredViewAsType(source, R.id.search_listview_layout, "field 'mSearchListviewLayout'", LinearLayout.class);

        //----------------------- search_history_delete_tv -----------------------

        view = Utils.findRequiredView(source, R.id.search_history_delete_tv, "method 'onViewClicked'");
        // The history delete button is bound for its click only; this binding field is its one
        // stored reference.
        viewHistoryDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //----------------------- search_back_ibtn -----------------------

        view = Utils.findRequiredView(source, R.id.search_back_ibtn, "method 'onViewClicked'");
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the field into a local before clearing it lets the rest of unbind work on the
        // activity while this binding already reports itself as cleared.
        SearchActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the widget fields, so a second unbind fails on the check above instead of
        // reaching views whose fields are already null.
        this.target = null;

        target.mCleanTextIbtn = null;
        target.mSearchEdit = null;
        target.mSearchTv = null;
        target.mHotFlowlayout = null;
        target.mHistoryFlowlayout = null;
        target.mSearchTitleLayout = null;
        target.mHistoryLayout = null;
        target.mMLinearEmpty = null;
        target.mRefreshLayout = null;
        target.mSearchRv = null;
        target.mSearchListviewLayout = null;
        // Removing each listener drops the anonymous object that holds the activity, so the views
        // no longer call back into it after unbind.
        viewSearchClean.setOnClickListener(null);
        viewSearchClean = null;
        viewSearchConfirm.setOnClickListener(null);
        viewSearchConfirm = null;
        viewHistoryDelete.setOnClickListener(null);
        viewHistoryDelete = null;
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
    }
}
