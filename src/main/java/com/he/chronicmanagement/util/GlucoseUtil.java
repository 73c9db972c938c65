/*
 * Rates a glucose reading as high, normal or low from its value and from whether its time label
 * ends in 前 or 后. It also packs up to five hypoglycaemia symptoms into one int, one decimal digit
 * each. judgeGlucoseLevel feeds describeGlucoseLevel and getDietAdvice. symptomsToText and
 * textToSymptoms convert between that int and a comma-separated list, and countSymptoms counts the
 * set digits for getDietAdvice.
 */
package com.he.chronicmanagement.util;

import android.text.TextUtils;

/**
 * [血糖相关工具类]<br/>
 */
public class GlucoseUtil {

	/**
	 * [判断血糖状态]<br/>
	 * 
	 * @param glucoseTime
	 * @param glucoseVal
	 * @return int 0表示偏高，1表示正常，2表示偏低
	 */
	public static int judgeGlucoseLevel(String glucoseTime, float glucoseVal) {
		// An empty glucoseTime throws StringIndexOutOfBoundsException here.
		String endWithChar = glucoseTime.substring(glucoseTime.length() - 1,
				glucoseTime.length());
		// A label ending in neither 前 nor 后 stays normal (1) whatever the value. 7.0 after a meal
		// is normal (limit 7.9), but 7.0 before a meal is high (limit 6.1).
		int statues = 1;
		if ("前".equals(endWithChar)) {
			if (glucoseVal < 3.9) {
				statues = 2;
			} else if (glucoseVal > 6.1) {
				statues = 0;
			}
		}
		if ("后".equals(endWithChar)) {
			if (glucoseVal < 3.9) {
				statues = 2;
			} else if (glucoseVal > 7.9f) {
				statues = 0;
			}
		}
		return statues;
	}

	/**
	 * @param glucoseTime
	 * @param glucoseVal
	 * @return String 偏高 ，偏低，正常
	 */
	public static String describeGlucoseLevel(String glucoseTime,
			float glucoseVal) {
		switch (judgeGlucoseLevel(glucoseTime, glucoseVal)) {
		case 0:
			return "偏高";
		case 1:
			return "正常";
		case 2:
			return "偏低";
		}
		return null;
	}

	/**
	 * @param nLabel
	 * @return String 根据低血糖的症状等级，转化为String描述
	 */
	public static String symptomsToText(int nLabel) {
		String str = null;
		// Digits from ten-thousands down to ones flag the five symptoms, and any non-zero digit
		// counts as set. For example 10101 → "心跳加快,冒冷汗、发抖,视线模糊". Zero or a negative value returns
		// null.
		if (nLabel > 0) {
			StringBuffer strBuffer = new StringBuffer();
			if (nLabel / 10000 > 0)
				strBuffer.append("心跳加快,");
			if ((nLabel % 10000) / 1000 > 0)
				strBuffer.append("强烈的饥饿感,");
			if ((nLabel % 1000) / 100 > 0)
				strBuffer.append("冒冷汗、发抖,");
			if ((nLabel % 100) / 10 > 0)
				strBuffer.append("四肢无力、头晕,");
			if (nLabel % 10 > 0)
				strBuffer.append("视线模糊,");
			// Drops the comma that every appended entry ends with.
			str = strBuffer.toString().substring(0, strBuffer.length() - 1);
		}
		return str;
	}

	/**
	 * @param nLabel
	 * @return int 根据低血糖的症状描述，转化为int描述
	 */
	public static int textToSymptoms(String nLabel) {
		int num = 0;
		if (!TextUtils.isEmpty(nLabel)) {
			// trim applies to the whole string, not to each token, so a space after a comma stops
			// that token from matching.
			String[] strLabel = nLabel.trim().split(",");
			if (strLabel != null) {
				for (String str : strLabel) {
					if ("心跳加快".equals(str)) {
						// Each branch sets its own digit to 1 and keeps the others, so a repeated
						// token stays 1 instead of adding up. "强烈的饥饿感,视线模糊" goes 0 → 1000 → 1001.
						num = (num % 10000) + 10000;
					}
					if ("强烈的饥饿感".equals(str)) {
						num = (num / 10000 * 10000) + (num % 1000) + 1000;
					}
					if ("冒冷汗、发抖".equals(str)) {
						num = (num / 1000 * 1000) + (num % 100) + 100;
					}
					if ("四肢无力、头晕".equals(str)) {
						num = (num / 100 * 100) + (num % 10) + 10;
					}
					if ("视线模糊".equals(str)) {
						num = (num / 10 * 10) + 1;
					}
				}
			}
		}
		return num;
	}

	/**
	 * [统计有效的低血糖症状数量]<br/>
	 * 
	 * @param nLabel
	 * @return int
	 */
	private static int countSymptoms(int nLabel) {
		// Counts non-zero digits in the same five-digit layout that symptomsToText reads.
		int num = 0;
		if (nLabel > 0) {
			if (nLabel / 10000 > 0)
				num++;
			if ((nLabel % 10000) / 1000 > 0)
				num++;
			if ((nLabel % 1000) / 100 > 0)
				num++;
			if ((nLabel % 100) / 10 > 0)
				num++;
			if (nLabel % 10 > 0)
				num++;
		}
		return num;
	}

	/**
	 * [根据血糖值与低血糖症状给出饮食建议编号]<br/>
	 * 
	 * @param fGlucoseVal
	 * @param sGlucoseTime
	 * @param nSym
	 * @param nSymLevel
	 * @return int
	 */
	public static int getDietAdvice(float fGlucoseVal, String sGlucoseTime,
			int nSym, int nSymLevel) {

		// Advice numbers are 0 for high, 1 or 2 for normal, and 3 to 6 for low.
		int nAdvice = 1;

		switch (judgeGlucoseLevel(sGlucoseTime, fGlucoseVal)) {
		case 0:
			nAdvice = 0;// high blood glucose
			break;
		case 1:
			// 数量大于2条时给出建议
			if (countSymptoms(nSym) > 2) {
				nAdvice = 2;
			} else {
				nAdvice = 1;
			}
			break;
		// low blood glucose
		case 2:
			// 数量小于3条时，症状等级不小于2返回4，否则返回3
			if (countSymptoms(nSym) < 3) {
				if (nSymLevel >= 2) {
					nAdvice = 4;
				} else {
					nAdvice = 3;
				}
			} else {
				// 数量不少于3条时，症状等级小于2返回5，否则返回6
				nAdvice = countSymptoms(nSym) > 2 ? (nSymLevel < 2 ? 5 : 6) : 3;
			}
			break;
		}
		return nAdvice;
	}
}
