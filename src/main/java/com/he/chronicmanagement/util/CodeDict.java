/*
 * Converts between stored integer codes and Chinese display labels for gender, diabetes type,
 * yes/no style answers, weight level, glucose time, meal and food category, and turns spoken
 * Chinese numbers into digit strings. The methods keep no state; parseChineseNumber passes each
 * character to parseNumberText, which uses DIGITS to let a single ASCII digit through. Every
 * name-to-code method except getGlucoseTimeCode calls a method on its argument, so null input
 * throws NullPointerException. getGlucoseTimeCode instead treats null as code 1.
 */
package com.he.chronicmanagement.util;

import java.util.regex.Pattern;

/**
 * 字典转换工具
 */
public class CodeDict {
	
	/**
	 * Used with matches(), so it accepts exactly one ASCII digit: "7" passes but "12" falls
	 * through to the Chinese checks and yields -1.
	 */
	public static final Pattern DIGITS = Pattern.compile("[1234567890]");

	public static String getGenderName(int genderCode) {
		// Any code other than 1, including 0 or a negative value, gives the same label as 2.
		String genderName = "女";
		switch (genderCode) {
		case 1:
			genderName = "男";
			break;
		case 2:
			genderName = "女";
			break;

		default:
			break;
		}
		
		return genderName;
	}
	
	public static int getGenderCode(String genderName) {
		int genderCode = 1;
		
		// Any input other than exactly "男", including an empty string, maps to 2.
		if (genderName.equals("男")) {
			genderCode = 1;
		} else {
			genderCode = 2;
		}
		
		return genderCode;
	}
	
	public static String getDiabetesTypeName(int diabetesTypeCode) {
		// Unknown codes return null. Both -1 and 9 give "否", but getDiabetesTypeCode maps "否" back
		// to 9 only, so a stored -1 comes back as 9.
		String diabetesTypeName = null;
		switch (diabetesTypeCode) {
		case -1:
			diabetesTypeName = "否";
			break;
		case 1:
			diabetesTypeName = "一型糖尿病";
			break;
		case 2:
			diabetesTypeName = "二型糖尿病";
			break;
		case 8:
			diabetesTypeName = "不知道";
			break;
		case 9:
			diabetesTypeName = "否";
			break;

		default:
			break;
		}
		
		return diabetesTypeName;
	}
	
	public static int getDiabetesTypeCode(String diabetesTypeName) {
		int diabetesTypeCode = 0;
		
		if (diabetesTypeName.equals("一型糖尿病")) {
			diabetesTypeCode = 1;
		} else if (diabetesTypeName.equals("二型糖尿病")) {
			diabetesTypeCode = 2;
		} else if (diabetesTypeName.equals("否")) {
			diabetesTypeCode = 9;
		} else if (diabetesTypeName.equals("不知道")) {
			diabetesTypeCode = 8;
		} else {
			// Code 0 has no label in getDiabetesTypeName, so an unrecognised name read back
			// becomes null.
			diabetesTypeCode = 0;
		}
		
		return diabetesTypeCode;
	}
	
	public static String getYesNoName(int yesNoCode) {
		// Same scheme as the diabetes type: -1 and 9 both read "否", 8 reads "不知道", and unknown
		// codes give null.
		String yesNoName = null;
		switch (yesNoCode) {
		case -1:
			yesNoName = "否";
			break;
		case 1:
			yesNoName = "是";
			break;
		case 8:
			yesNoName = "不知道";
			break;
		case 9:
			yesNoName = "否";
			break;

		default:
			break;
		}
		
		return yesNoName;
	}
	
	public static int getYesNoCode(String yesNoName) {
		int yesNoCode = 0;
		
		if (yesNoName.equals("是")) {
			yesNoCode = 1;
		} else if (yesNoName.equals("否")) {
			yesNoCode = 9;
		} else if (yesNoName.equals("不知道")) {
			yesNoCode = 8;
		} else {
			// 0 marks an unrecognised name; it has no label in getYesNoName.
			yesNoCode = 0;
		}
		
		return yesNoCode;
	}
	
	public static String getConfirmedName(int isConfirmed) {
		// Same code scheme as getYesNoName.
		String isConfirmedName = null;
		
		switch (isConfirmed) {
		case -1:
			isConfirmedName = "否";
			break;
		case 1:
			isConfirmedName = "是";
			break;
		case 8:
			isConfirmedName = "不知道";
			break;
		case 9:
			isConfirmedName = "否";
			break;

		default:
			break;
		}
		
		return isConfirmedName;
	}
	
	public static int getConfirmedCode(String isConfirmedName) {
		int isConfirmedCode = 0;
		
		if (isConfirmedName.equals("是")) {
			isConfirmedCode = 1;
		} else if (isConfirmedName.equals("否")) {
			isConfirmedCode = 9;
		} else if (isConfirmedName.equals("不知道")) {
			isConfirmedCode = 8;
		} else {
			isConfirmedCode = 0;
		}
		
		return isConfirmedCode;
	}
	
	public static String getReportedName(int isReported) {
		// Same code scheme as getYesNoName.
		String isReportedName = null;
		
		switch (isReported) {
		case -1:
			isReportedName = "否";
			break;
		case 1:
			isReportedName = "是";
			break;
		case 8:
			isReportedName = "不知道";
			break;
		case 9:
			isReportedName = "否";
			break;

		default:
			break;
		}
		
		return isReportedName;
	}
	
	public static int getReportedCode(String isReportedName) {
		int isReportedCode = 0;
		
		if (isReportedName.equals("是")) {
			isReportedCode = 1;
		} else if (isReportedName.equals("否")) {
			isReportedCode = 9;
		} else if (isReportedName.equals("不知道")) {
			isReportedCode = 8;
		} else {
			isReportedCode = 0;
		}
		
		return isReportedCode;
	}
	
	public static String getWeightLevelName(int weightLevelCode) {
		// Only 0 to 3 have labels; any other code returns null.
		String weightLevelName = null;
		
		switch (weightLevelCode) {
		case 0:
			weightLevelName = "极轻";
			break;
		case 1:
			weightLevelName = "轻";
			break;
		case 2:
			weightLevelName = "中";
			break;
		case 3:
			weightLevelName = "重";
			break;

		default:
			break;
		}
		
		return weightLevelName;
	}
	
	public static int getTrailingDigit(String label) {
		// Only the last character is read: 一 to 六 give 1 to 6, while 日 and any other character
		// give 7. A label ending in 三 gives 3. An empty label throws
		// StringIndexOutOfBoundsException from substring.
		int digit = 7;
		String endingIdentifiedStr = label.substring(label.length() - 1,
				label.length());
		
		if (endingIdentifiedStr.equals("一")) {
			digit = 1;
		} else if (endingIdentifiedStr.equals("二")) {
			digit = 2;
		} else if (endingIdentifiedStr.equals("三")) {
			digit = 3;
		} else if (endingIdentifiedStr.equals("四")) {
			digit = 4;
		} else if (endingIdentifiedStr.equals("五")) {
			digit = 5;
		} else if (endingIdentifiedStr.equals("六")) {
			digit = 6;
		} else if (endingIdentifiedStr.equals("日")) {
			digit = 7;
		} else {
			digit = 7;
		}

		return digit;
	}
	
	/**
	 * [修正数字标签]<br/>
	 * 
	 * @param label
	 * @return String 返回修正后的参数
	 */
	public static String parseChineseNumber(String label) {
		String strInteger1 = "";
		String strInteger2 = "";
		String strDecimal1 = "";
		String strDecimal2 = "";
		String modifiedLabel = "";

		// Without 点 the label's length picks the shape. One character maps directly ("五" → "5").
		// Two characters treat 十 as 1 in front and 0 behind ("十五" → "15", "二十" → "20"). Three
		// characters keep the first and last and skip the middle ("三十五" → "35"). Any other length
		// gives the error text. An unknown character here becomes "-1" inside the result.
		if (!label.contains("点")) {
			int labelLength = label.length();
			
			switch (labelLength) {
			case 1:
				modifiedLabel = parseNumberText(label) + "";
				break;
			case 2:
				strInteger1 = new StringBuilder(label.charAt(0) + "")
						.toString();
				strInteger2 = new StringBuilder(label.charAt(1) + "")
						.toString();
				strInteger1 = strInteger1.equals("十") ? "1"
						: parseNumberText(strInteger1) + "";
				strInteger2 = strInteger2.equals("十") ? "0"
						: parseNumberText(strInteger2) + "";
				modifiedLabel = strInteger1 + strInteger2;
				break;
			case 3:
				strInteger1 = label.charAt(0) + "";
				strDecimal1 = label.charAt(2) + "";
				modifiedLabel = parseNumberText(strInteger1) + ""
						+ parseNumberText(strDecimal1);
				break;

			default:
				modifiedLabel = "识别错误，请重新输入";
				break;
			}
		} else {
			int passPointIndex = 0;
			int remainingLength = 0;

			// The position of 点 sets the integer part: index 1 gives one digit, index 2 gives two
			// with the same 十 rule, and any other index leaves it empty, so "点五" → ".5".
			passPointIndex = label.indexOf("点");
			// This counts the 点 itself, so 2 means one decimal digit and 3 means two.
			remainingLength = label.length() - passPointIndex;
			switch (passPointIndex) {
			case 1:// One-digits integer.
				strInteger1 = parseNumberText(label.substring(0, 1)) + "";
				break;
			case 2:// Two-digits integer.
				strInteger1 = label.substring(0, 1).equals("十") ? "1"
						: parseNumberText(label.substring(0, 1)) + "";
				strInteger2 = label.substring(1, 2).equals("十") ? "0"
						: parseNumberText(label.substring(1, 2)) + "";
				break;
			default:
				break;
			}
			switch (remainingLength) {
			case 2:// One-digit decimals.
				strDecimal1 = parseNumberText(label.substring(
						passPointIndex + 1, label.length()))
						+ "";
				break;
			case 3:// Two-digits decimals.
				strDecimal1 = parseNumberText(label.substring(
						passPointIndex + 1, label.length() - 1))
						+ "";
				// Shifts the index one place right so the second decimal is read from the last
				// character. For "三点一四": index 1, remaining 3, decimals "1" then "4", result
				// "3.14".
				passPointIndex++;
				strDecimal2 = parseNumberText(label.substring(
						passPointIndex + 1, label.length()))
						+ "";
				break;
			default:
				break;
			}
			modifiedLabel = strInteger1 + strInteger2 + "." + strDecimal1
					+ strDecimal2;
			// parseNumberText returns -1 for characters it does not know, so a "-" anywhere means
			// some part failed to parse.
			if (modifiedLabel.contains("-")) {
				modifiedLabel = "识别错误";
			}
		}
		return modifiedLabel;
	}
	
	/**
	 * [解析数字]<br/>
	 * 
	 * @param numText
	 * @return int
	 */
	public static int parseNumberText(String numText) {
		// 十 gives 10 here, which is why parseChineseNumber handles 十 itself in two-character
		// positions. Input that is not a single digit or one of 零 to 十 returns -1.
		int num = -1;
		if(DIGITS.matcher(numText).matches())
			return Integer.parseInt(numText);
		else if (numText.equals("一"))
			num = 1;
		else if (numText.equals("二"))
			num = 2;
		else if (numText.equals("三"))
			num = 3;
		else if (numText.equals("四"))
			num = 4;
		else if (numText.equals("五"))
			num = 5;
		else if (numText.equals("六"))
			num = 6;
		else if (numText.equals("七"))
			num = 7;
		else if (numText.equals("八"))
			num = 8;
		else if (numText.equals("九"))
			num = 9;
		else if (numText.equals("十"))
			num = 10;
		else if (numText.equals("零"))
			num = 0;
		return num;
	}

	public static int parseChineseNumeral(String numeral) {
		// Same mapping as parseNumberText, but without the ASCII-digit path: "5" returns -1.
		int num = -1;
		
		if (numeral.equals("一")) {
			num = 1;
		} else if (numeral.equals("二")) {
			num = 2;
		} else if (numeral.equals("三")) {
			num = 3;
		} else if (numeral.equals("四")) {
			num = 4;
		} else if (numeral.equals("五")) {
			num = 5;
		} else if (numeral.equals("六")) {
			num = 6;
		} else if (numeral.equals("七")) {
			num = 7;
		} else if (numeral.equals("八")) {
			num = 8;
		} else if (numeral.equals("九")) {
			num = 9;
		} else if (numeral.equals("十")) {
			num = 10;
		} else if (numeral.equals("零")) {
			num = 0;
		} else {
			num = -1;
		}
		
		return num;
	}
	
	public static int getGlucoseTimeCode(String glucoseTime) {
		int glucoseTimeCode = 1;
		
		// Codes 1 to 6 stand for before and after breakfast, lunch and dinner in that order. Null
		// or any unmatched text falls back to 1.
		if (glucoseTime == null || glucoseTime.equals("测血糖 早餐前")) {
			glucoseTimeCode = 1;
		} else if (glucoseTime.equals("测血糖 早餐后")) {
			glucoseTimeCode = 2;
		} else if (glucoseTime.equals("测血糖 午餐前")) {
			glucoseTimeCode = 3;
		} else if (glucoseTime.equals("测血糖 午餐后")) {
			glucoseTimeCode = 4;
		} else if (glucoseTime.equals("测血糖 晚餐前")) {
			glucoseTimeCode = 5;
		} else if (glucoseTime.equals("测血糖 晚餐后")) {
			glucoseTimeCode = 6;
		} else {
			glucoseTimeCode = 1;
		}
		
		return glucoseTimeCode;
	}
	
	public static String getMealName(int mealCode) {
		// Unknown codes fall back to breakfast, and getMealCode does the same for unknown names,
		// so codes 1 to 3 round-trip.
		String mealName = "早餐";
		
		switch (mealCode) {
		case 1:
			mealName = "早餐";
			break;
		case 2:
			mealName = "午餐";
			break;
		case 3:
			mealName = "晚餐";
			break;

		default:
			mealName = "早餐";
			break;
		}
		
		return mealName;
	}
	
	public static int getMealCode(String mealName) {
		int mealCode = 1;
		
		if (mealName.equals("早餐")) {
			mealCode = 1;
		} else if (mealName.equals("午餐")) {
			mealCode = 2;
		} else if (mealName.equals("晚餐")) {
			mealCode = 3;
		} else {
			mealCode = 1;
		}
		
		return mealCode;
	}
	
	public static String getFoodCategoryName(int foodCategoryCode) {
		// Codes 0 to 19 have labels; any other code gives the same "无" as 0.
		String foodCategoryName = "无";
		
		switch (foodCategoryCode) {
		case 0:
			foodCategoryName = "无";
			break;
		case 1:
			foodCategoryName = "主食";
			break;
		case 2:
			foodCategoryName = "菜类";
			break;
		case 3:
			foodCategoryName = "豆类";
			break;
		case 4:
			foodCategoryName = "乳类";
			break;
		case 5:
			foodCategoryName = "肉类";
			break;
		case 6:
			foodCategoryName = "蛋类";
			break;
		case 7:
			foodCategoryName = "鱼类";
			break;
		case 8:
			foodCategoryName = "油脂类";
			break;
		case 9:
			foodCategoryName = "水果类";
			break;
		case 10:
			foodCategoryName = "坚果、种子类";
			break;
		case 11:
			foodCategoryName = "婴幼儿食品";
			break;
		case 12:
			foodCategoryName = "小吃、甜饼";
			break;
		case 13:
			foodCategoryName = "速食、食品";
			break;
		case 14:
			foodCategoryName = "饮料类";
			break;
		case 15:
			foodCategoryName = "含酒精饮料";
			break;
		case 16:
			foodCategoryName = "糖、蜜饯类";
			break;
		case 17:
			foodCategoryName = "调味品类";
			break;
		case 18:
			foodCategoryName = "药食两用食物及其他";
			break;
		case 19:
			foodCategoryName = "混合膳食";
			break;

		default:
			foodCategoryName = "无";
			break;
		}
		
		return foodCategoryName;
	}
}
