/*
 * Ends audio recording when its countdown runs out: onFinish cancels and clears the timer shared
 * in AudioRecordManager.countDownTimer, then stops AudioRecordService through the application
 * context, and that service's onDestroy calls stopAudio. Ticks do nothing, so only the total
 * duration given to the constructor matters.
 */
package com.vellara.driver.service;

import android.content.Intent;
import android.os.CountDownTimer;

import com.vellara.driver.util.VellaraDriverHelper;


public final class AudioStopCountDownTimer extends CountDownTimer {
    @Override
    public final void onFinish() {
        CountDownTimer countDownTimer = AudioRecordManager.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AudioRecordManager.countDownTimer = null;
        // Stops the audio recording service
        try {
            CountDownTimer timer = AudioRecordManager.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            AudioRecordManager.countDownTimer = null;
            VellaraDriverHelper helper = VellaraDriverHelper.INSTANCE;
            Intent intent = new Intent(helper.getApplication(), AudioRecordService.class);
            helper.getApplication().stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public AudioStopCountDownTimer(long $super_call_param$1, long $super_call_param$2) {
        super($super_call_param$1, $super_call_param$2);
    }
}
