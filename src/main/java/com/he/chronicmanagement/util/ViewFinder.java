/*
 * Caches child lookups in a SparseArray stored as the parent's tag. Any other object already in
 * the tag causes a ClassCastException. A null lookup result is stored but searched again on each
 * call.
 */
package com.he.chronicmanagement.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 将findViewById的结果缓存到tag中。<br/>
 * 
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View parent, int id) {
		SparseArray<View> pool = (SparseArray<View>) parent.getTag();
		if (pool == null) {
			pool = new SparseArray<View>();
			parent.setTag(pool);
		}

		View child = pool.get(id);
		if (child == null) {
			child = parent.findViewById(id);
			pool.put(id, child);
		}
		return (T) child;
	}
}
