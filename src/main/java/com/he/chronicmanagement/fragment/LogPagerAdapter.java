/*
 * Supplies the log pager's pages. The page count is the length of the log fragment's fragmentList.
 * Each page is created by the fragment's createFragment, given an empty argument bundle and stored
 * back in fragmentList at its position.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class LogPagerAdapter extends FragmentPagerAdapter
{

    final LogFragment fragment;

    @Override
    public int getCount()
    {
        return fragment.fragmentList.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        return super.instantiateItem(viewgroup, i);
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
    }

    @Override
    public Fragment getItem(int i)
    {
        Fragment fragment1 = fragment.createFragment(i);
        Bundle bundle = new Bundle();
        fragment1.setArguments(bundle);
        fragment.fragmentList[i] = fragment1;
        return fragment1;
    }

    public LogPagerAdapter(LogFragment logfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        fragment = logfragment;
    }
}
