/*
 * Opens FoodDetailDialogBuilder's dialog for a food with a given kcal per 100 g, sets its picker
 * with drag and checks what the listener receives on confirm. A food with calories set needs only
 * a weight; a food with 0 calories must first be given its kcal in the kcal unit, and switching
 * back to grams restores the weight set before. Confirm is refused with a toast while a needed
 * value is missing.
 */
package com.he.chronicmanagement.view;

import static com.he.chronicmanagement.FoodLogJobsTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.FoodDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The kcal of a food by its weight, in the weight dialog (calories are per 100 g). */
@RunWith(RobolectricTestRunner.class)
public class FoodDetailDialogBuilderTest {
	/**
	 * Set by the listener on confirm; stays null while confirm is refused.
	 */
	private FoodDetailInfo chosen;

	private Dialog open(String name, int per100g) {
		FoodDetailInfo food = new FoodDetailInfo();
		food.setFoodName(name);
		food.setCalories(per100g);
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// The listener keeps the chosen food so its weight and kcal can be read after the dialog
		// closes.
		Dialog d = new FoodDetailDialogBuilder(a).setFood(food).setListener(f -> chosen = f).create();
		d.show();
		return d;
	}

	@Test
	public void libraryFoodKcalIsGramsTimesPer100gToOneDecimal() {
		// 116 kcal per 100 g; confirming before any weight is picked shows a toast and never calls
		// the listener.
		Dialog d = open("米饭", 116);
		d.findViewById(R.id.tv_food_weight_confirm).performClick();
		assertEquals("请选择重量", ShadowToast.getTextOfLatestToast());
		assertNull(chosen);
		d.findViewById(R.id.ll_calories_unit_kcal).performClick(); // a known food is weighed in grams only
		// The picker still sets grams, as the kcal unit was not taken for a known food.
		drag(d, 33);
		d.findViewById(R.id.tv_food_weight_confirm).performClick();
		assertEquals(33, chosen.getWeight());
		assertEquals(116, chosen.getCalories());
		// 33 × 116 / 100 = 38.28, given to one decimal as 38.3.
		assertEquals(38.3f, chosen.getTotalCalories(), 0.001f); // 38.28
		assertTrue(!d.isShowing());
	}

	@Test
	public void unknownFoodNeedsItsKcalPer100gFirst() {
		// Calories of 0 make the food unknown, so a weight alone is refused.
		Dialog d = open("野菜饼", 0);
		drag(d, 40);
		d.findViewById(R.id.tv_food_weight_confirm).performClick();
		assertEquals("请选择卡路里", ShadowToast.getTextOfLatestToast());
		assertNull(chosen);
		d.findViewById(R.id.ll_calories_unit_kcal).performClick();
		drag(d, 255);
		d.findViewById(R.id.ll_calories_unit_gram).performClick(); // back to the 40 g set before
		d.findViewById(R.id.tv_food_weight_confirm).performClick();
		assertEquals(255, chosen.getCalories());
		assertEquals(40, chosen.getWeight());
		// 40 × 255 / 100 = 102.
		assertEquals(102f, chosen.getTotalCalories(), 0.001f);
	}
}
