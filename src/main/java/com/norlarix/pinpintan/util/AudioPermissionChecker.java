/*
 * Checks microphone access by actually starting an AudioRecord with the static parameters below,
 * not by querying granted permissions. If recording does not start, it shows a dialog that can
 * open the app's system settings page and returns false. A recording that does start is stopped
 * and released, and the method returns true. The parameters are public static fields, so changing
 * one alters every later check.
 */
package com.norlarix.pinpintan.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class AudioPermissionChecker {
    /**
     * 音频源：麦克风
     */
    public static int audioSource     = MediaRecorder.AudioSource.MIC;
    /**
     * 录制频率，可以为8000hz或者11025hz等，不同的频率会有不同的音质
     */
    public static int sampleRate      = 44100;
    /**
     * 录制通道：双通道
     */
    public static int channelConfig   = AudioFormat.CHANNEL_IN_STEREO;
    /**
     * 录制编码格式
     */
    public static int audioFormat     = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 录制缓冲大小
     */
    public static int bufferSize;

    /**
     * 麦克风权限检测
     *
     * @return true有权限
     */
    public static boolean checkPermission(final Context context) {
        bufferSize = 0;
        // Minimum buffer for 44100 Hz stereo 16-bit PCM; the AudioRecord built next is given
        // exactly this size.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        try {
            // startRecording throws IllegalStateException if the recorder did not initialise, and
            // the catch below reports false; otherwise the recording state decides the result.
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                /**
                 * 若开放麦克风权限，则录音状态会一直等于录音判断是否录音可以判断录音状态
                 */
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("经检测语音权限未开启，设置方法：三方手机管理(应用宝、360)->安全->权限管理程序->应用程序->勾选语音权限。或去设置中心找到应用设置权限");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens this app's details page in system settings; FLAG_ACTIVITY_NEW_TASK
                        // lets startActivity run from a context that is not an activity.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                });
                // show() does not wait for the user, so false is returned while the dialog is
                // still open.
                builder.show();
                return false;
            } else {
                // The probe recorder is stopped and released so the microphone is free for the
                // caller's own recording.
                audioRecord.stop();
                audioRecord.release();
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // An IllegalStateException from starting counts as not having permission.
            return false;
        }
    }
}
