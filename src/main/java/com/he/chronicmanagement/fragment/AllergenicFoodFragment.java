/*
 * Lets the user pick allergenic foods from a categorized list parsed from the food.xml asset, and
 * shows each pick as a chip. onAttach takes the Notifier and the shared UserInfo from the hosting
 * activity. onCreateView parses the food list, builds checkstate to match it, and rebuilds the
 * earlier selection from the stored string. It then wires the tree view through the inner adapter
 * and fills the chip group. addSelectedItem, removeSelectedItem and setPopData keep seletedItems,
 * the chips and the search results in step. saveAllerFood writes the selection back in the same
 * two-space format the loader splits on.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.AlleFoodStruct;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.util.FoodXmlParser;
import com.he.chronicmanagement.view.AutoLinefeedViewGroup;
import com.he.chronicmanagement.view.IphoneTreeView;
import com.he.chronicmanagement.view.TreeHeaderAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllergenicFoodFragment extends Fragment {

    private View view;
    SearchView searchView;
    private ListView popuplistView;

    /**
     * The ArrayAdapter built in onCreateView wraps this same list, so setPopData must mutate it in
     * place rather than replace it.
     */
    List<String> popDatalist = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    private AutoLinefeedViewGroup selectedViewGroup;
    /**
     * Chosen food names in chip order; removeSelectedItem uses one index for both this list and
     * selectedViewGroup's children, so the two must stay aligned.
     */
    private ArrayList<String> seletedItems;
    LayoutInflater mInflater;
    IphoneTreeView iphoneTreeView;
    AlleFoodStruct foodlist;
    /**
     * checkstate[j][k] holds the box state for foodlist.foodName[j][k]; the tree adapter reads it
     * on every child bind.
     */
    boolean checkstate[][];
    private List<CheckBox> checkboxlist = new ArrayList<CheckBox>();
    private Notifier mNavigate;
    private UserInfo userinfo;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Both casts share one try, so if the activity is not a Notifier the UserInfoProvider cast
        // never runs and userinfo stays null.
        try {
            mNavigate = (Notifier) activity;
            userinfo = ((UserInfoProvider) activity).getUserInfo();

        } catch (ClassCastException ignore) {
            //ignore
        }
    }


    /**
     * Needs foodlist, checkstate and seletedItems set first. Example: "milk  egg  " trims to "milk
     * egg" and splits into "milk" and "egg". Each non-blank name becomes a selection, and its
     * first match in foodlist sets that checkstate cell. A name absent from the list is still kept
     * but checks nothing.
     */
    private void loadExistedSeletedItems() {

        String food = userinfo.getAllerFood();
        // The literal text "null" and the empty string both count as nothing stored.
        if (!"null".equals(userinfo.getAllerFood()) && !"".equals(userinfo.getAllerFood()) && userinfo.getAllerFood() != null) {


            String existedSeletedItems[] = food.trim().split("  ");

            if (existedSeletedItems != null) {

                for (int i = 0; i < existedSeletedItems.length; i++) {

                    String citems = existedSeletedItems[i].toString();
                    if (!"".equals(citems.trim())) {
                        seletedItems.add(citems);
                    }


                    // finded lets the inner break also end the outer loop, so only the first
                    // category holding the name is marked.
                    boolean finded = false;
                    for (int j = 0; j < foodlist.foodName.length; j++) {
                        for (int k = 0; k < foodlist.foodName[j].length; k++) {
                            if (foodlist.foodName[j][k].equals(citems)) {
                                finded = true;
                                checkstate[j][k] = true;
                                break;
                            }
                        }
                        if (finded) {
                            break;
                        }
                    }


                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        view = inflater.inflate(R.layout.user_information_allergenicfood, container, false);
        // Must run before loadExistedSeletedItems, which indexes foodlist and checkstate.
        initFoodList();
        searchView = (SearchView) view.findViewById(R.id.sv_pbh);
        // The SearchView's inner text field is found by looking up the framework id name at
        // runtime, so its text can be set to black at 16 sp.
        int identifier=searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = (TextView) searchView.findViewById(identifier);
        searchText.setTextColor(android.graphics.Color.BLACK);
        searchText.setTextSize(16);
        searchView.setOnQueryTextListener(new AllergenicSearchListener(this));


        // Created before loadExistedSeletedItems fills it and before the chip group is built from
        // it.
        seletedItems = new ArrayList<String>();

        loadExistedSeletedItems();
        iphoneTreeView = (IphoneTreeView) view.findViewById(R.id.ihtpbh);
        // The pinned header reuses the group row layout, which configureTreeHeader fills with the
        // current category name.
        iphoneTreeView.setHeaderView(inflater.inflate(R.layout.user_info_allergenic_food_group, iphoneTreeView, false));
        iphoneTreeView.setGroupIndicator(null);
        iphoneTreeView.setAdapter(new IphoneTreeViewAdapter());


        iphoneTreeView.setOnChildClickListener(new AllergenicChildClickListener(this));
        iphoneTreeView.setOnGroupClickListener(new AllergenicGroupClickListener(this));


        // Every category starts expanded, with one expandGroup call per cateName entry.
        for (int i = 0; i < foodlist.cateName.length; i++) {
            iphoneTreeView.expandGroup(i);
        }


        selectedViewGroup = (AutoLinefeedViewGroup) view.findViewById(R.id.lv_pbh_food);
        selectedViewGroup.addItems(getActivity(), seletedItems);
        popuplistView = (ListView) view.findViewById(R.id.lv_pbh);
        // The popup list shows search matches backed by popDatalist.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, popDatalist);
        popuplistView.setAdapter(adapter);
        popuplistView.setOnItemClickListener(new AllergenicSearchItemClickListener(this));
        return view;
    }


    /**
     * On any exception the error is only printed, leaving foodlist null or checkstate unset for
     * the rest of onCreateView.
     */
    private void initFoodList() {
        try {
            InputStream is = getActivity().getAssets().open("food.xml");
            foodlist = FoodXmlParser.parseFoodList(is);
            is.close();
            // One row per category, each as long as that category's food array, so checkstate is
            // jagged exactly like foodName.
            checkstate = new boolean[foodlist.foodName.length][];
            for (int i = 0; i < checkstate.length; i++) {
                checkstate[i] = new boolean[foodlist.foodName[i].length];
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to seletedItems and adds a chip at the end of selectedViewGroup, so both keep the
     * same order. The chip has white 18 sp text on the rounded theme background, 20/5 px margins
     * and 12 px padding.
     */
    final void addSelectedItem(String item) {

        seletedItems.add(item);


        TextView textView = new TextView(getActivity());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 5, 20, 5);
        textView.setLayoutParams(lp);
        textView.setTextColor(0xffffffff);
        textView.setBackgroundResource(R.drawable.radius_rectangle_theme_bg);
        textView.setPadding(12, 12, 12, 12);
        textView.setTextSize(18);
        textView.setText(item);

        selectedViewGroup.addView(textView);


    }

    /**
     * Removes every entry equal to item, together with the chip at the same index.
     */
    final void removeSelectedItem(String item) {
        for (int i = 0; i < seletedItems.size(); i++) {
            String _i = seletedItems.get(i);
            if (_i.equals(item)) {
                selectedViewGroup.removeViewAt(i);
                seletedItems.remove(i);
            }
        }
    }

    /**
     * Rebuilds popDatalist with each food name, across all categories in file order, that contains
     * txt. Example: "nut" compiles to ".*\Qnut\E.*", so "peanut" matches. An empty txt matches
     * every name.
     */
    final void setPopData(String txt) {

        popDatalist.clear();
        // the query is matched literally as a substring
        Pattern p = Pattern.compile(".*" + Pattern.quote(txt) + ".*");
        for (String[] group_item : foodlist.foodName) {
            for (String item : group_item) {
                Matcher m = p.matcher(item);
                if (m.matches()) {
                    popDatalist.add(item);
                }
            }


        }

        // Refreshes the popup ListView from the rebuilt list.
        adapter.notifyDataSetChanged();

    }

    /**
     * Stores each name followed by two spaces, e.g. ["milk","egg"] becomes "milk  egg  ", and an
     * empty selection stores "". Both the loader here and BasicInfoForPersonalFragment split on
     * that separator.
     */
    public void saveAllerFood() {

        StringBuffer allerfoodSB = new StringBuffer();
        if (seletedItems.size() > 0) {
            for (int i = 0; i < seletedItems.size(); i++) {
                allerfoodSB.append(seletedItems.get(i) + "  ");
            }
        }


        userinfo.setAllerFood(allerfoodSB.toString());


    }

    /**
     * Serves foodlist as an expandable list, with cateName entries as groups and foodName rows as
     * children; ids equal positions. As a TreeHeaderAdapter it also drives IphoneTreeView's pinned
     * category header.
     */
    public class IphoneTreeViewAdapter extends BaseExpandableListAdapter
            implements TreeHeaderAdapter
    {


        /**
         * Status per group position, stored by onHeadViewClick and returned by
         * getHeadViewClickStatus; it defaults to 0 for groups never clicked.
         */
        private HashMap<Integer, Integer> groupStatusMap = new HashMap<Integer, Integer>();

        public Object getChild(int groupPosition, int childPosition)
        {
            return foodlist.foodName[groupPosition][childPosition];
        }

        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }

        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent)
        {
            // Row views are recycled, so the text and box state below are set on every call.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.user_info_allergenic_food_item, null);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.allergenicfood_item);
            textView.setText(getChild(groupPosition, childPosition).toString());
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.ck_item);
            // Sets the box's selected state from checkstate for this exact position.
            checkBox.setSelected(checkstate[groupPosition][childPosition]);


            return convertView;
        }

        public int getChildrenCount(int groupPosition)
        {
            return foodlist.foodName[groupPosition].length;
        }

        public Object getGroup(int groupPosition)
        {
            return foodlist.cateName[groupPosition];
        }

        public int getGroupCount()
        {
            return foodlist.cateName.length;
        }

        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.user_info_allergenic_food_group, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.allergenicfood_group);
            textView.setText(foodlist.cateName[groupPosition]);
            return convertView;
        }

        public boolean hasStableIds()
        {
            return true;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return true;
        }

        /**
         * The last-child test runs first. Example: with 3 foods, child 2 gives 2 and child 0 gives
         * 1. A collapsed group row (childPosition -1) gives 0. In an empty category childCount - 1
         * is -1, so the group row itself gives 2.
         */
        @Override
        public int getTreeHeaderState(int groupPosition, int childPosition)
        {
            final int childCount = getChildrenCount(groupPosition);
            if (childPosition == childCount - 1)
            {
                return 2;
            }
            else if (childPosition == -1
                    && !iphoneTreeView.isGroupExpanded(groupPosition))
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }


        /**
         * Writes the category name for groupPosition into the pinned header.
         */
        @Override
        public void configureTreeHeader(View header, int groupPosition, int childPosition,
                                        int alpha)
        {

            ((TextView) header.findViewById(R.id.allergenicfood_group)).setText(foodlist.cateName[groupPosition]);
        }

        @Override
        public void onHeadViewClick(int groupPosition, int status)
        {
            groupStatusMap.put(groupPosition, status);
        }

        @Override
        public int getHeadViewClickStatus(int groupPosition)
        {
            if (groupStatusMap.containsKey(groupPosition))
            {
                return groupStatusMap.get(groupPosition);
            }
            else
            {
                return 0;
            }
        }

    }
}
