/*
 * Bound to one BindPhoneNewActivity, whose send-code button and phone input it writes to directly.
 * Each tick shows whole seconds on the button, and finishing gives control back to the user.
 */
package com.velvevel.ixrivel.activity.login;

import android.os.CountDownTimer;

import com.velvevel.ixrivel.R;

/**
 * 验证码倒计时：发送按钮上显示剩余秒数，结束后恢复按钮文字并重新启用按钮和手机号输入框
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final BindPhoneNewActivity activity;

    public CodeCountDownTimer(BindPhoneNewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 59,500 ms left shows as "59s".
        activity.tv_send_verification_code_phone.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.tv_send_verification_code_phone.setText(R.string.send_verification_code);
        activity.tv_send_verification_code_phone.setEnabled(true);
        activity.et_input_phone_number_phone.setEnabled(true);
    }
}
