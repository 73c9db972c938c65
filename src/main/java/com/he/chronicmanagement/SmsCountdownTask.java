/*
 * Timer task that lowers the code countdown by one per run and stops it once it reaches 0 or
 * below.
 */
package com.he.chronicmanagement;

import java.util.TimerTask;

/**
 * 倒计时验证码更新
 */
class SmsCountdownTask extends TimerTask {
    final ForgetPswActivity forgetPswActivity;

    SmsCountdownTask(ForgetPswActivity forgetPswActivity) {
        this.forgetPswActivity = forgetPswActivity;
    }

    @Override
    public void run() {
        forgetPswActivity.countdown--;

        // This runs on the timer thread, so the label is set through post on the button's UI
        // thread.
        forgetPswActivity.getCodeButton.post(new SmsCountdownTextUpdater(this));

        if (forgetPswActivity.countdown <= 0) {
            forgetPswActivity.stopCountdown();
        }
    }
}
