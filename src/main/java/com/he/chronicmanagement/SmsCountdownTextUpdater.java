/*
 * Writes the activity's countdown with an s suffix onto the code button, so 42 shows as 42s; the
 * value is read when this runs, not when it was posted.
 */
package com.he.chronicmanagement;

/**
 * 验证码更新回调
 */
class SmsCountdownTextUpdater implements Runnable {
    final SmsCountdownTask smsCountdownTask;

    SmsCountdownTextUpdater(SmsCountdownTask smsCountdownTask) {
        this.smsCountdownTask = smsCountdownTask;
    }

    @Override
    public void run() {
        smsCountdownTask.forgetPswActivity.getCodeButton.setText(smsCountdownTask.forgetPswActivity.countdown + "s");
    }
}
