package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.application.TanApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 群管理 (G9, G7, G10, G2/G16) on the seeded group "100": A (u1, owner) with B (u2, 小红) and C (u3, 李雷).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest extends StandInTest {

    /** G9: A makes B an administrator; B is then offered in the remove-admin list. */
    @Test
    public void ownerMakesAdmin() throws Exception {
        signIn("u1");
        GroupAdminDelOrAddActivity add = open(GroupAdminDelOrAddActivity.class, pick(GroupAdminDelOrAddActivity.class, 1)).get();
        waitFor(() -> find(add.rvBookList, "小红") != null);
        row(find(add.rvBookList, "小红")).performClick();
        click(add, R.id.tv_right);
        waitFor(add::isFinishing);
        GroupAdminDelOrAddActivity remove = open(GroupAdminDelOrAddActivity.class, pick(GroupAdminDelOrAddActivity.class, 2)).get();
        waitFor(() -> find(remove.rvBookList, "小红") != null);
    }

    /** G7: A removes C; C is no longer among the members A can remove. */
    @Test
    public void ownerRemovesMember() throws Exception {
        signIn("u1");
        GroupMemberDelOrAddActivity del = open(GroupMemberDelOrAddActivity.class, pick(GroupMemberDelOrAddActivity.class, 2)).get();
        waitFor(() -> find(del.rvBookList, "老李") != null);
        row(find(del.rvBookList, "老李")).performClick();
        click(del, R.id.tv_right);
        waitFor(del::isFinishing);
        GroupMemberDelOrAddActivity again = open(GroupMemberDelOrAddActivity.class, pick(GroupMemberDelOrAddActivity.class, 2)).get();
        waitFor(() -> find(again.rvBookList, "小红") != null);
        assertFalse(texts(again.rvBookList).contains("老李"));
    }

    /** The intent GroupInfoActivity / GroupAdminActivity build for their add (1) / remove (2) pages. */
    private static Intent pick(Class<?> screen, int type) {
        return new Intent(TanApplication.getInstance(), screen).putExtra("type", type)
                .putExtra("group_id", "100").putExtra("group_name", "测试群");
    }

    private void signIn(String alias) {
        UserInfoPrefs.setAlias(alias);
        UserInfoPrefs.setToken(server.login(alias));
        UserInfoPrefs.setLoginType(true);
        TanApplication.getInstance().initUserSession();
    }

    /** The list row holding the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
