/*
 * Maps a user's illness-history flags and age to a category number. The flags are checked in a
 * fixed priority, hisDbf, hisASO, hisCD, hisCOPD, hisHT, and the first one equal to 1 decides.
 * hisCOPD and hisHT then split at age above 49, and with no flag set the diabetes flag chooses
 * within each age band.
 */
package com.he.chronicmanagement.util;

import com.he.chronicmanagement.bean.UserInfo;

/**
 * get health category
 */
public class HealthCategoryUtils {

    /**
     * 由病史和年龄(age)得到健康类型。
     */
    public static int getHealthRiskCategory(int age, UserInfo userInfo) {
        int hisDiabetes = userInfo.getHisDiabetes();  //糖尿病
        int hisHT = userInfo.getHisHT();  //高血压
        int hisCD = userInfo.getHisCD();  //冠心病
        int hisDbf = userInfo.getHisDbf();
        int hisASO = userInfo.getHisASO();
        int hisCOPD = userInfo.getHisCOPD();
        int healthRiskCategory;
        // Only the value 1 counts as set. For example, hisCD and hisHT both 1 give 3, and age 50
        // with no flags gives 12. Categories 4, 8 and 10 are never returned.
        if (hisDbf == 1) {
            healthRiskCategory = 1;
        } else if (hisASO == 1) {
            healthRiskCategory = 2;
        } else if (hisCD == 1) {  //冠心病
            healthRiskCategory = 3;
        } else if (hisCOPD == 1) {
            if (age > 49) {
                healthRiskCategory = 5;
            } else {
                healthRiskCategory = 6;
            }
        } else if (hisHT == 1) {  //高血压
            if (age > 49) {
                healthRiskCategory = 7;
            } else {
                healthRiskCategory = 9;
            }
        } else if (age > 49) {
            if (hisDiabetes == 1) {  //糖尿病
                healthRiskCategory = 11;
            } else {
                healthRiskCategory = 12;
            }
        } else {
            if (hisDiabetes == 1) {  //糖尿病
                healthRiskCategory = 13;
            } else {
                healthRiskCategory = 14;
            }
        }
        return healthRiskCategory;
    }

}
