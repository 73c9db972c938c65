/*
 * Builds and searches the local food table. executeSqlScript runs a SQL script line by line,
 * expanding a bracketed name group into one statement per name. searchFoods and findFoodsInText
 * both try every contiguous substring of the input, longest first, as a LIKE pattern: searchFoods
 * gathers distinct names that have energy data, while findFoodsInText repeatedly pulls one food
 * out of free text.
 */
package com.he.chronicmanagement.db;

import android.content.Context;
import android.text.TextUtils;

import com.he.chronicmanagement.bean.FoodInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FoodDao {
    private DbUtils db;
    private DbUpgradeListener upgradeListener = new FoodUpgradeListener(this);

    public FoodDao(Context context) {
        db = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, upgradeListener);
        try {
            db.createTableIfNotExist(FoodInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行sql脚本文件
     *
     * @param inputStreamReader
     * @return 0,初始化成功; -1,init失败
     */
    public int executeSqlScript(InputStreamReader inputStreamReader) {
        String line;
        BufferedReader in = new BufferedReader(inputStreamReader);
        try {
            while ((line = in.readLine()) != null) {
                // Any line holding [, / or ] is treated as a name-group line; every other line
                // must be one complete statement.
                if (line.contains("[") || line.contains("/") || line.contains("]")) {
                    insertFoodLine(line);
                } else
                    db.execNonQuery(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read or SQL failure stops the script at that line and returns -1.
            return -1;
        } catch (DbException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    // 行中最后一个 [a/b/c] 形式的名称组拆开，每个名称执行一次插入
    private void insertFoodLine(String line) throws DbException {
        // The group is the text from two characters past the last comma up to the last ]. Example:
        // a line ending with ", [A/B])" gives group "[A/B]" and names A and B; with all brackets
        // and slashes stripped the line holds "AB", which is replaced by A and then by B, running
        // two statements. Slashes elsewhere in the line are stripped too.
        String sqlsub = line.substring(0, line.lastIndexOf("]") + 1);
        String temp = sqlsub.substring(sqlsub.lastIndexOf(",") + 2, sqlsub.length());
        String[] namegroup = temp.split("\\[|\\/|\\]");
        String sql = line.replace("/", "").replace("[", "").replace("]", "");
        String replace = temp.replace("/", "").replace("[", "").replace("]", "");
        for (String aNamegroup : namegroup) {
            if (aNamegroup.length() == 0) continue;
            // replace is matched literally, and every occurrence is replaced.
            String insert_sql = sql.replace(replace, aNamegroup);
            db.execNonQuery(insert_sql);
        }
    }

    /*
     * 通过脚本获取的food_name有一个或以上的子字符串在字典中
     */
    public List<FoodInfo> searchFoods(String search) {
        List<FoodInfo> foods = new ArrayList<FoodInfo>();
        List<FoodInfo> foodlist = new ArrayList<FoodInfo>();
        List<String> stringlist = new ArrayList<String>();
        List<String> substringlist = generateSubstrings(search);
        try {
            List<FoodInfo> foodsearch = new ArrayList<FoodInfo>();
            // The first pass matches the whole input with LIKE but no wildcards; each later pass
            // wraps a substring in %, so any name containing it matches.
            foodsearch = db.findAll(Selector.from(FoodInfo.class).where("FOOD_NAME", "like", search));
            for (int i = 0; i < foodsearch.size(); i++) {
                FoodInfo foodinfo = foodsearch.get(i);
                // Names already collected and foods with empty energy are skipped, so results stay
                // unique by name in the order found.
                if (!stringlist.contains(foodinfo.getFoodName()) && !TextUtils.isEmpty(foodinfo.getFoodEnergy())) {
                    foodlist.add(foodinfo);
                    stringlist.add(foodinfo.getFoodName());
                }
            }
            for (int j = 0; j < substringlist.size(); j++) {
                List<FoodInfo> foodinfo2 = new ArrayList<FoodInfo>();
                // One query per substring: an input of n characters runs n(n+1)/2 of them.
                foodinfo2 = db.findAll(Selector.from(FoodInfo.class).where("FOOD_NAME", "like", "%" + substringlist.get(j) + "%"));
                for (int k = 0; k < foodinfo2.size(); k++) {
                    FoodInfo foodinfo3 = foodinfo2.get(k);
                    if (!stringlist.contains(foodinfo3.getFoodName()) && !TextUtils.isEmpty(foodinfo3.getFoodEnergy())) {
                        foodlist.add(foodinfo3);
                        stringlist.add(foodinfo3.getFoodName());
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return foodlist;
    }

    /*
     * 通过拆解字符串，把每个子字符串都与Food_info中的food_name比较
     */
    public List<FoodInfo> findFoodsInText(String inputword) {
        List<FoodInfo> foodinfos = new ArrayList<FoodInfo>();
        List<String> namelist = new ArrayList<String>();
        FoodInfo foodinfo;
        List<String> substringlist = new ArrayList<String>();
        // Example: with rice and egg stored, "eggrice" finds rice first, since its four letters
        // are tried before three, becomes "egg~", then finds egg, and "~~" ends the loop.
        foodinfo = findFirstMatch(generateSubstrings(inputword));
        // Each found name becomes "~" so the next pass finds another food. An empty inputword
        // finds nothing. The search stops when the found name does not occur literally in the text.
        while (foodinfo != null) {
            foodinfos.add(foodinfo);
            String rest = inputword.replace(foodinfo.getFoodName(), "~");
            if (rest.equals(inputword)) break;
            inputword = rest;
            foodinfo = findFirstMatch(generateSubstrings(inputword));
        }
        return foodinfos;
    }

    /**
     * Returns the first row found in list order, or null. An empty list gives null.
     */
    private FoodInfo findFirstMatch(List<String> foodList) {
        FoodInfo result = null;
        if (foodList.isEmpty()) return null;
        int i = 0;
        try {
            do {
                // No wildcards are added, so a substring matches only a name LIKE treats as equal;
                // trying longest first finds the longest food name in the text.
                result = db.findFirst(Selector.from(FoodInfo.class).where("FOOD_NAME", "like", foodList.get(i)));
                i++;
            } while (i < foodList.size() && result == null);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 将字符串里面的各个子字符串取出来
     */
    private List<String> generateSubstrings(String search) {
        List<String> substrings = new ArrayList<String>();
        for (int i = 0; i < search.length(); i++)
            for (int j = 0; j <= i; j++) {
                // Lists substrings from longest to shortest, left to right within a length.
                // Example: "abc" gives abc, ab, bc, a, b, c; an empty string gives an empty list.
                substrings.add(search.substring(j, search.length() - i + j));
            }
        return substrings;
    }

}
