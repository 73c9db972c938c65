/*
 * Serves a list of guide images to a ViewPager, using each ImageView itself as the page key.
 */
package com.he.chronicmanagement;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews = new ArrayList<ImageView>();

    final GuideActivity guideActivity;

    GuidePagerAdapter(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    /**
     * Replaces the whole list; getCount reads the new size on its next call.
     */
    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the very view it adds to the
        // container.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Removes the view found by position; the object argument is not used, so the list must
        // still hold that page.
        container.removeView(imageViews.get(position));
    }
}
