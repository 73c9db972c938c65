/*
 * Feeds the food plan pager from the plan fragment's fragmentList array, one page per element.
 * resetFragments removes every current page fragment in one transaction and runs it at once. It
 * then builds seven new week fragments from the plan fragment's current plan, food number and
 * energy, and tells the pager its data changed.
 */
package com.he.chronicmanagement.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class FoodPlanPagerAdapter extends FragmentPagerAdapter
{

    private List<String> fragmentNames;
    FragmentManager fragmentManager;
    final FoodPlanShowFragment planFragment;

    public FoodPlanPagerAdapter(FoodPlanShowFragment foodplanshowfragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        fragmentNames = new ArrayList<String>();
        planFragment = foodplanshowfragment;
        fragmentManager = fragmentmanager;
    }

    @Override
    public Fragment getItem(int i)
    {
        return planFragment.fragmentList[i];
    }

    @Override
    public int getItemPosition(Object obj)
    {
        return -2;
    }

    @Override
    public int getCount()
    {
        return planFragment.fragmentList.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // Records the tag name the plan fragment builds from the container id and item id, before
        // the superclass looks up or adds the fragment.
        fragmentNames.add(planFragment.makeFragmentName(viewgroup.getId(), getItemId(i)));
        return super.instantiateItem(viewgroup, i);
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
    }

    public void resetFragments()
    {
        FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
        Fragment afragment[] = planFragment.fragmentList;
        int i = afragment.length;
        for (int j = 0; j < i; j++)
        {
            fragmenttransaction.remove(afragment[j]);
        }

        fragmenttransaction.commit();
        // Runs the removals now, so the old fragments are gone before new ones take their place in
        // the array.
        fragmentManager.executePendingTransactions();
        // Exactly seven pages are rebuilt, indices 0 to 6, so fragmentList must have at least
        // seven slots.
        for (int k = 0; k < 7; k++)
        {
            planFragment.fragmentList[k] = new FoodPlanWeekFragment(k, planFragment.currentfoodPlan, planFragment.foodNumber, planFragment.energy);
        }

        notifyDataSetChanged();
    }
}
