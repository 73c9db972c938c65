/*
 * Runnable that sets the verification-code button back to its get-code label; it touches a view,
 * so it must run on the UI thread.
 */
package com.he.chronicmanagement;

/**
 * 重置验证码按钮
 */
class GetCodeButtonResetTask implements Runnable {
    final ForgetPswActivity forgetPswActivity;

    GetCodeButtonResetTask(ForgetPswActivity forgetPswActivity) {
        this.forgetPswActivity = forgetPswActivity;
    }

    @Override
    public void run() {
        forgetPswActivity.getCodeButton.setText("获取验证码");
    }
}
