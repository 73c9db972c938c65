/*
 * Decides what the loading screen does once a result arrives: it either closes the activity or
 * posts message 10 to the activity's handler. The int result itself is never read.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.network.ResultListener;

    class LoadingResultListener
    implements ResultListener
    {
        final LoadingActivity activity;

        LoadingResultListener(LoadingActivity paramLoadingActivity)
        {
        	this.activity=paramLoadingActivity;
        }

        @Override
        public void onResult(int paramInt)
        {
            if (this.activity.loginRequired)
            {
            	this.activity.finish();
                return;
            }
            this.activity.handler.sendEmptyMessage(10);
        }
    }
