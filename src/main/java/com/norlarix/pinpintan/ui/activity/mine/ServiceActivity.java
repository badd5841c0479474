/*
 * Customer service screen. On start it fetches the about-us data, shows the service phone number,
 * and saves the phone and email values in UserInfoPrefs. Tapping chat fetches the friend list and
 * opens a chat for entries whose user id is the fixed service id. Tapping call copies the shown
 * number to the clipboard. All server replies come back through the ContactsView built in
 * initPresenter, so the presenter has to exist before initViews runs or any click arrives.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.AboutUsBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.presenter.FriendBookPresenter2;
import com.norlarix.pinpintan.view.ContactsView;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;

public class ServiceActivity extends TempActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Created in initPresenter. Both getAboutUs and getFriendBook results are delivered to the
     * ContactsView passed to it.
     */
    private FriendBookPresenter2 presenter;

    @OnClick({R.id.ivBack, R.id.ll_chat, R.id.ll_call})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
            case R.id.ll_chat: {
                presenter.getFriendBook(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),"");
                break;
            }
            case R.id.ll_call: {
                // Nothing is copied until showAbout has filled in the number; an empty phone view
                // is skipped without a toast.
                if(StringUtils.isNotEmpty(tvPhone.getText().toString())) {
                    StringUtils.copyToClipboard(this, tvPhone.getText().toString());
                    showToast(getString(R.string.copy_suc));
                }
                break;
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service);
    }

    @Override
    protected void initViews() {
        presenter.getAboutUs();
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.cus_service));
    }


    @Override
    protected void initPresenter() {
        ContactsView view = new ContactsView() {
            @Override
            public void showContacts(FriendBookBean msg) {
                // A non-zero code is dropped silently, and if no entry has the service id, the tap
                // does nothing.
                if (msg.getCode()==0){
                    for (FriendInfoBaseBean bean : msg.getData().getList()) {
                        // The whole list is scanned without stopping, and every entry with this id
                        // starts a ChatActivity carrying that entry's avatar and nickname.
                        if(StringUtils.isEqual("CHKFF",bean.getUserId())){
                            Intent intent = new Intent(ServiceActivity.this, ChatActivity.class);
                            intent.putExtra("friendId", "CHKFF");
                            intent.putExtra("avatarUrl", bean.getAvatarUrl());
                            intent.putExtra("nickName", bean.getNickName());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void showAbout(AboutUsBean msg) {
                if (msg.getCode()==0){
                    tvPhone.setText(msg.getData().getPhone());
                    // The phone is saved with setServicePhone and the email value with
                    // setServiceQq, so other code reading UserInfoPrefs sees the latest values.
                    UserInfoPrefs.setServicePhone(msg.getData().getPhone());
                    UserInfoPrefs.setServiceQq(msg.getData().getEmail());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onComplete() {

            }
        };
        presenter = new FriendBookPresenter2(view);
    }

}
