/*
 * Error callback for the family-care screen that does nothing, so an error brings no message and
 * no state change.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.callback.ErrorCallback;

/**
 * 家庭关怀错误回调，不做处理
 */
class FamilyEmptyCallback implements ErrorCallback {
    final FamilyActivity familyActivity;

    FamilyEmptyCallback(FamilyActivity familyActivity) {
        this.familyActivity = familyActivity;
    }

    @Override
    public void onError() {

    }
}
