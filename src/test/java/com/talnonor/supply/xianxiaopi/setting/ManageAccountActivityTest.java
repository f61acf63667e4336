/*
 * Lists the logged-in supplier's sub-accounts from the stub and deletes 13800000012, checking it
 * is gone from both the list and the users table. It then checks that edit opens
 * EditAccountActivity in edit mode with the account id, and that add opens it without edit mode.
 * Rows are found by their login-name text through Stub.row.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.content.Intent;
import android.view.View;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageAccountActivityTest {

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        Stub.login("13800000001", "123456");
    }

    /** The supplier's sub-accounts are listed under its name; one is deleted. */
    @Test
    public void listAndDeleteSubAccount() throws Exception {
        final ManageAccountActivity a = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        final View root = a.getWindow().getDecorView();
        // Waits for both a row and the company name, so both have loaded before anything is read.
        Stub.await(() -> Stub.text(root, "13800000012") != null && Stub.text(root, "鲜果源农业合作社") != null);
        // The row for 13800000011 shows the post 仓库 in tv_user_post.
        assertEquals("仓库", ((android.widget.TextView) Stub.row(a.findViewById(R.id.xr_manage_account), "13800000011").findViewById(R.id.tv_user_post)).getText().toString());

        Stub.row(a.findViewById(R.id.xr_manage_account), "13800000012").findViewById(R.id.tv_delete).performClick();
        // The row disappears only after the delete reply; the toast and table checks follow.
        Stub.await(() -> Stub.text(root, "13800000012") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Stub.row("users", "username", "13800000012"));
        assertTrue(Stub.text(root, "13800000011") != null);

        Stub.row(a.findViewById(R.id.xr_manage_account), "13800000011").findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditAccountActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("is_from_edit", false));
        // The edit intent carries tid 11 for the row of 13800000011.
        assertEquals(11, edit.getIntExtra("tid", 0));
        Stub.await(() -> true);
        a.findViewById(R.id.tv_add_account).performClick();
        // With a default of true, this passes only if is_from_edit is present and false.
        assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra("is_from_edit", true));
    }
}
