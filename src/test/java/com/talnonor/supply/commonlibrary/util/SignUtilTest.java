package com.talnonor.supply.commonlibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    @Test
    public void signIsMd5OfTheTimeStringJustHandedOut() throws Exception {
        // the rule the server checks: lowercase hex MD5 of (timestr + "xxp_supplier")
        assertEquals("965c9dd27c9f8ca2dbac88dee4a286a0", SignUtil.md5("1700000000xxp_supplier"));

        // timestr is the current time in seconds
        String timestr = SignUtil.getTimestr();
        long now = System.currentTimeMillis() / 1000;
        assertTrue(Math.abs(Long.parseLong(timestr) - now) <= 2);

        // getSign signs the time string handed out just before it, as callers pass them together
        assertEquals(SignUtil.md5(timestr + "xxp_supplier"), SignUtil.getSign());
        Thread.sleep(1100);
        String later = SignUtil.getTimestr();
        assertTrue(!later.equals(timestr));
        assertEquals(SignUtil.md5(later + "xxp_supplier"), SignUtil.getSign());
    }
}
