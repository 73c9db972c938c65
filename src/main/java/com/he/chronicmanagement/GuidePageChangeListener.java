/*
 * Keeps the guide screen's page indicator and skip button in step with the selected page.
 */
package com.he.chronicmanagement;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity guideActivity;

    GuidePageChangeListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Clears every indicator and then marks the one at position, so exactly one child is selected;
     * position must be below the child count, since getChildAt returns null past the end.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < guideActivity.indicatorLayout.getChildCount(); i++) {
            View view = guideActivity.indicatorLayout.getChildAt(i);
            view.setSelected(false);
        }

        View current = guideActivity.indicatorLayout.getChildAt(position);
        current.setSelected(true);

        // Skip shows only at index 3, the fourth page, and is hidden on every other page.
        guideActivity.skipButton.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
