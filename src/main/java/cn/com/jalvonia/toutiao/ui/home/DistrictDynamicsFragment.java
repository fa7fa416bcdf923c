/*
 * Shows a four-column grid of district cells, each with its own background image. A tap opens
 * NewsListActivity for that district's id. The class extends NewsListFragment, so super.initView
 * runs the inherited list setup before the grid is built. Names and ids come from two resource
 * arrays matched by position.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;

import java.util.Arrays;
import java.util.List;

import annotation.LayoutId;

import adapter.CommonAdapter;

import util.DensityUtils;
import util.ScreenUtils;

import viewholder.ViewHolder;

import decoration.GridSpacingItemDecoration;

@LayoutId(R.layout.frg_district_dynamics)
public class DistrictDynamicsFragment extends NewsListFragment {

    List<String> districts;
    @BindView(R.id.district_recycler)
    RecyclerView mDistrictRecycler;
    private CommonAdapter<String> adapter;


    /**
     * Only "COL_ID" goes into the arguments; unlike NewsListFragment.newInstance, no position or
     * tags are passed.
     */
    public static DistrictDynamicsFragment newInstance(String colId) {
        Bundle bundle = new Bundle();
        bundle.putString("COL_ID", colId);
        DistrictDynamicsFragment newsListFragment = new DistrictDynamicsFragment();
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Arrays.asList gives a fixed-size list backed by the resource array, which is enough
        // because the adapter only reads it.
        districts = Arrays.asList(getResources().getStringArray(R.array.districts));
        int screenWidth = ScreenUtils.getScreenWidth();
        // Screen width minus 16dp on each side and three 8dp gaps, split over 4 cells. With a
        // 1080px screen where 16dp is 48px and 8dp is 24px: (1080 - 96 - 72) / 4 = 228px.
        int cellWidth = (screenWidth - DensityUtils.dp2px(16) * 2 - DensityUtils.dp2px(8) * 3) / 4;
        // Dividing before multiplying truncates early: 228 / 4 * 3 = 57 * 3 = 171px, giving
        // roughly a 4:3 cell.
        int cellHeight = cellWidth / 4 * 3;
        adapter = new CommonAdapter<String>(context, districts, R.layout.item_district) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                TextView textView = holder.getView(R.id.item_name);
                textView.setLayoutParams(new FrameLayout.LayoutParams(cellWidth, cellHeight));
                textView.setText(item);
                // This default covers position 0 and any position above 11, because the switch has
                // no case for those.
                int bgResId = R.mipmap.disctrict_n_ch_x;
                switch (position) {
                    case 1:
                        bgResId = R.mipmap.district_j_x_x;
                        break;
                    case 2:
                        bgResId = R.mipmap.district_a_y;
                        break;
                    case 3:
                        bgResId = R.mipmap.district_d_h;
                        break;
                    case 4:
                        bgResId = R.mipmap.district_x_h;
                        break;
                    case 5:
                        bgResId = R.mipmap.district_q_y_p;
                        break;
                    case 6:
                        bgResId = R.mipmap.district_q_sh_h;
                        break;
                    case 7:
                        bgResId = R.mipmap.district_x_j;
                        break;
                    case 8:
                        bgResId = R.mipmap.district_h_g_t;
                        break;
                    case 9:
                        bgResId = R.mipmap.district_g_x;
                        break;
                    case 10:
                        bgResId = R.mipmap.district_j_k;
                        break;
                    case 11:
                        bgResId = R.mipmap.district_w_l;
                        break;
                }
                textView.setBackgroundResource(bgResId);
            }
        };
        mDistrictRecycler.setAdapter(adapter);
        mDistrictRecycler.setLayoutManager(new GridLayoutManager(context,
                4, RecyclerView.VERTICAL, false));
        // The 8dp spacing matches the three 8dp gaps subtracted in the cell width above, so four
        // cells fit in one row.
        mDistrictRecycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(8), DensityUtils.dp2px(8), false));
        // The click handler indexes this array by adapter position, so its order and length must
        // match the districts array.
        String[] districtIds = getResources().getStringArray(R.array.district_ids);
        adapter.setOnItemClickListener((view, holder, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("COLUMN_ID", districtIds[position]);
            Intent intent = new Intent(context, NewsListActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }
}
