/*
 * Checks GlucoseUtil's rules with fixed inputs: the level code for a reading in a named meal slot
 * and its text, the conversion between symptom text and an integer with one digit per symptom, and
 * the diet advice code chosen from reading, slot, symptoms and severity.
 */
package com.he.chronicmanagement.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules behind the advice page: glucose level by time slot, symptom codes and advice codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlucoseUtilTest {

	@Test
	public void levelDependsOnTheSlotsBounds() {
		// Codes read 0 high, 1 normal, 2 low: 7.0 before breakfast is described as 偏高, 7.9 after
		// breakfast is normal and 8.0 high, 3.8 after lunch low.
		assertEquals(0, GlucoseUtil.judgeGlucoseLevel("早餐前", 6.2f));
		assertEquals(1, GlucoseUtil.judgeGlucoseLevel("早餐后", 7.0f));
		assertEquals(0, GlucoseUtil.judgeGlucoseLevel("早餐后", 8.0f));
		assertEquals(1, GlucoseUtil.judgeGlucoseLevel("早餐后", 7.9f)); // the limit itself is normal
		assertEquals(2, GlucoseUtil.judgeGlucoseLevel("午餐后", 3.8f));
		// 3.9 at bedtime is still normal, so the low bound is inclusive there.
		assertEquals(1, GlucoseUtil.judgeGlucoseLevel("睡前", 3.9f));
		assertEquals(1, GlucoseUtil.judgeGlucoseLevel("凌晨", 20f));
		assertEquals("偏高", GlucoseUtil.describeGlucoseLevel("早餐前", 7f));
	}

	@Test
	public void symptomsRoundTripThroughTheirDigits() {
		// Each symptom is one decimal digit; 10101 sets three, listed in order and joined by
		// commas, and 冒冷汗、发抖 counts as a single symptom.
		assertEquals("心跳加快,冒冷汗、发抖,视线模糊", GlucoseUtil.symptomsToText(10101));
		assertEquals(10101, GlucoseUtil.textToSymptoms("心跳加快,冒冷汗、发抖,视线模糊"));
		// A repeated symptom is counted once: 视线模糊 twice still sets only its one digit, giving
		// 1001.
		assertEquals(1001, GlucoseUtil.textToSymptoms("强烈的饥饿感,视线模糊,视线模糊"));
		// No symptoms gives null rather than an empty string.
		assertNull(GlucoseUtil.symptomsToText(0));
	}

	@Test
	public void adviceCodesFollowLevelSymptomsAndSeverity() {
		// A high reading gives 0 whatever the symptoms and severity; normal readings split by
		// symptoms into 1 and 2, low ones by symptoms and severity 1 or 2 into 3 to 6.
		assertEquals(0, GlucoseUtil.getDietAdvice(9f, "早餐前", 11111, 3));
		assertEquals(1, GlucoseUtil.getDietAdvice(5f, "早餐前", 11000, 0));
		assertEquals(2, GlucoseUtil.getDietAdvice(5f, "早餐前", 11100, 0));
		assertEquals(3, GlucoseUtil.getDietAdvice(3f, "早餐前", 11000, 1));
		assertEquals(4, GlucoseUtil.getDietAdvice(3f, "早餐前", 11000, 2));
		assertEquals(5, GlucoseUtil.getDietAdvice(3f, "早餐前", 11100, 1));
		assertEquals(6, GlucoseUtil.getDietAdvice(3f, "早餐前", 11100, 2));
	}
}
