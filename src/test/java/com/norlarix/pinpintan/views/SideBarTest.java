/*
 * Checks the letter index bar by laying it out at a known height, sending it touch events at
 * chosen y positions, and recording for each callback the index, the letter and the position
 * UserListAdapter.getPositionForLetter returns for four sample friends. The expected list shows
 * that a callback fires only when the letter under the finger changes, that a touch below the bar
 * is clamped to the last entry, and that -1 comes back for a letter with no friends.
 */
package com.norlarix.pinpintan.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.UserListAdapter;
import com.norlarix.pinpintan.model.UserListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录字母索引：按住索引条的某个字母，列表跳到该字母的第一位好友（通讯录页的做法），
 * 没有该字母的好友时不跳；拖动经过多个字母时每换一个字母回调一次。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SideBarTest {

    private static UserListBean friend(String nickName) {
        // Only the nick name differs between friends; the other constructor arguments are fixed.
        return new UserListBean("1", "u1", "f-" + nickName, "", "", nickName, "", 1);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A fresh event at x 10, inside the bar's 24-pixel width, is dispatched and then recycled
        // to the event pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchedLetterScrollsToItsFirstFriend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<UserListBean> friends = new ArrayList<>();
        friends.add(friend("安娜"));
        friends.add(friend("蔡"));
        friends.add(friend("陈"));
        friends.add(friend("周"));
        // The list order is 安娜, 蔡, 陈, 周, so the expected first positions are C 1 (not 2, which
        // also starts with C) and Z 3.
        UserListAdapter adapter = new UserListAdapter(activity, R.layout.item_friend, friends);

        SideBar sideBar = new SideBar(activity);
        // 27 个索引（A-Z 和 #），每个 10 像素高
        sideBar.layout(0, 0, 24, 270);
        List<String> jumps = new ArrayList<>();
        sideBar.setOnStrSelectCallBack((index, letter) ->
                jumps.add(index + letter + "->" + adapter.getPositionForLetter(letter)));

        touch(sideBar, MotionEvent.ACTION_DOWN, 25);   // C
        touch(sideBar, MotionEvent.ACTION_MOVE, 28);   // still C: no second callback
        touch(sideBar, MotionEvent.ACTION_MOVE, 15);   // B: nobody
        touch(sideBar, MotionEvent.ACTION_MOVE, 400);  // below the bar: clamped to #
        touch(sideBar, MotionEvent.ACTION_UP, 400);
        // After ACTION_UP, a new ACTION_DOWN on another letter reports again.
        touch(sideBar, MotionEvent.ACTION_DOWN, 255);  // Z

        assertEquals(List.of("2C->1", "1B->-1", "26#->-1", "25Z->3"), jumps);
    }
}
