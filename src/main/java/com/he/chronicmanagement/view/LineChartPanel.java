/*
 * Inflates the chart_panel layout once, in the constructor, and keeps its LineChartView; callers
 * take the root through getView() and attach it themselves.
 */
package com.he.chronicmanagement.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.he.chronicmanagement.R;

import lecho.lib.hellocharts.view.LineChartView;

public class LineChartPanel {

   
    private Context         context        = null;

    private View        rootView       = null;
    
    private LineChartView        chartView      = null;

    @SuppressLint("InflateParams")
	public LineChartPanel(Context context,  int countAndColor) {
        this.context = context;
        // Inflated with a null parent, so the root's XML layout parameters take effect only once a
        // parent adds it; the lint warning is suppressed for that.
        rootView = LayoutInflater.from(context).inflate(R.layout.chart_panel, null);
        initViews();
    }

    private void initViews() {
    	chartView = (LineChartView) rootView.findViewById(R.id.chartPanel);
    }

    public View getView() {
        return rootView;
    }
}
