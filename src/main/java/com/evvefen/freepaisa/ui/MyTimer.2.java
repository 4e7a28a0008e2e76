package com.evvefen.freepaisa.ui;

import android.os.CountDownTimer;

/**
 * Countdown that only enables the End button when it finishes. Ticks do nothing.
 */
class MyTimer extends CountDownTimer{

    final GameSlotMachineActivity activity;
    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public MyTimer(GameSlotMachineActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Re-enables End, which the start handler disabled, 5 seconds after the spin began.
        activity.btnEndSlot.setEnabled(true);
    }


}
