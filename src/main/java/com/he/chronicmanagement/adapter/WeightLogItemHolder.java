/*
 * Holder for WeightLogAdapter's weight entry row. It caches the ruler used to pick a weight and
 * the text views for BMI, weight, body status and last update. WeightRulerChangeListener casts its
 * holder to this type and rewrites the weight, BMI and status texts as the ruler moves.
 */
package com.he.chronicmanagement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.view.DecimalScaleRulerView;

class WeightLogItemHolder extends RecyclerView.ViewHolder {
    final WeightLogAdapter adapter;
    DecimalScaleRulerView ruler;
    TextView bmiText;
    TextView weightText;
    TextView statusText;
    TextView dateText;

    public WeightLogItemHolder(WeightLogAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ruler = (DecimalScaleRulerView) view.findViewById(R.id.ruler);
        bmiText = (TextView) view.findViewById(R.id.tv_bmi);
        weightText = (TextView) view.findViewById(R.id.tv_weight);
        statusText = (TextView) view.findViewById(R.id.tv_body_status);
        dateText = (TextView) view.findViewById(R.id.tv_last_update);
    }
}
