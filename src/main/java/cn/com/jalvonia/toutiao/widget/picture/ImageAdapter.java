/*
 * Backs a grid with one cell per path plus an extra add cell at the end. getView reuses the
 * item_picture_selector layout for both kinds of cell, switching the image and the visibility of
 * the add and delete views. A delete tap passes the cell's path and index to OnDeleteListener. The
 * adapter keeps the caller's list itself, so the cell count follows that list's current size.
 */
package cn.com.jalvonia.toutiao.widget.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.com.jalvonia.toutiao.R;

/**
 * 图片/视频选择网格的适配器：已选路径各占一格，末尾多一个“添加”格
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;
    private final OnDeleteListener onDeleteListener;

    /**
     * tag 是网格在布局里设的标记，格子的显示不依赖它
     */
    public ImageAdapter(Context context, ArrayList<String> paths, String tag, OnDeleteListener onDeleteListener) {
        this.context = context;
        this.paths = paths;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getCount() {
        // For example, 3 paths give 4 cells, with index 3 as the add cell. An empty list still
        // shows the add cell.
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the image and visibility of its last use, so both branches below
        // reset all three views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture_selector, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.item_picture_img);
        TextView add = convertView.findViewById(R.id.item_picture_add);
        TextView delete = convertView.findViewById(R.id.item_picture_delete);
        if (position == paths.size()) {
            // 添加格
            Glide.with(context).clear(image);
            add.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            // Removing the listener keeps a recycled delete button from holding an old path.
            delete.setOnClickListener(null);
        } else {
            final String path = paths.get(position);
            Glide.with(context).load(path).centerCrop().into(image);
            add.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            // The path and position are captured when the cell is bound, so the callback reports
            // the values this cell showed.
            delete.setOnClickListener(v -> onDeleteListener.onDelete(path, position));
        }
        return convertView;
    }

    public interface OnDeleteListener {
        void onDelete(String imgPath, int index);
    }
}
