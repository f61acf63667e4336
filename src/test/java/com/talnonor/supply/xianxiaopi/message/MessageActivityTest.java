/*
 * Robolectric tests of MessageActivity's list, which loads from the Stub server with the stored
 * token. The first test logs in, waits for the rows, opens an announcement and deletes a push
 * message after the session has been replaced. The second test starts with no session and follows
 * the invalid-token dialog to LoginActivity. Rows are found by their text through Stub.row and
 * Stub.text on the decor view or the list.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
    }

    /** The list shows each message by its type; an announcement opens its article; one is deleted after a new login. */
    @Test
    public void openAndDeleteMessages() throws Exception {
        // Stub.login returns the session token, which is kept so that this session can be ended
        // later.
        String first = Stub.login("13800000001", "123456");
        final MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final View root = a.getWindow().getDecorView();
        // The messages arrive asynchronously, so the test polls until the announcement text
        // appears anywhere in the window.
        Stub.await(() -> Stub.text(root, "平台公告：春节发货安排") != null);
        assertNotNull(Stub.text(root, "系统推送消息主题"));
        // The empty-list view is hidden once rows are present.
        assertEquals(View.GONE, a.findViewById(R.id.noMessageLl).getVisibility());

        // The click goes to ll_item inside the matched row. An announcement opens ArticleActivity
        // with its article id, which is 3 here.
        Stub.row(a.findViewById(R.id.xr_message), "平台公告：春节发货安排").findViewById(R.id.ll_item).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("id", 0));
        // A single await with a condition that already holds lets work queued by the click run
        // before the session changes.
        Stub.await(() -> true);

        // the session ends and the user logs in again while the list stays open
        Stub.api("supplier/logout", "token=" + first);
        Stub.login("13800000001", "123456");
        Stub.row(a.findViewById(R.id.xr_message), "系统推送消息主题").findViewById(R.id.ll_delete).performClick();
        // Polls until the deleted message's text is gone from the window, which shows the list was
        // refreshed.
        Stub.await(() -> Stub.text(root, "系统推送消息主题") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The row is also removed from the Stub messages table, which must then hold five rows.
        assertEquals(5, Stub.table("messages").size());
    }

    /** An invalid token (code 3000) asks to log in again and leads to LoginActivity. */
    @Test
    public void invalidTokenLeadsToLogin() throws Exception {
        // No login is done here, so the list request carries no valid token and the server answers
        // with the invalid-token code.
        final MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Stub.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_center_yes).performClick();
        // The login start is read from the application's shadow, not the activity's, and must
        // carry FLAG_ACTIVITY_NEW_TASK, so it is started from the application context.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
