/*
 * Shows a fixed screen: onCreateView inflates layout_for_test against the container without
 * attaching it, leaving the fragment manager to add the view.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.he.chronicmanagement.R;

/**
 * 问诊页
 */
public class ForTestFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_for_test, container, false);
	}
}
