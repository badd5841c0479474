/*
 * Integer IDs for views and message codes. CnIcrCaptureHandler matches the mlkit_icr decode, quit
 * and failure IDs against Message.what to tell results apart, so those values must stay distinct
 * from one another.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public final class R$id {
    public static final int IDpreview_view = 2131296267;
    public static final int fl_id = 2131296633;
    public static final int mlkit_camera_auto_focus = 2131296995;
    public static final int mlkit_camera_ha_quit = 2131296996;
    public static final int mlkit_camera_picture_ha_begin = 2131296997;
    public static final int mlkit_camera_picture_ha_end = 2131296998;
    public static final int mlkit_camera_preview_ha_begin = 2131296999;
    public static final int mlkit_camera_preview_ha_end = 2131297000;
    public static final int mlkit_icr_auto_focus = 2131297001;
    public static final int mlkit_icr_decode = 2131297002;
    /**
     * In the capture handler, decode_failed triggers another preview frame request, while
     * decode_succeeded, rec_failed and decode_sideError pass results to the activity.
     */
    public static final int mlkit_icr_decode_failed = 2131297003;

    public static final int mlkit_icr_decode_sideError = 2131297004;

    public static final int mlkit_icr_decode_succeeded = 2131297005;
    public static final int mlkit_icr_quit = 2131297006;

    public static final int mlkit_icr_rec_failed = 2131297007;

    public static final int mlkit_icr_restart_preview = 2131297008;

    private R$id() {
    }
}
