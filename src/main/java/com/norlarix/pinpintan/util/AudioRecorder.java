/*
 * Records microphone audio to an AAC file under a chosen directory and reports through a listener.
 * start builds and starts the MediaRecorder, then begins a polling loop in sampleAmplitude that
 * posts itself on the handler and reports decibel levels. stop or cancel releases the recorder and
 * sets the field to null, which is what ends that loop. stop reports the duration and file path,
 * or an error when the take lasted under one second. cancel deletes whatever file filePath still
 * names.
 */
package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.norlarix.pinpintan.global.AppConstants;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler();
    /**
     * Held as one Runnable instance so that each postDelayed in the polling loop re-posts the same
     * object.
     */
    private Runnable amplitudeRunnable = this::sampleAmplitude;
    /**
     * Scales the raw peak before the decibel conversion; with the default of 1 the raw value is
     * used as is.
     */
    private int amplitudeDivisor = 1;  // 振幅的除数
    private int intervalMillis = 100;  // 发送间隔
    private String saveDir;
    private MediaRecorder recorder;
    private long startTime;
    private long stopTime;
    private String filePath;

    public AudioRecorder(){
        this(AppConstants.audioDir);
    }

    /**
     * Creates the directory if it is missing; the path is later joined to a file name with no
     * separator added, so it should end in one.
     */
    public AudioRecorder(String dir){
        File dirFile  = new File(dir);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        saveDir = dir;
    }

    private void sampleAmplitude(){
        if(recorder==null){
            return;
        }

        // getMaxAmplitude gives the peak since the previous call, so each sample covers one
        // interval. Example: a peak of 1000 with divisor 1 gives 20·log10(1000) = 60 dB.
        double amplitude = (double) recorder.getMaxAmplitude()/amplitudeDivisor;
        // Values of 1 or below are not reported, which keeps the reported decibel value above
        // zero.
        if(amplitude>1){
            double db = 20* Math.log10(amplitude);
            if(listener!=null){
                // 回调振幅分贝
                listener.onAmplitude(db,System.currentTimeMillis()-startTime);
            }
        }
        // Re-posts itself every intervalMillis; the loop stops only at the first run after
        // recorder becomes null.
        handler.postDelayed(amplitudeRunnable,intervalMillis);
    }

    public void start(Context mContext){
        if (!AudioPermissionChecker.checkPermission(mContext)){
            listener.onError("录音权限未开，请授权。");
            return;
        }
        if(recorder ==null){
            recorder = new MediaRecorder();
        }

        try{
            // 音频输入源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            // 设置音频编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Names the file after the current millisecond count, so two recordings in the same
            // directory get different names unless started in the same millisecond.
            filePath = saveDir + DateUtils.currentMillis()+".wav";
            recorder.setOutputFile(filePath);
            // 设置录音的时间最长为60秒
            recorder.setMaxDuration(1000*60);

            recorder.prepare();
            recorder.start();
            // startTime is taken after recorder.start, and both the amplitude timestamps and the
            // final duration are measured from it.
            startTime = System.currentTimeMillis();
            // Takes the first sample at once; later samples follow at intervalMillis through the
            // handler.
            sampleAmplitude();
            Log.e("fan","startTime"+startTime);
        }catch (IllegalStateException | IOException e){
            listener.onError("发送语音失败");
            Log.i("TAG",
                    "call startAmr(File mRecAudioFile) failed!"+e.getMessage());
        }
    }

    //停止录音
    public long stop(){
        try {

            if(recorder == null){
                return 0;
            }
            // stopTime is set before stop is called, so it is recorded even if stop throws.
            stopTime = System.currentTimeMillis();
            //清除监听器
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            recorder.stop();
        } catch (Exception e) {
            Log.d("stopRecord", "stop failed", e);
        }
        // reset and release run outside the try, so the recorder is freed even when stop failed,
        // for example after a very short take.
        recorder.reset();
        recorder.release();
        // 这里要释放掉
        recorder =null;

        //点击停止时间过早
        if(stopTime - startTime < 1000){
            listener.onError("录音时间太短");
            return 0;
        }else{
            listener.onRecordComplete(stopTime-startTime,filePath);
            // Clearing the path once the file is handed to the listener keeps a later cancel from
            // deleting the finished recording.
            filePath = "";
            return stopTime-startTime;
        }
    }
    /**
     * Safe to call when nothing is recording. It releases any recorder, then deletes the file at
     * filePath if it exists.
     */
    public void cancel(){
        if(recorder!=null){
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.d("cancelRecord", "stop failed", e);
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
        filePath = "";
    };

    private AudioRecordListener listener;
    public void setListener(AudioRecordListener listener){
        this.listener = listener;
    }
    public interface AudioRecordListener{
        void onError(String msg);
        void onAmplitude(double db,long time);
        void onRecordComplete(long time,String file);
    }
}
