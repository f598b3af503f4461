package com.evlavan.errorbook.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evlavan.errorbook.until.Appuntil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 6: logging in against the stand-in server through the app's own HTTP interfaces. */
@RunWith(RobolectricTestRunner.class)
public class LoginAgainstServerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AysncHttpInterFaceImpl async = new AysncHttpInterFaceImpl();

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		String mobile = registered("pw123456");
		JSONObject answer = await(h -> async.asyncHttpLogin(app, mobile, "pw654321", "com.evlavan.cuotiben", "Android", "1.0", h));
		assertEquals("1", answer.getString("action_result"));
		assertEquals("0", answer.getJSONObject("returnData").getString("result"));
		assertEquals("密码错误", answer.getJSONObject("returnData").getString("failedReason"));
	}

	@Test
	public void registeredUserGetsATokenTheServerAccepts() throws Exception {
		String mobile = registered("pw123456");
		// as MainTab03.login sends it
		JSONObject answer = await(h -> async.asyncHttpLogin(app, mobile, "pw123456", "com.evlavan.cuotiben", "Android", "1.0", h));
		assertEquals("1", answer.getJSONObject("returnData").getString("result"));
		String token = answer.getJSONObject("returnData").getJSONObject("data").getString("token");
		assertEquals("1", new HttpInterFaceeImpl().htttpValiToken(token).getJSONObject("returnData").getString("result"));
		assertTrue(Appuntil.viliToken(token)); // as the app checks a stored token
		assertFalse(Appuntil.viliToken(token + "x"));
	}

	/** A new mobile user, registered as ZhuceActivity does: SMS code (read where the server prints it), then register. */
	private String registered(String password) throws Exception {
		String mobile = "137" + String.format("%08d", new Random().nextInt(100000000));
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		JSONObject sms;
		try {
			sms = await(h -> async.aysncHttpSendSMS(app, mobile, "1.0", "1", h));
		} finally {
			System.setOut(console);
		}
		String track = sms.getJSONObject("returnData").getJSONObject("data").getString("trackCode");
		Matcher code = Pattern.compile(mobile + ": verification code (\\d{6})").matcher(printed.toString("UTF-8"));
		assertTrue(code.find());
		JSONObject answer = await(h -> async.asyncHttpRegist(app, mobile, password, track, code.group(1), "100010", "3", "1.0", h));
		assertEquals("1", answer.getJSONObject("returnData").getString("result"));
		return mobile;
	}

	/** The JSON the app's handler is given: loopj delivers it on the main looper, idled here for up to 10 s. */
	private static JSONObject await(Consumer<JsonHttpResponseHandler> request) throws InterruptedException {
		JSONObject[] answer = new JSONObject[1];
		request.accept(new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				answer[0] = response;
			}
		});
		long end = System.currentTimeMillis() + 10000;
		while (answer[0] == null) {
			assertTrue("no answer", System.currentTimeMillis() < end);
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return answer[0];
	}
}
