/*
 * Base class for the stage-driven screens. It locks them to portrait on resume and makes back
 * simply finish. It also provides switchFragment, which replaces the fragment in a container with
 * one looked up or created by tag, using a slide direction chosen by a flag.
 */
package com.he.chronicmanagement;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.he.chronicmanagement.fragment.FragmentFactory;

public abstract class BaseActivity extends Activity {

    @Override
    public void onBackPressed() {
        if (this != null) {
            finish();
        }
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the fragment by tag first, so a fragment still held by the manager keeps its state.
     * Otherwise FragmentFactory builds one. The prev parameter is not used.
     */
    protected Fragment switchFragment(boolean flag, Fragment prev, String tag, int container) {
        Fragment fragment = null;
        int screenwidth = getWindowManager().getDefaultDisplay().getWidth();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft;
        ft = fm.beginTransaction();
        // A false flag slides in from the left (going back); a true flag slides in from the right
        // (going forward).
        if (!flag)
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        else
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragment = fm.findFragmentByTag(tag);
        if (fragment == null)
            fragment = FragmentFactory.createFragmentByTag(tag);
        ft.replace(container, fragment, tag).commit();
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The orientation is set on every resume, so each subclass that calls super.onResume stays
        // in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
