package com.he.chronicmanagement.util;

import static org.junit.Assert.assertEquals;

import com.he.chronicmanagement.bean.UserInfo;

import org.junit.Test;

/** The rules behind the food plan (portions and energy) and the sport plan (health category). */
public class PlanRulesTest {

	@Test
	public void bmiLevelsTurnAtTheirBounds() {
		assertEquals(1, BodyMetricsUtils.getBmiLevel(200, 73.9f)); // 18.475
		assertEquals(2, BodyMetricsUtils.getBmiLevel(200, 74)); // 18.5
		assertEquals(3, BodyMetricsUtils.getBmiLevel(200, 96)); // 24
		assertEquals(4, BodyMetricsUtils.getBmiLevel(200, 112)); // 28
		assertEquals(22.5f, BodyMetricsUtils.calculateBmi(170, 65), 0);
	}

	@Test
	public void energyIsKcalPerKgByBmiAndIntensityTimesStandardWeightAtLeast1200() {
		// Normal BMI, light work: 35 kcal x 65 kg.
		assertEquals(2275, BodyMetricsUtils.calculateRecommendedValueRounded(170, 65, 1));
		// Thin, medium work: 45 x 70.
		assertEquals(3150, BodyMetricsUtils.calculateRecommendedValueRounded(175, 50, 2));
		// Overweight, heavy work: 40 x 65.
		assertEquals(2600, BodyMetricsUtils.calculateRecommendedValueRounded(170, 75, 3));
		// Obese, very light work: 20 x 55 = 1100, raised to 1200.
		assertEquals(1200, BodyMetricsUtils.calculateRecommendedValueRounded(160, 80, 0));
	}

	@Test
	public void portionsAreEnergyOver90LessEightToOneDecimal() {
		assertEquals(17.3f, BodyMetricsUtils.calculateRecommendedValue(170, 65, 1), 0);
		assertEquals(27.0f, BodyMetricsUtils.calculateRecommendedValue(175, 50, 2), 0);
		assertEquals(20.9f, BodyMetricsUtils.calculateRecommendedValue(170, 75, 3), 0);
		assertEquals(5.3f, BodyMetricsUtils.calculateRecommendedValue(160, 80, 0), 0);
	}

	private static int category(int age, int diabetes, int dbf, int aso, int cd, int copd, int ht) {
		UserInfo u = new UserInfo();
		u.setHisDiabetes(diabetes);
		u.setHisDbf(dbf);
		u.setHisASO(aso);
		u.setHisCD(cd);
		u.setHisCOPD(copd);
		u.setHisHT(ht);
		return HealthCategoryUtils.getHealthRiskCategory(age, u);
	}

	@Test
	public void healthCategoryTakesTheGravestHistoryFirstThenAge() {
		assertEquals(1, category(60, 2, 1, 1, 1, 1, 1)); // diabetic foot before all
		assertEquals(2, category(60, 2, 9, 1, 1, 1, 1)); // then lower-limb arteriosclerosis
		assertEquals(3, category(40, 2, 9, 9, 1, 1, 1)); // then heart disease
		assertEquals(5, category(50, 2, 9, 9, 9, 1, 1)); // then COPD, by age
		assertEquals(6, category(49, 2, 9, 9, 9, 1, 1));
		assertEquals(7, category(50, 2, 9, 9, 9, 9, 1)); // then hypertension, by age
		assertEquals(9, category(49, 2, 9, 9, 9, 9, 1));
		assertEquals(11, category(50, 1, 9, 9, 9, 9, 9)); // none: diabetes code 1 and age
		assertEquals(13, category(49, 1, 9, 9, 9, 9, 9));
		assertEquals(12, category(50, 2, 9, 9, 9, 9, 9));
		assertEquals(14, category(49, 9, 9, 9, 9, 9, 9));
	}
}
