/*
 * Completes one RecordUploader request for the record with the given timestamp. On success it
 * marks just that record state 1, requests ranking when patientId is set, then counts the result;
 * on failure it only counts it, leaving the record for the next run.
 */
package com.cmcc.ishang.lib.step.upload;

import com.cmcc.ishang.lib.step.db.StepDao;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
* 数据上传后回调
*/
class UploadResponseHandler extends TextHttpResponseHandler {

    final RecordUploader owner;

    private final long timestamp;

    UploadResponseHandler(RecordUploader postdata, long t) {
        super();
        owner = postdata;
        timestamp=t;
    }

    @Override
    public void onFailure(int i, Header aheader[], String s1, Throwable throwable) {
        owner.onRecordUploaded(-1);
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s1) {
    	if(this.owner.patientId>0)
    		owner.fetchRanking();
        StepDao.getInstance().updateBriefState(this.owner.context, timestamp, timestamp, 1);
        owner.onRecordUploaded(0);
    }
}
