/*
 * Keeps the dot indicator and the title in sync with the ViewPager page in
 * BloodGlucoseLogFragmentTable.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import android.support.v4.view.ViewPager;
import android.widget.Button;

class TablePageChangeListener implements ViewPager.OnPageChangeListener {
    final BloodGlucoseLogFragmentTable fragment;

    TablePageChangeListener(BloodGlucoseLogFragmentTable bloodglucoselogfragmenttable) {
        fragment = bloodglucoselogfragmenttable;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // currentPage of -1 means no dot is highlighted yet, so there is nothing to grey out.
        if (fragment.currentPage != -1)
            ((Button) fragment.dotLayout.getChildAt(fragment.currentPage)).setBackgroundResource(R.drawable.circle_gray);
        ((Button) fragment.dotLayout.getChildAt(i)).setBackgroundResource(R.drawable.circle_green);
        // currentPage must be updated here so the next selection greys out the right dot.
        fragment.currentPage = i;
        // titleArray and the dot children are indexed by page, so each needs at least as many
        // entries as there are pages.
        fragment.titleText.setText(fragment.titleArray[fragment.currentPage]);
    }
}
