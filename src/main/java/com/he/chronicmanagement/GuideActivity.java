/*
 * Shows four full-screen guide images in a ViewPager whose page changes are tracked by
 * GuidePageChangeListener through the indicator row. The skip button ends the guide: with no saved
 * credentials it opens the login screen. With saved credentials it logs in online through
 * LoginHelper, or goes straight to the main screen when offline.
 */
package com.he.chronicmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.util.LoginHelper;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    TextView skipButton;

    LinearLayout indicatorLayout;

    private List<ImageView> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initPages();
        bindViews();
        setupPager();
    }

    private void initPages() {
        pages = new ArrayList<ImageView>();
        // Pages are added in display order, and the indicator row is expected to hold one child
        // per page.
        addPage(R.drawable.welcome_guide1);
        addPage(R.drawable.welcome_guide2);
        addPage(R.drawable.welcome_guide3);
        addPage(R.drawable.welcome_guide4);
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        skipButton = (TextView) findViewById(R.id.skip_button);
        indicatorLayout = (LinearLayout) findViewById(R.id.guide_indicator);
        // Marks the first indicator, because the page-change listener only reacts after the first
        // swipe.
        indicatorLayout.getChildAt(0).setSelected(true);
    }

    private void setupPager() {
        skipButton.setOnClickListener(this);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        pagerAdapter.setImageViews(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    private void addPage(int res) {
        ImageView im = new ImageView(this);
        im.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to fill the pager, ignoring its aspect ratio.
        im.setScaleType(ImageView.ScaleType.FIT_XY);
        im.setImageResource(res);
        pages.add(im);
    }

    /*********************** 事件响应 *****************************/
    @Override
    public void onClick(View view) {
        // Only the skip button is given this listener, so any click here means leaving the guide.
        String phoneNumber = PreferenceUtils.getPhoneNum(this);
        String password = PreferenceUtils.getPassword(this);
        // If either the phone number or the password is missing, the login screen opens; the
        // finish call keeps the guide out of the back stack.
        if (phoneNumber == null || password == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Offline, the saved credentials are trusted as they are and the main screen opens without
        // a server check.
        if (NetworkUtil.isNetworkAvailable(this)) {
            LoginHelper.loginWithPhone(this, phoneNumber, password);
        } else {
            LoginHelper.goToMain(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
