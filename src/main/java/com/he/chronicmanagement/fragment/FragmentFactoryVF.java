/*
 * Maps a tag (activity class name plus index) to a new support-library Fragment for the main
 * screen's pages and a few web pages. Unlike FragmentFactory, it never returns null, because an
 * unknown tag falls back to MainFragment.
 */
package com.he.chronicmanagement.fragment;

import android.support.v4.app.Fragment;

import com.he.chronicmanagement.ArticleActivity;
import com.he.chronicmanagement.HistoryActivity;
import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.ScreeningConsequenceActivity;

/**
 * Fragment 工厂类 根据tag 生产制定的fragment实例 达到切换fragment的目的
 * 
 */
public class FragmentFactoryVF {
	public static Fragment createFragmentByTag(String tag) {
		Fragment fragment;
		if (tag.equals(MainActivity.class.getName() + "0")) {
			fragment = new MainFragment();
		} else if (tag.equals(MainActivity.class.getName() + "1")) {
			fragment = new LogFragment();
		} else if (tag.equals(MainActivity.class.getName() + "2")) {
			fragment = new ForTestFragment();
		} else if (tag.equals(MainActivity.class.getName() + "3")) {
			fragment = new KnowledgeFragment();
		} else if (tag.equals(MainActivity.class.getName() + "4")) {
			fragment = new PersonalFragment();
		} else if (tag.equals(MainActivity.class.getName() + "10")) {
			fragment = new BloodGlucoseLogFragment();
		} else if (tag.equals(MainActivity.class.getName() + "11")) {
			fragment = new FoodLogFragment();
		} else if (tag.equals(MainActivity.class.getName() + "12")) {
			fragment = new StepFragment();
		} else if (tag.equals(MainActivity.class.getName() + "13")) {
			fragment = new WeightLogFragment();
		}else if (tag.equals(ScreeningConsequenceActivity.class.getName() + "101")) {
			fragment = new ScreeningFragmentByH5();
		}else if (tag.equals(ArticleActivity.class.getName() + "102")) {
			fragment = new ArticlelFragment();
		}else if (tag.equals(HistoryActivity.class.getName() + "103")) {
			fragment = new QuestionFragment();
		}
		else {
			// The fallback means a mistyped tag silently shows the main page instead of failing.
			fragment = new MainFragment();
		}
		return fragment;
	}

}
