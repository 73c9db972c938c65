/*
 * On global layout, sets the image view's usable height and width once, from the window's visible
 * frame.
 */
package com.he.chronicmanagement;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/***
 * ImageView页面的布局监听器
 */

class ImageViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final ImageViewActivity imageViewActivity;

    ImageViewLayoutListener(ImageViewActivity imageViewActivity) {
        this.imageViewActivity = imageViewActivity;
    }

    @Override
    public void onGlobalLayout() {
        // pendingOffset stays 0 until set here, so this body runs once, though a frame.top of 0
        // makes it run again next layout; for example screenHeight 1920 and frame.top 72 give a
        // height of 1848.
        if (imageViewActivity.pendingOffset == 0)
        {
            Rect frame = new Rect();
            imageViewActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            imageViewActivity.pendingOffset = frame.top;
            imageViewActivity.imageView.setScreen_H(imageViewActivity.screenHeight - imageViewActivity.pendingOffset);
            imageViewActivity.imageView.setScreen_W(imageViewActivity.screenWidth);
        }
    }
}
