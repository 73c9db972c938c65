/*
 * Background wait for the loading screen: after one second it polls pendingNavigate every 100 ms,
 * showing loadingToast each round when set, then posts TimerResetTask to the activity's handler.
 */
package com.he.chronicmanagement;

import android.widget.Toast;

class LoadingThread extends Thread
{

    final LoadingActivity loadingActivity;

    LoadingThread(LoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(1000);
            while (!loadingActivity.pendingNavigate)
            {
                Toast toast = loadingActivity.loadingToast;
                if (toast != null)
                {
                    toast.show();
                }
                sleep(100);
            }

            loadingActivity.handler.post(new TimerResetTask(this));
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
