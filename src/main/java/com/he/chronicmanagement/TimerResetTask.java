/*
 * A Runnable that cancels the loading activity's toast and, if that activity is still resumed,
 * moves it on through navigateNext.
 */
package com.he.chronicmanagement;

    class TimerResetTask implements Runnable
    {
        final LoadingThread owner;

        TimerResetTask(LoadingThread paramLoadingThread)
        {
        	this.owner = paramLoadingThread;
        }

        @Override
        public void run()
        {
            if (this.owner.loadingActivity.loadingToast != null)
            {
            	this.owner.loadingActivity.loadingToast.cancel();
            	// Setting the field to null after cancel makes a later run skip the cancel.
            	this.owner.loadingActivity.loadingToast = null;
            }
            // If the activity is paused, no navigation happens and the toast is still cleared.
            if (this.owner.loadingActivity.resumed)
            {
            	this.owner.loadingActivity.navigateNext();
            }
        }
    }
