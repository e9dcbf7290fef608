package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserSession;

/** Jobs of area A: logging in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @Test
    public void loginWithProfileOpensHome() throws Exception {
        int id = createMember("13800000001", "abc12345", "小红", "F");
        Activity next = loginThroughApp("13800000001", "abc12345");
        assertEquals(HomeActivity.class, next.getClass());
        assertEquals(id, UserSession.getUser().memberId);
        assertTrue(UserSession.hasMember());
    }
}
