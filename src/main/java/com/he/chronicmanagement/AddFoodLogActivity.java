/*
 * Multi-page screen for adding or editing a meal log. Its public fields hold the state its
 * fragments share: the log being edited, meal type, unit, category, food details and their names.
 * Page 0 is FoodAddLogFragment, where next saves to the network if one is available. advanceStep
 * opens page 1, FoodAddFragment, whose next saves a food and returns to page 0. skipToStepTwo
 * jumps to page 2, which only closes the screen. showType -1 means adding, and 1 means editing the
 * log passed in the "data" extra.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.bean.FoodDetailInfo;
import com.he.chronicmanagement.bean.FoodLogInfo;
import com.he.chronicmanagement.fragment.FoodAddFragment;
import com.he.chronicmanagement.fragment.FoodAddLogFragment;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.view.ImageViewForSure;

import java.util.ArrayList;
import java.util.List;

public class AddFoodLogActivity extends BaseActivity implements View.OnClickListener {
    public TextView hintView, nextButton;
    private TextView backButton;
    private Fragment contentFragment;
    /**
     * Takes the values 0, 1 or 2; used to choose what the buttons do and to build fragment tags.
     */
    private int pageIndex;
    public String mealType = "";
    public String foodUnit = "";
    public String foodCategory = "";
    /**
     * -1 means adding a new log and 1 means editing; with any other value the log starts empty.
     */
    public int showType = -1;
    /**
     * Rebuilt from foodDetailList by collectFoodNames whenever page 1 is left.
     */
    public List<String> foodNameList = new ArrayList<>();
    public FoodLogInfo foodLog = null;
    public String foodName = null;
    public String foodRemark = "";
    public List<FoodDetailInfo> foodDetailList = new ArrayList<>();
    public ImageViewForSure speechButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_add);
        this.showType = getIntent().getIntExtra("showType", -1);
        // Without a network only a warning is shown; the screen still opens.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            if (this.showType == -1) {
                showToast("网络异常，无法添加饮食，请连接网络后重试");
            } else {
                showToast("网络异常，无法修改饮食，请连接网络后重试");
            }
        }
        readFoodLogFromIntent();
        bindViews();
        setupFragment();
    }

    private void readFoodLogFromIntent() {
        this.foodLog = new FoodLogInfo();
        if (this.showType == 1) {
            // If the extra is missing, foodLog becomes null here.
            this.foodLog = (FoodLogInfo) getIntent().getSerializableExtra("data");
        }
    }

    private void bindViews() {
        this.backButton = (TextView) findViewById(R.id.tv_food_back);
        this.hintView = (TextView) findViewById(R.id.tv_food_title);
        this.nextButton = (TextView) findViewById(R.id.bt_next_step);
        this.speechButton = (ImageViewForSure) findViewById(R.id.iv_speech);
        this.speechButton.setPosition(12, 12);
        // 8 is View.GONE, so the speech button starts hidden.
        this.speechButton.setVisibility(8);
    }

    private void setupFragment() {
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.pageIndex = 0;
        this.contentFragment = new FoodAddLogFragment();
        // The tag is the class name plus the page index, so a later switch to the same page number
        // produces the same tag.
        getFragmentManager().beginTransaction().add(R.id.frame_content, this.contentFragment, String.valueOf(AddFoodLogActivity.class.getName()) + this.pageIndex).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_food_back:
                // The name list is refreshed before going back so it matches foodDetailList.
                collectFoodNames();
                goBackStep();
                return;
            case R.id.bt_next_step:
                switch (this.pageIndex) {
                    case 0:
                        // The network is checked again on every press; without it nothing is saved
                        // and the toast depends on add or edit mode.
                        if (NetworkUtil.isNetworkAvailable(this)) {
                            ((FoodAddLogFragment) this.contentFragment).saveFood2Net();
                            return;
                        } else if (this.showType == -1) {
                            showToast("网络异常，无法添加饮食，请连接网络后重试");
                            return;
                        } else {
                            showToast("网络异常，无法修改饮食，请连接网络后重试");
                            return;
                        }
                    case 1:
                        ((FoodAddFragment) this.contentFragment).saveFood();
                        collectFoodNames();
                        goBackStep();
                        return;
                    case 2:
                        goBackStep();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * Clears the list and copies each detail's food name in order; an empty detail list leaves the
     * name list empty.
     */
    private void collectFoodNames() {
        this.foodNameList.clear();
        if (this.foodDetailList.size() != 0) {
            for (int i = 0; i < this.foodDetailList.size(); i++) {
                this.foodNameList.add(this.foodDetailList.get(i).getFoodName());
            }
        }
    }

    public void goBackStep() {
        // Page 1 animates back to page 0, while pages 0 and 2 close the screen.
        switch (this.pageIndex) {
            case 0:
                finish();
                return;
            case 1:
                this.pageIndex--;
                this.contentFragment = switchFragment(false, this.contentFragment, String.valueOf(AddFoodLogActivity.class.getName()) + this.pageIndex, R.id.frame_content);
                new ViewAnimator(this, null, this.hintView, null, new FoodLogConfirmUpdater(this)).animateOut();
                return;
            case 2:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Sets page 2 directly from whatever page is current, using a forward switch and
     * FoodLogAdviceUpdater for the title.
     */
    public void skipToStepTwo() {
        this.pageIndex = 2;
        this.contentFragment = switchFragment(true, this.contentFragment, String.valueOf(AddFoodLogActivity.class.getName()) + this.pageIndex, R.id.frame_content);
        new ViewAnimator(this, null, this.hintView, null, new FoodLogAdviceUpdater(this)).animateIn();
    }

    /**
     * Only moves forward from page 0; on any other page the call does nothing.
     */
    public void advanceStep() {
        switch (this.pageIndex) {
            case 0:
                this.pageIndex++;
                this.contentFragment = switchFragment(true, this.contentFragment, String.valueOf(AddFoodLogActivity.class.getName()) + this.pageIndex, R.id.frame_content);
                ViewAnimator viewAnimator = new ViewAnimator(this, null, this.hintView, null, new FoodLogSaveUpdater(this));
                Bundle args = new Bundle();
                args.putInt("fromFlag", 0);
                // The new fragment receives fromFlag 0 after switchFragment has returned it.
                this.contentFragment.setArguments(args);
                viewAnimator.animateIn();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 with RESULT_OK (-1) is only handled on page 1, where contentFragment is
        // a FoodAddFragment.
        if (requestCode == 12 && this.pageIndex == 1 && resultCode == -1) {
            ((FoodAddFragment) this.contentFragment).onSpeechRecognisingResults(data.getExtras());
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
