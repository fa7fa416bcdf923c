/*
 * Caches each child view by id in a SparseArray on first lookup, and every setter returns this so
 * calls can be chained. Images load through ImageLoader, and video covers take the same path.
 */
package viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.OnItemChildClickListener;
import image.ImageLoader;

/**
 * 列表条目 ViewHolder：缓存子 View，设置方法可链式调用
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A null result for an absent id is stored too, but get returns null for it, so that id is
        // looked up again each time.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: asking for a TextView at an ImageView's id fails with
        // ClassCastException at the caller's assignment, not here.
        return (V) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisible(int id, boolean visible) {
        // false uses GONE, which also removes the view from layout, rather than INVISIBLE.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int res) {
        getView(id).setBackgroundResource(res);
        return this;
    }

    public ViewHolder setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        // colorRes is a color resource id, resolved with the view's own context so themed colors
        // apply.
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        return this;
    }

    public ViewHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public ViewHolder setLayoutParams(int id, ViewGroup.LayoutParams params) {
        getView(id).setLayoutParams(params);
        return this;
    }

    /**
     * 视频封面：与图片相同的加载
     */
    public ViewHolder setVideoCover(Context context, String url, int id) {
        return loadImage(context, url, id);
    }

    public ViewHolder setImageResource(int id, int res) {
        ImageView view = getView(id);
        view.setImageResource(res);
        return this;
    }

    /**
     * 子 View 点击时回调被点的 View 与 position
     */
    public ViewHolder setOnChildClickListener(int id, final int position, final OnItemChildClickListener listener) {
        getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the holder must be rebound for the
                // callback to see an item's new position after it moves.
                listener.onItemChildClick(v, position);
            }
        });
        return this;
    }

    public ViewHolder loadImage(Context context, String url, int id) {
        ImageView view = getView(id);
        ImageLoader.loadImage(context, url, view);
        return this;
    }
}
