/*
 * Declares one no-argument method, notifyChanged, for change notifications.
 */
package com.he.chronicmanagement.callback;

public interface Notifier {
	public void notifyChanged();
}
