/*
 * Hosts a two-tab screen: the Compatibility and Star Match fragments are added to a
 * TabPagerAdapter, which is set on the ViewPager before TabLayout.setupWithViewPager, so the tabs
 * are built from the adapter's pages and titles.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class TabviewActivity extends AppCompatActivity {
    TabPagerAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabview_activity);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addFragment(new CompatibilityFragment(), "Compatibility");
        pagerAdapter.addFragment(new StarMatchFragment(), "Star Match");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
