/*
 * Shows a chat window's images full-screen in a swipeable pager and, for the thumbnail types,
 * animates between the tapped thumbnail and full screen. initPreview reads the intent, asks the
 * chat store for the window's code-2 messages and the starting index, then fills the pager. As
 * pages change, onPageSelected keeps an offset from the first thumbnail to the current one.
 * toggleZoom runs both directions: zooming in translates the transition image to the screen centre
 * and then springs its scale up until the pager appears. Zooming out springs the scale down,
 * translates back by that offset and finishes. A long press scans the shown bitmap for a QR code
 * and offers save or scan actions.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.DualActionHandler;
import com.norlarix.pinpintan.util.ImageSaver;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.ScanQRCodeBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.views.SavePicDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.lf.tempcore.tempModule.photoview.PhotoViewAttacher;
import com.lf.tempcore.tempModule.previewComponments.HackyViewPager;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.previewComponments.bean.ThumbViewInfo;
import com.lf.tempcore.common.imageloader.core.ImageLoaderCore;
import com.lf.tempcore.common.imageloader.core.imageaware.ImageViewAware;
import com.lf.tempcore.common.imageloader.core.listener.SimpleImageLoadingListener;
import com.lf.tempcore.util.Logger;
import com.lf.tempcore.widget.dialog.ActionSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is its own page-change listener, registered in initListeners, so onPageSelected
 * runs on every swipe.
 */
public class ChatImagePreviewActivity extends TempActivity implements ViewPager.OnPageChangeListener {


    /**
     * Rebound spring whose value runs from 0 to 1; SpringScaleListener maps it to the transition
     * image's scale. Its end value also records the zoom direction, because toggleZoom zooms in
     * only while the end value is 0.
     */
    private final Spring spring;

    protected ImageView transitionImage;

    /**
     * Pixel offset from the thumbnail the preview opened on to the thumbnail of the page now
     * shown. playRestoreAnimation moves the transition image there, so it lands on the current
     * cell; it stays 0 if no page is selected.
     */
    protected float translationX = 0.00f;
    protected float translationY = 0.00f;

    private RelativeLayout hintLayout;
    private RelativeLayout backgroundLayout;

    protected ThumbViewInfo thumbInfo;
    /**
     * -1 (also the default when the extra is missing) means a plain pager with no zoom; 1, 2 and 3
     * choose the thumbnail layout used to size cells and compute offsets.
     */
    private int previewType;
    private String windowId;
    private ArrayList<ChatBeanRealm> chatImages;
    /**
     * Thumbnail columns in the grid; types 2 and 3 use it to split an index into row and column.
     */
    private int columnCount;
    /**
     * Side of one thumbnail cell in pixels, set per type in initPreview.
     */
    private float itemSize;
    private Bitmap currentBitmap;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Index of the image the preview opened on. It is not updated on paging, so every offset is
     * measured from this cell.
     */
    private int currentIndex = 0;
    /**
     * Scale factors reached at spring value 1; at spring value 0 the scale is 1.
     */
    private float startScaleX;
    private float startScaleY;
    private float imageWidth;
    private float imageHeight;
    /**
     * Translation that centres the transition image, computed by toggleZoom just before
     * playEnterAnimation reads it.
     */
    private float targetX;
    private float targetY;
    /**
     * Pager listener for network images; it sets the loaded bitmap on the page view.
     */
    private SimpleImageLoadingListener displayOptions = new LoadedImageListener();
    /**
     * Folder under external storage where the save action writes images.
     */
    private final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mining/Cache/img/";
    private ViewPager viewPager;
    private ChatDaoUtil chatDaoUtil;
    private String messageId;


    /**
     * The spring is built in the constructor, before any view exists; the listener reads
     * transitionImage only when the spring moves.
     */
    public ChatImagePreviewActivity() {
        //spring相关（弹簧动画）
        spring = SpringSystem.create().createSpring();
        spring.addListener(new SpringScaleListener());
    }

    /**
     * Moves the transition image back to translationX/Y over 200 ms and then finishes the
     * activity. At the start it switches to CENTER_CROP so the image looks like a thumbnail again.
     * toggleZoom calls this 300 ms after sending the spring back to 0.
     */
    private void playRestoreAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator tranX = ObjectAnimator.ofFloat(transitionImage, "translationX", translationX).setDuration(200);
        ObjectAnimator tranY = ObjectAnimator.ofFloat(transitionImage, "translationY", translationY).setDuration(200);
        animatorSet.playTogether(tranX,tranY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                transitionImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                exitPreview();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * Sets the background to 0.8 alpha at once and shows it. Then, over 200 ms, it moves the
     * transition image to targetX/Y while fading the background in. Only when the move ends does
     * it switch to FIT_XY and start the spring toward 1, so scaling always follows the
     * translation.
     */
    private void playEnterAnimation() {

        ObjectAnimator bgAlpha1 = ObjectAnimator.ofFloat(backgroundLayout, "alpha", 0.8F).setDuration(0);
        bgAlpha1.start();
        backgroundLayout.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator tranX = ObjectAnimator.ofFloat(transitionImage, "translationX", targetX).setDuration(200);
        ObjectAnimator tranY = ObjectAnimator.ofFloat(transitionImage, "translationY", targetY).setDuration(200);
        ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(backgroundLayout, "alpha", 1).setDuration(200);

        animatorSet.playTogether(tranX,tranY,bgAlpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                transitionImage.setScaleType(ImageView.ScaleType.FIT_XY);
                spring.setEndValue(1.0);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }


    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_picture_preview);
        chatDaoUtil = new ChatDaoUtil();
        backgroundLayout = findViewById(R.id.rl_bg);
        viewPager = (HackyViewPager) findViewById(R.id.vp_preview_pictures);
        TextView indexTextView = findViewById(R.id.tv);
        hintLayout = findViewById(R.id.rl_hint);
    }

    @Override
    protected void initViews() {
        initPreview();
    }

    @Override
    protected void initListeners() {
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initTitle() {

    }


    /**
     * Reads the intent, loads the images, opens the pager at the tapped image and sizes thumbnail
     * cells. setCurrentItem comes after setAdapter because the pager has no pages before that.
     */
    public void initPreview() {
        previewType = getIntent().getIntExtra("type", -1);
        windowId = getIntent().getStringExtra("window_id");
        messageId = getIntent().getStringExtra("message_id");
        columnCount = getIntent().getIntExtra("columnSize", 0);
        // The window's messages for code 2 become the pager's pages; currentIndex comes from the
        // same query, so both must use the same alias, window and code.
        chatImages = (ArrayList) chatDaoUtil.queryChatByWindowIdAndCode(UserInfoPrefs.getAlias(),windowId,2);
        Log.e("1",chatImages.size()+"数量");
        currentIndex =chatDaoUtil.queryIndexByCodeAndMessageId(UserInfoPrefs.getAlias(),windowId,2,messageId);
        // Thumbnail bounds from the opening screen; toggleZoom uses its left and top to find the
        // thumbnail centre.
        thumbInfo = (ThumbViewInfo) getIntent().getSerializableExtra("bdinfo");
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        //预览的current的viewpager
        viewPager.setCurrentItem(currentIndex);
        hintLayout.setVisibility(View.GONE);

        // Example: screen 1080 px, density 3, 4 columns. Type 2 gives (1080 - 4*6) / 4 = 264 px.
        // Type 3 with 3 columns gives (1080 - 240 - 6) / 3 = 278 px. Type 1 is a fixed 70 dp,
        // which is 210 px.
        if (previewType == -1) {//不需要transitionImage
            viewPager.setVisibility(View.VISIBLE);
        }else if (previewType == 1) {
            itemSize = dpToPx(70);
        } else if (previewType == 2) {
            itemSize = (getScreenWidth() - columnCount * dpToPx(2)) / columnCount;
        } else if (previewType == 3) {
            itemSize = (getScreenWidth() - dpToPx(80) - dpToPx(2)) / columnCount;
        }
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 2.75 is 5.5 + 0.5 = 6.0, so the result is 6.
     */
    public int dpToPx(float dp) {
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_BACK) return super.onKeyDown(i, keyEvent);
        // Only Back is handled: with no transition image it closes the preview, otherwise it
        // triggers the zoom-out, and it is reported as consumed.
        if(previewType == -1) {
            finish();
        } else {
            if (i == KeyEvent.KEYCODE_BACK) {
                // The pager is hidden and the transition image shown first, so the zoom-out
                // animates that image rather than the page.
                viewPager.setVisibility(View.GONE);
                if (transitionImage != null) {
                    transitionImage.setVisibility(View.VISIBLE);
                }
                toggleZoom();
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (transitionImage == null) {
            return;
        }
        //显示相应图片
        ImageLoader.loadImage(chatImages.get(i).getData(), transitionImage);
        if (previewType == 1) {
            // Type 1 cells are stacked vertically with no gap, so only the Y offset changes: index
            // - currentIndex cells.
            translationY = (i - currentIndex) * itemSize;
        } else if (previewType == 2) {
            int oldRow = currentIndex / columnCount;
            int oldColumn = currentIndex % columnCount;
            int currentRow = i / columnCount;
            int currentColumn = i % columnCount;
            translationY = (currentRow - oldRow) * itemSize + (currentRow - oldRow) * dpToPx(2);
            translationX = (currentColumn - oldColumn) * itemSize + (currentColumn - oldColumn) * dpToPx(2);
        } else if (previewType == 3) {
            int oldRow = currentIndex / columnCount;
            int oldColumn = currentIndex % columnCount;
            int currentRow = i / columnCount;
            int currentColumn = i % columnCount;
            // Type 3 uses a 1 dp gap per step instead of type 2's 2 dp.
            translationY = (currentRow - oldRow) * itemSize + (currentRow - oldRow) * dpToPx(1);
            translationX = (currentColumn - oldColumn) * itemSize + (currentColumn - oldColumn) * dpToPx(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * While the spring's end value is 0 it zooms in, using a stiff config (tension 170, friction
     * 5). targetX is the distance from the thumbnail centre to the screen centre; for example, a
     * 1080 px screen with thumbnail left 100 and imageWidth 200 gives 540 - 200 = 340. Otherwise
     * it shrinks with a slack config (tension 1) and starts the translate-back 300 ms later.
     */
    protected void toggleZoom() {
        if (spring.getEndValue() == 0) {
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(170, 5));
            targetX = getScreenWidth() / 2.0F - (thumbInfo.left + imageWidth / 2.0F);
            targetY = getScreenHeight() / 2.0F - (thumbInfo.top + imageHeight / 2.0F);
            Logger.debug("MoveView()");
            playEnterAnimation();

        } else {

            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(1, 5));
            spring.setEndValue(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("MoveBackView()");
                    playRestoreAnimation();
                }
            }, 300);

        }
    }

    /**
     * Maps spring value v linearly so the scale is 1 at 0 and startScale at 1. For example, v =
     * 0.5 with startScaleX 3 gives 2. When the value is exactly 1.0 the pager replaces the
     * transition image.
     */
    private class SpringScaleListener implements SpringListener {

        @Override
        public void onSpringUpdate(Spring spring) {
            double currentValue = spring.getCurrentValue();

            float scale = (float) SpringUtil.mapValueFromRangeToRange(currentValue, 0, 1, 1, startScaleX);
            float scaleY = (float) SpringUtil.mapValueFromRangeToRange(currentValue, 0, 1, 1, startScaleY);
            transitionImage.setScaleX(scale);
            transitionImage.setScaleY(scaleY);

            if (currentValue == 1.0) {
                showViewPager();    //恢复动画完成后，显示ViewPager
            }
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {

        }

        @Override
        public void onSpringActivate(Spring spring) {

        }

        @Override
        public void onSpringAtRest(Spring spring) {

        }
    }


    /**
     * Runs when the restore animation ends.
     */
    protected void exitPreview() {

        finish();
    }

    /**
     * Swaps the transition image for the pager once the zoom-in finishes.
     */
    protected void showViewPager() {
        viewPager.setVisibility(View.VISIBLE);
        transitionImage.setVisibility(View.GONE);
    }


    /**
     * Releases the chat store opened in initContentView before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if(chatDaoUtil!=null)
            chatDaoUtil.destroyUtil();
        super.onDestroy();
    }

    /**
     * Runs the scan kit in photo mode on the bitmap and returns the first code's original value.
     * It returns an empty string, not null, when nothing is found, and the long-press handler
     * tests for that.
     */
    public String scanQrCode(Bitmap bitmap){
        // 配置分析器
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(0)
                .setPhotoMode(true)
                .create();
        // 图片的解码
        MLFrame mLFrame = MLFrame.fromBitmap(bitmap);
        HmsScan[] hmsScanArray = ScanUtil.detectForHmsDector(this, mLFrame, options);
        //  若没有识别到图片有二维码，返回为null
        if(hmsScanArray == null || hmsScanArray.length <= 0){
            return "";
        }
        return hmsScanArray[0].originalValue;
    }


    /**
     * Builds one PhotoView per page on demand and removes it when the pager drops the page.
     * isViewFromObject compares by identity because instantiateItem returns the view itself.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return chatImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            //相应图片
            String imgURI = chatImages.get(position).getData();
            // URIs starting with "http" load asynchronously through the image loader and
            // LoadedImageListener. Any other URI is treated as a local file path and decoded
            // synchronously on the UI thread.
            if (imgURI.startsWith("http")) {// net
                ImageLoaderCore.getInstance().displayImage(imgURI, new ImageViewAware(photoView), null, null, displayOptions, null);
            }else {
                Bitmap bm = BitmapFactory.decodeFile(imgURI);
                photoView.setImageBitmap(bm);
            }

            // A tap behaves like Back: it closes a plain preview or starts the zoom-out for the
            // thumbnail types.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (previewType == -1) {
                        finish();
                    } else {
                        viewPager.setVisibility(View.GONE);
                        transitionImage.setVisibility(View.VISIBLE);
                        toggleZoom();
                    }


                }
            });

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // PhotoView turns its drawing cache on when it is built, so this is the shown
                    // image; it goes straight into the scanner and the save dialog.
                    currentBitmap = photoView.getDrawingCache();
                    // A non-empty scan result opens the dialog with its scan option (isChange
                    // true); an empty result opens the save-only variant.
                    String s = scanQrCode(currentBitmap);
                    if (s !=null && !s.equals("")){
                        showSavePicDialog(currentBitmap, true,s);
                    }else {
                        showSavePicDialog(currentBitmap, false,s);
                    }
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * On success it sets the bitmap on the page view and records each URI once in a synchronized
     * list; failed loads leave the view unchanged.
     */
    private class LoadedImageListener extends SimpleImageLoadingListener {
        final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ((ImageView) view).setImageBitmap(loadedImage);
                if (!loadedUrls.contains(imageUri)) {
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    //保存图片到手机上，或识别图中二维码
    private void showSavePicDialog(Bitmap bitmap, boolean isChange , String s) {
        // The builder is configured and given the dialog as its popup view, but the dialog is
        // shown directly through its own show().
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);

        builder.setDismissOnTouchOutside(false);
        builder.setAutoDismiss(true);
        builder.setCancelable(true);
        SavePicDialog savePicDialog = new SavePicDialog(this, isChange, new DualActionHandler(){

            @Override
            public void onSavePicture() {
                try {
                    // The file is named with the current time in milliseconds. Success is reported
                    // only when the saver returns a non-empty path; an exception reports failure,
                    // and an empty path shows nothing.
                    if ( StringUtils.isNotEmpty(ImageSaver.saveBitmap(ChatImagePreviewActivity.this, bitmap,cacheDir,System.currentTimeMillis()+".jpg"))) {
                        showToast("保存成功");
                    }
                } catch (Exception e) {
                    showToast("保存失败");
                }
            }

            @Override
            public void onScanQrCode() {

                // Only text holding all three key names is parsed, and a JSON error returns
                // silently. isAm "1" opens the friend's info with inviteId, and "0" opens the
                // group invite with inviteId and groupId; both then close the preview. Any other
                // value does nothing.
                if (s.contains("inviteId")&&s.contains("groupId")&&s.contains("isAm")){
                    ScanQRCodeBean scanQRCodeBean;
                    try {
                        scanQRCodeBean = new Gson().fromJson(s, ScanQRCodeBean.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (StringUtils.isEqual(scanQRCodeBean.getIsAm(), "1")) {
                        Intent intent = new Intent(ChatImagePreviewActivity.this, FriendInfoActivity.class);
                        intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                        intent.putExtra("where_from", "ScanActivity");
                        startActivity(intent);
                        finish();
                    } else if (StringUtils.isEqual(scanQRCodeBean.getIsAm(), "0")) {
                        Intent intent = new Intent(ChatImagePreviewActivity.this, JoinGroupInviteActivity.class);
                        intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                        intent.putExtra("group_id", scanQRCodeBean.getGroupId());
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
        builder.setPopupView(savePicDialog);
        savePicDialog.show();
    }

}
