/*
 * Supplies a fixed list of Fragments, with optional titles, to a ViewPager through
 * FragmentPagerAdapter, using each fragment's identity as its item id.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页面适配器
 */
public class CirclePagerAdapter extends FragmentPagerAdapter {

    public final String[] titles;
    public final List<Fragment> fragments;

    public CirclePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        // In this mode FragmentPagerAdapter calls setUserVisibleHint on pages as they become or
        // stop being current.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The fragment's own id, so that a new adapter on the same pager shows its own pages.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position without a title gives null; e.g. two titles for three pages leave the third
        // page untitled.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
