package com.zaldaria.androideasywin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.data.achieve.GetAccountBalance;
import com.zaldaria.androideasywin.data.achieve.GetRegister;
import com.zaldaria.androideasywin.data.achieve.GetSMSCode;
import com.zaldaria.androideasywin.util.PrefsUtils;

import org.junit.Test;

import java.util.Arrays;

public class AccountRequestsTest extends ServerTest {

    @Test
    public void loginWithTheRightPasswordStartsASessionAndAWrongOneDoesNot() throws Exception {
        Recorder wrong = login(DEMO_PHONE, "wrong");
        assertEquals(Arrays.asList("requestError", "complete"), wrong.events);
        assertNotEquals(-2000, wrong.error.code);
        assertNull(MyApplication.sessionId);

        Recorder right = login(DEMO_PHONE, DEMO_PASSWORD);
        assertEquals(Arrays.asList("success", "complete"), right.events);
        assertFalse(MyApplication.sessionId.isEmpty());
        assertEquals(MyApplication.sessionId, PrefsUtils.getString2(context, "cfg", "sid"));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        GetSMSCode code = new GetSMSCode("0966123456", "260", "register");
        send(code);
        assertFalse(code.getAuth_code().isEmpty());

        send(new GetRegister(context, "260", "Mary", "secret1", "0966123456", code.getAuth_code(), null, "device"));
        assertFalse(MyApplication.sessionId.isEmpty());

        MyApplication.sessionId = null;
        assertEquals(Arrays.asList("success", "complete"), login("0966123456", "secret1").events);
    }

    @Test
    public void anAccountRequestWithoutASessionIsSentToLogin() throws Exception {
        Recorder balance = send(new GetAccountBalance(0));

        assertEquals(Arrays.asList("requestError", "loginExpired", "complete"), balance.events);
        assertEquals(-2000, balance.error.code);
    }
}
