/*
 * A text view used as a countdown button. startCountdown disables it, stops any running timer and
 * starts a new 61-second timer that ticks each second. Each tick shows the seconds left followed
 * by "s". On finish it shows the re-get-code string and enables itself again. cancelCountdown
 * stops the timer without enabling the view or changing its text.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norlarix.pinpintan.R;

public class WHawkTimerBtn extends AppCompatTextView {

    /**总时长*/
    private int totalSeconds = 61;
    /**自定义计时器*/
    private Countdown countdownTimer;

    public WHawkTimerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 启动倒计时
     */
    public void startCountdown(){
        // The view is disabled and any earlier timer cancelled first, so two timers never write to
        // the same text at once.
        setEnabled(false);
        cancelCountdown();

        countdownTimer = new Countdown(totalSeconds*1000,1000);
        countdownTimer.start();
    }

    /**
     * 倒计时取消
     */
    public void cancelCountdown(){
        if (countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * 自定义计时器
     */
    class Countdown extends CountDownTimer{

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) { //剩余时间
            // Integer division drops the remainder: 60990 ms left shows "60s".
            setText(String.format("%ss",millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {    //计时完成

            setText(getResources().getString(R.string.reget_message_code));
            setEnabled(true);

        }
    }
}
