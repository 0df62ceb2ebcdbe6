/*
 * Robolectric tests for the account screens: each screen is built with setup and driven by typing
 * into fields and clicking buttons. Login, registration and password recovery send network
 * requests, so for those results the tests wait for an effect, such as finishing, a toast or a
 * filled field. Local validation toasts are asserted right after the click. Registration and
 * recovery use a fresh random phone, and the SMS code typed in comes back from
 * ShopServer.smsSentTo.
 */
package com.velranix.yytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velranix.yytx.common.App;
import com.velranix.yytx.ui.ForgotenPwdActivity;
import com.velranix.yytx.ui.LoginActivity;
import com.velranix.yytx.ui.MainActivity;
import com.velranix.yytx.ui.RegisterActivity;
import com.velranix.yytx.ui.Web.SetPwdActivity;
import com.velranix.yytx.utils.ConfigUtil;

import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.ShopServer;

public class AccountTest extends ScreenCase {

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * nextInt gives 0 to 99999999, padded to eight digits: 4521 becomes "00004521", so the number
     * is "13900004521". Because the prefix is 139, it never equals 13800000000.
     */
    private static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    @Test
    public void loginSetsTheUserSavesTheAccountAndReturnsOk() throws Exception {
        // setup runs the lifecycle through onCreate, so init has wired the buttons before the
        // click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13800000000");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // finish runs inside the login callback after the asynchronous reply, so the test waits
        // for isFinishing instead of checking at once.
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Phone and head image come from the reply's data object as login parses it.
        assertEquals("13800000000", App.getLoginUser().phone);
        assertTrue(App.getLoginUser().head_image.startsWith("http://www.shop.example/image/"));
        // The password is read back from the same UserConfig preferences that login writes.
        assertEquals("123456", ConfigUtil.getInstance().readConfig("UserConfig", "passwd", ""));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordAndLinksToRegisterAndRecovery() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With nothing typed, the phone check fires first.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "13800000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The expected text is the fixed prefix followed by the server's error, as built in
        // login's refusal branch.
        waitForToast("登录失败！手机号或密码错误");
        // The refusal branch never runs the callback and never calls App.setUser, so the screen
        // stays open and no user appears.
        assertFalse(login.isFinishing());
        assertNull(App.getLoginUser());

        // The links start their screens at once, without a request.
        login.findViewById(R.id.tv_toRegister).performClick();
        started(login, RegisterActivity.class);
        login.findViewById(R.id.tv_forgotpwd).performClick();
        started(login, ForgotenPwdActivity.class);
    }

    @Test
    public void registerWithAnSmsCodeLogsTheNewUserIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        Button getCode = (Button) register.findViewById(R.id.btn_getconfigmsg);
        getCode.performClick();
        // Expected right after the click, before any reply.
        assertEquals("验证码已发送，请查收", ShadowToast.getTextOfLatestToast());
        // The code button is expected to become unclickable at once, and later to show a label
        // ending in 秒 (seconds).
        assertFalse(getCode.isClickable());
        // Reads the private field code by reflection; it is expected to become non-empty once the
        // code request is answered.
        waitUntil(() -> ReflectionHelpers.<String>getField(register, "code").length() > 0 && getCode.getText().toString().endsWith("秒"));

        // smsSentTo returns the code sent to that phone, so the typed code matches.
        type(register, R.id.et_yanzhengma, ShopServer.smsSentTo(phone));
        type(register, R.id.et_pwd, "secret");
        type(register, R.id.et_config_pwd, "secret");
        register.findViewById(R.id.btn_register).performClick();
        // Successful registration is expected to log the new user in and open MainActivity.
        waitForToast("注册成功！正在登录......");
        assertEquals(phone, App.getLoginUser().phone);
        started(register, MainActivity.class);
    }

    @Test
    public void registerChecksEachFieldAndShowsTheServerRefusal() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A seven-digit phone fails the phone check before any request is sent.
        type(register, R.id.et_phone, "1380000");
        register.findViewById(R.id.btn_getconfigmsg).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "");
        // Each later click fills one more field, so each toast names the first field still wrong,
        // in the order phone, code, password, confirmation.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("电话号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13800000000");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_yanzhengma, "123456");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pwd, "one");
        type(register, R.id.et_config_pwd, "two");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // A real code is requested so the code check below has a value to compare against.
        register.findViewById(R.id.btn_getconfigmsg).performClick();
        waitUntil(() -> ReflectionHelpers.<String>getField(register, "code").length() > 0);
        type(register, R.id.et_config_pwd, "one");
        register.findViewById(R.id.btn_register).performClick();
        // The earlier 123456 does not match, and the toast is expected without waiting, so this
        // check runs before any request.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // With the right code the local checks pass; the server refuses 13800000000 as already
        // registered, and no user is set.
        type(register, R.id.et_yanzhengma, ShopServer.smsSentTo("13800000000"));
        register.findViewById(R.id.btn_register).performClick();
        waitForToast("注册失败！错误信息为：该手机号已注册");
        assertNull(App.getLoginUser());
    }

    @Test
    public void forgottenPasswordNeedsTheRightCodeToSetANewOne() throws Exception {
        ForgotenPwdActivity forgot = Robolectric.buildActivity(ForgotenPwdActivity.class).setup().get();
        // A seven-digit phone is refused before any request.
        type(forgot, R.id.et_phone_1, "1380000");
        forgot.findViewById(R.id.btn_getmsg).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        type(forgot, R.id.et_phone_1, phone);
        Button getCode = (Button) forgot.findViewById(R.id.btn_getmsg);
        getCode.performClick();
        // The label ending in 秒 shows that the code request was answered.
        waitUntil(() -> getCode.getText().toString().endsWith("秒"));
        type(forgot, R.id.et_yanzhengma_1, "wrong");
        forgot.findViewById(R.id.btn_forgotpwd_next).performClick();
        // A wrong code is refused at once, with no request.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_yanzhengma_1, ShopServer.smsSentTo(phone));
        forgot.findViewById(R.id.btn_forgotpwd_next).performClick();
        // Only the right code opens SetPwdActivity.
        started(forgot, SetPwdActivity.class);

        // SetPwdActivity is built directly instead of from the started Intent; only its title and
        // its back button are checked.
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        assertEquals("设置密码", ((TextView) setPwd.findViewById(R.id.action_bar_title)).getText().toString());
        setPwd.findViewById(R.id.action_bar_back).performClick();
        assertTrue(setPwd.isFinishing());
    }
}
