/*
 * Runs FoodInitTask before each test so the food table is filled, then builds a FoodDao over the
 * same application. Each test compares the ordered food names that searchFoods or findFoodsInText
 * return, so both which foods come back and their order are checked.
 */
package com.he.chronicmanagement.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.he.chronicmanagement.bean.FoodInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** FoodDao's search over the food table as FoodInitTask fills it from assets/FOOD_TABLE_INIT.sql. */
@RunWith(RobolectricTestRunner.class)
public class FoodDaoTest {
	private FoodDao dao;

	@Before
	public void fill() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// execute(1).get() blocks until the task finishes, so every test starts with a filled
		// table; any result other than 0 fails the setup.
		assertEquals(0, (int) new FoodInitTask(app, null).execute(1).get());
		dao = new FoodDao(app);
	}

	private List<String> search(String text) {
		List<String> names = new ArrayList<>();
		// Reduces each FoodInfo to its name so a whole result list, order included, can be
		// compared in one assertEquals.
		for (FoodInfo f : dao.searchFoods(text)) names.add(f.getFoodName());
		return names;
	}

	@Test
	public void wholeWordFirstThenItsPartsLongestFirstEachFoodOnce() {
		assertEquals(List.of("米饭", "大米粥", "玉米", "小米"), search("米饭"));
		// 牛奶饭: 牛奶, 奶饭, then 牛, 奶, 饭
		assertEquals(List.of("牛奶", "牛肉", "酸奶", "米饭"), search("牛奶饭"));
		// A text that matches no food yields an empty list, not null.
		assertEquals(List.of(), search("咖啡"));
	}

	@Test
	public void aLikeWildcardInTheTextEndsTheSearch() throws Exception {
		// "%" matches every food name, none of which stands in the text
		List<FoodInfo> found = new ArrayList<>();
		// The search runs on a daemon thread joined for at most 20 seconds, so a search that does
		// not stop cannot hang the run; found.get(0) then fails if nothing came back.
		Thread search = new Thread(() -> found.addAll(dao.findFoodsInText("牛奶%")));
		search.setDaemon(true);
		search.start();
		search.join(20000);
		assertEquals("牛奶", found.get(0).getFoodName());
		// Empty text finds nothing at all.
		assertEquals(0, dao.findFoodsInText("").size());
	}

	@Test
	public void foodsWithoutEnergyAreLeftOut() {
		// The empty FOOD_ENERGY string is what gives this row no energy.
		String sql = "insert into food_info (FOOD_CATEGORY, FOOD_ENERGY, FOOD_NAME) values ('5', '', '牛排');\n";
		assertEquals(0, dao.executeSqlScript(new InputStreamReader(new ByteArrayInputStream(sql.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8)));
		// The inserted 牛排 matches the whole text yet is not returned; only the stored foods
		// sharing 牛 come back.
		assertEquals(List.of("牛奶", "牛肉"), search("牛排"));
	}
}
