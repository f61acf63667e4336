/*
 * Tests the sub-account form while logged in as supplier 13800000001. Without extras the form adds
 * an account; with is_from_edit and tid it loads that account, disables the login name and updates
 * it. The add test sets visibility through the status dialog, submits and checks the new users
 * row, then edits the group. The check test walks the local validation toasts in order before the
 * server refuses a name already taken. Local toasts are read right after the click, and server
 * replies are awaited.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EditAccountActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
    }

    private static void set(EditAccountActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Add a sub-account (hidden prices), then edit its group and visibility. */
    @Test
    public void addThenEditSubAccount() throws Exception {
        final EditAccountActivity add = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        set(add, R.id.et_name, "13800000013");
        set(add, R.id.et_post, "采购");
        set(add, R.id.et_pwd, "pw1");
        set(add, R.id.et_confirm_pwd, "pw1");
        add.findViewById(R.id.tv_status).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The dialog's tv_photo_from_album item selects 不可见 as the status.
        chooser.findViewById(R.id.tv_photo_from_album).performClick();
        assertEquals("不可见", ((TextView) add.findViewById(R.id.tv_status)).getText().toString());
        // An await whose condition already holds, placed between the dialog and the submit, as
        // between the clicks in addChecks.
        Stub.await(() -> true);
        add.findViewById(R.id.tv_update).performClick();
        Stub.await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject son = Stub.row("users", "username", "13800000013");
        // rule is 0 after choosing 不可见, and parent_id is 1 for the account added under this login.
        assertEquals(0, son.get("rule").getAsInt());
        assertEquals(1, son.get("parent_id").getAsInt());

        // Edit mode takes the account id from the users row just created, not from a fixed value.
        Intent editIntent = new Intent().putExtra("is_from_edit", true).putExtra("tid", son.get("id").getAsInt());
        final EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class, editIntent).setup().get();
        // The load reply's toast shows the form has been filled, so the field checks come after
        // it.
        Stub.await(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000013", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("不可见", ((TextView) edit.findViewById(R.id.tv_status)).getText().toString());
        // In edit mode the login name field is disabled.
        assertFalse(edit.findViewById(R.id.et_name).isEnabled());
        set(edit, R.id.et_post, "财务");
        edit.findViewById(R.id.tv_update).performClick();
        Stub.await(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("财务", Stub.row("users", "username", "13800000013").get("group").getAsString());
        // The password stays pw1, since the update set no password fields.
        assertEquals("pw1", Stub.row("users", "username", "13800000013").get("password").getAsString());
    }

    /** Add mode checks the name and the passwords; the server refuses a name already taken. */
    @Test
    public void addChecks() throws Exception {
        EditAccountActivity a = Robolectric.buildActivity(EditAccountActivity.class).setup().get();
        a.findViewById(R.id.tv_update).performClick();
        // The empty-name check runs first and locally, so its toast is read without waiting.
        assertEquals("请输入登录名", ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        set(a, R.id.et_name, "13800000011");
        a.findViewById(R.id.tv_update).performClick();
        // With a name but no password the next check fires; its text comes from the input_password
        // string resource.
        assertEquals(a.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        set(a, R.id.et_pwd, "a");
        set(a, R.id.et_confirm_pwd, "b");
        a.findViewById(R.id.tv_update).performClick();
        // The different passwords a and b trip the identical-password check.
        assertEquals(a.getString(R.string.input_password_identical), ShadowToast.getTextOfLatestToast());
        Stub.await(() -> true);
        set(a, R.id.et_confirm_pwd, "a");
        a.findViewById(R.id.tv_update).performClick();
        // 13800000011 already exists, so this request reaches the server, its refusal is awaited
        // and the form stays open.
        Stub.await(() -> "登录名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
