/*
 * Maps a string tag to a new instance of the matching android.app.Fragment, which lets an activity
 * switch between its pages. A tag is an activity's fully qualified class name followed by a page
 * index: AddFoodLogActivity's name plus "2", for example, yields a FoodSuggestionFragment. The
 * comparisons run in order, and the first exact match decides the result. Some fragment classes
 * appear under more than one activity at different indexes.
 */
package com.he.chronicmanagement.fragment;

import android.app.Fragment;

import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.AddFoodLogActivity;
import com.he.chronicmanagement.AlarmActivity;
import com.he.chronicmanagement.FamilyActivity;
import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.PersonalInfoActivity;
import com.he.chronicmanagement.PersonalInfoForPersonalActivity;
import com.he.chronicmanagement.RegisterActivity;
import com.he.chronicmanagement.ScreeningConsequenceActivity;

/**
 * Fragment 工厂类 根据tag 生产制定的fragment实例 达到切换fragment的目的
 * 
 */
public class FragmentFactory {
	/**
	 * Returns a fresh instance on every call, so callers that need to reuse a page must cache it
	 * themselves. A null tag throws NullPointerException on the first equals call.
	 */
	public static Fragment createFragmentByTag(String tag) {
		Fragment fragment;
		if (tag.equals(RegisterActivity.class.getName() + "0")) {
			fragment = new PhoneVerifyFragment();
		} else if (tag.equals(RegisterActivity.class.getName() + "1")) {
			fragment = new SetPasswordFragment();
		} else if (tag.equals(PersonalInfoActivity.class.getName() + "0")) {
			fragment = new BasicInfoFragment();
		} else if (tag.equals(PersonalInfoActivity.class.getName() + "1")) {
			fragment = new SetCaseHistoryFragment();
		} else if (tag.equals(PersonalInfoActivity.class.getName() + "2")) {
			fragment = new AllergenicFoodFragment();
		} else if (tag.equals(PersonalInfoForPersonalActivity.class.getName() + "0")) {
			fragment = new BasicInfoForPersonalFragment();
		} else if (tag.equals(PersonalInfoForPersonalActivity.class.getName() + "1")) {
			// BasicInfoFragment is index 0 under PersonalInfoActivity but index 1 here, because
			// index 0 of this activity is BasicInfoForPersonalFragment.
			fragment = new BasicInfoFragment();
		} else if (tag.equals(PersonalInfoForPersonalActivity.class.getName() + "2")) {
			fragment = new SetCaseHistoryFragment();
		} else if (tag.equals(PersonalInfoForPersonalActivity.class.getName() + "3")) {
			fragment = new AllergenicFoodFragment();
		} else if (tag.equals(AddBloodGlucoseLogActivity.class.getName() + "0")) {
			fragment = new BloodGlucoseLogAddFragment();
		} else if (tag.equals(AddBloodGlucoseLogActivity.class.getName() + "1")) {
			fragment = new SuggestionAfterAddLogFragment();
		} else if (tag.equals(AddFoodLogActivity.class.getName() + "0")) {
			fragment = new FoodAddLogFragment();
		}else if (tag.equals(AddFoodLogActivity.class.getName() + "1")) {
			fragment = new FoodAddFragment();
		}else if (tag.equals(AddFoodLogActivity.class.getName() + "2")) {
			fragment = new FoodSuggestionFragment();
		//闹钟
		}else if (tag.equals(AlarmActivity.class.getName() + "0")) {
			fragment = new AlarmFragment();
		}else if (tag.equals(AlarmActivity.class.getName() + "1")) {
			fragment = new AlarmAddFragmnet();
		}else if (tag.equals(AlarmActivity.class.getName() + "2")) {
			fragment = new AlarmDeleteFragment();
		//用药
		}else if (tag.equals(MedicineActivity.class.getName() + "0")) {
			fragment = new MedicineShowFragment();
		}else if (tag.equals(MedicineActivity.class.getName() + "1")) {
			fragment = new MedicineAddFragment();
		}else if (tag.equals(MedicineActivity.class.getName() + "2")) {
			fragment = new MedicineListFragment();
		//亲属
		}else if (tag.equals(FamilyActivity.class.getName() + "0")) {
			fragment = new FamilyShowFragment();
		}else if (tag.equals(FamilyActivity.class.getName() + "1")) {
			fragment = new FamilyAddFragment();
		}else if (tag.equals(ScreeningConsequenceActivity.class.getName() + "0")) {
			fragment = new ScreeningFragment();
		} else {
			// An unrecognised tag returns null, so callers must check the result before using it
			// as a fragment.
			fragment = null;
		}
		return fragment;
	}

}
