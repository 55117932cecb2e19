/*
 * Pager adapter that serves a fixed list of fragments and their tab titles by position. The
 * constructor copies the fragment list, so instantiateItem can overwrite a slot with the fragment
 * the FragmentManager actually attached, and getFragment then returns that live instance instead
 * of the one first passed in.
 */
package belviRel.ylxy.BaseAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public TabLayoutAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = new ArrayList<>(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, because getCount follows the
        // fragment list and a shorter array throws here.
        return titles[position];
    }

    //恢复后显示的可能是FragmentManager中的实例
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
