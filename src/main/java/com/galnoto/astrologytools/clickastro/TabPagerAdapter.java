/*
 * Supplies TabviewActivity's pager with its fragments and tab titles. Callers add pages in order
 * through `addFragment`, and the pager reads them back by position.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of TabviewActivity, each with its tab title. */
final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * This list and `titles` are parallel: index i of each belongs to the same page. They stay
     * aligned because `addFragment` is the only place that adds to them.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    TabPagerAdapter(Context context, FragmentManager manager) {
        super(manager);
    }

    /**
     * Pages are shown in the order added. Pages should be added before the adapter is attached,
     * because `getCount` reads the list size directly.
     */
    void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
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
        return titles.get(position);
    }
}
