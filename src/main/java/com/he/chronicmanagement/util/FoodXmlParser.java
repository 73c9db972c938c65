/*
 * Reads an XML food list into an AlleFoodStruct of parallel arrays. Category names go into
 * cateName, and each category's item names go into foodName at the same index. A pull parser walks
 * the events once. A category start tag records the name attribute and opens a new list, each item
 * adds its text, and the category end tag stores the list.
 */
package com.he.chronicmanagement.util;

import android.util.Xml;

import com.he.chronicmanagement.bean.AlleFoodStruct;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FoodXmlParser {

    public static AlleFoodStruct parseFoodList(InputStream stream) throws IOException, XmlPullParserException {
        AlleFoodStruct struct = null;

        ArrayList<String> foodCatogeryNames = new ArrayList<String>();
        ArrayList<ArrayList<String>> FoodNames = new ArrayList<ArrayList<String>>();
        ArrayList<String> foods = null;

        int eventType;
        String tagName;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, "utf-8");

        eventType = parser.getEventType();

        // For <category name="Fruit"><item>Apple</item><item>Pear</item></category>, the result is
        // cateName ["Fruit"] and foodName [["Apple", "Pear"]].
        while(eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    struct = new AlleFoodStruct();
                    break;

                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    if(tagName.equals("category")) {
                        foodCatogeryNames.add(parser.getAttributeValue(null, "name"));
                        foods = new ArrayList<String>();
                    }
                    else if(tagName.equals("item")) {
                        // Steps onto the text event inside the item. The loop's next() then lands
                        // on the item's end tag, which is ignored.
                        parser.next();
                        foods.add(parser.getText());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    tagName = parser.getName();
                    if(tagName.equals("category")) {
                        FoodNames.add(foods);
                    }
                    break;
            }

            eventType = parser.next();
        }

        // struct is built only when the first event was START_DOCUMENT; otherwise null is
        // returned.
        if(struct != null) {
            struct.cateName = new String[foodCatogeryNames.size()];
            foodCatogeryNames.toArray(struct.cateName);

            struct.foodName = new String[foodCatogeryNames.size()][];

            for(int i = 0; i < FoodNames.size(); i++) {
                struct.foodName[i] = new String[FoodNames.get(i).size()];
                FoodNames.get(i).toArray(struct.foodName[i]);
            }
        }

        return struct;
    }
}
