/*
 * Feeds the main screen's ViewPager with fragments that the activity builds. It records each
 * created fragment in the activity's fragments array so other handlers can reach it by index.
 */
package com.he.chronicmanagement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    FragmentManager fragmentManager;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.activity.createFragment(position);
        fragment.setArguments(new Bundle());
        // Storing by position keeps fragments[i] matched to page i. An entry stays null until
        // getItem has run for that position.
        this.activity.fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so the array must be sized to the number of
        // tabs.
        return this.activity.fragments.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        super.destroyItem(arg0, arg1, arg2);
    }
}
