/*
 * Listens to the weight ruler on the entry row. Each change stores the weight on the adapter,
 * where WeightLogSaveClickListener reads it for upload. It then refreshes the row's weight, BMI
 * and body status texts, using the adapter user's height for BMI.
 */
package com.he.chronicmanagement.adapter;

import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;

import com.he.chronicmanagement.util.BodyMetricsUtils;
import com.he.chronicmanagement.util.DensityUtils;
import com.he.chronicmanagement.view.ValueChangeListener;

class WeightRulerChangeListener implements ValueChangeListener {
    final WeightLogAdapter adapter;
    private final RecyclerView.ViewHolder holder;
    private final Configuration configuration;

    WeightRulerChangeListener(WeightLogAdapter adapter, RecyclerView.ViewHolder holder, Configuration configuration) {
        this.adapter = adapter;
        this.holder = holder;
        this.configuration = configuration;
    }

    @Override
    public void onValueChanged(float weight) {
        float currentValue = DensityUtils.px2dp(adapter.context, ((WeightLogItemHolder) holder).ruler.getCurrentValue());
        float v = Math.round((currentValue / ((configuration.screenWidthDp - 12) / 6)) * 10);
        // This field is what the save button uploads, so the last ruler value is the one that gets
        // saved.
        adapter.weight = weight;
        String statusText = adapter.bodyTypeOf(adapter.weight);
        ((WeightLogItemHolder) holder).weightText.setText(String.valueOf(adapter.weight));
        ((WeightLogItemHolder) holder).bmiText.setText("BMI: " + BodyMetricsUtils.calculateBmi(adapter.user.getHeight(), adapter.weight));
        ((WeightLogItemHolder) holder).statusText.setText(statusText);
        // Caps the stored weight at 300, the top of the range WeightRulerLatestRunnable gives the
        // ruler.
        if (adapter.weight > 300) {
            adapter.weight = 300f;
        }
    }
}
