package com.he.chronicmanagement;

import com.he.chronicmanagement.db.InitCallback;

class LoadingFinishListener implements InitCallback {
    final LoadingActivity activity;

    LoadingFinishListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(int result) {
        // The result code is ignored; the navigate flag is raised for any value.
        this.activity.pendingNavigate = true;
    }
}
