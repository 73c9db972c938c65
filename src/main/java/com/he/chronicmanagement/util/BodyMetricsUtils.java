/*
 * Turns a height and a weight into a BMI, a BMI level from 1 to 4 and a recommended value; height
 * is divided by 100 before squaring. getBmiLevel feeds getRestingCaloriesPerKg, and that factor
 * times (height - 105) gives the daily figure, which is raised to at least 1200.
 * calculateRecommendedValue then maps the daily figure to recommended / 90 - 8 and rounds it to
 * one decimal.
 */
package com.he.chronicmanagement.util;

import java.util.Locale;

/**
 * body metrics utils
 */
public class BodyMetricsUtils {

    /**
     * 得到推荐值，四舍五入，保留 1 位小数
     */
    public static float calculateRecommendedValue(float height, float weight, int age) {
        // Example: height 170, weight 65, age 1 gives BMI about 22.5, level 2 and factor 35, so
        // recommended is 35 * 65 = 2275; then 2275 / 90 - 8 ≈ 17.28, which is returned as 17.3.
        int bmiType = getBmiLevel(height, weight);
        int calories = getRestingCaloriesPerKg(bmiType, age);
        float recommended = calories * (height - 105);

        if (recommended < 1200) {//小于1200的数字设置为1200
            recommended = 1200;
        }
        float baseMealValue = recommended / 90 - 8;

        return roundToOneDecimal(baseMealValue);
    }

    /**
     * 得到1天的推荐值，四舍五入，取整数
     */
    public static int calculateRecommendedValueRounded(float height, float weight, int age) {
        int bmiType = getBmiLevel(height, weight);
        int calories = getRestingCaloriesPerKg(bmiType, age);
        float recommended = calories * (height - 105);

        if (recommended < 1200) {//小于1200的数字设置为1200
            recommended = 1200;
        }
        return Math.round(recommended);
    }

    /**
     * BMI肥胖评级
     *
     * @return 1 非常消瘦 2 正常 3 超重 4 肥胖
     */
    public static int getBmiLevel(float height, float weight) {
        // With height 0 the division gives Infinity or NaN, and every comparison below is false
        // for NaN, so both cases end at level 4.
        float bmi = weight / (height / 100 * (height / 100));
        int bmiType;
        if (bmi < 18.5) {
            bmiType = 1;
        } else if (bmi >= 18.5 && bmi < 24) {
            bmiType = 2;
        } else if (bmi >= 24 && bmi < 28) {
            bmiType = 3;
        } else {
            bmiType = 4;
        }
        return bmiType;
    }

    /**
     * 计算BMI得分
     */
    public static float calculateBmi(float height, float weight) {
        // Rounds through Math.round on ten times the BMI, e.g. 22.49 becomes 224.9, rounds to 225
        // and returns 22.5.
        return Math.round((weight / (height / 100 * (height / 100))) * 10) / 10f;
    }

    /**
     * 根据肥胖评级得到每千克的热量系数
     */
    public static int getRestingCaloriesPerKg(int bmiType, int age) {
        // Stays 0 for a bmiType outside 1..4; getBmiLevel never produces such a value.
        int model = 0;
        switch (bmiType) {
            case 1: {
                //非常消瘦
                model = 35 + (age * 5);
            }
            break;
            case 2: {
                //正常
                model = 30 + (age * 5);
            }
            break;
            case 3: {
                //超重
                model = 25 + (age * 5);
            }
            break;
            case 4: {
                //肥胖
                model = 20 + (age * 5);
            }
            break;
        }
        return model;
    }

    /**
     * 四舍五入，保留一位小数
     */
    public static float roundToOneDecimal(float f) {
        // Locale.US forces a '.' separator, so parseFloat can read the formatted text back in any
        // device locale; %.1f rounds half up, e.g. 17.25 becomes 17.3.
        return Float.valueOf(Float.parseFloat(String.format(Locale.US, "%.1f", f)));
    }

}
