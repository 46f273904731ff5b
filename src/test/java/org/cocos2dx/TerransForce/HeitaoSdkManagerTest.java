/*
 * Drives HeitaoSdkManager against the SDK stubs on a built TerransForce activity. Requests go to
 * SYSDKPlatform, which posts its answer to the main looper, so tests idle before checking; the
 * game's listener then hands a result to the native side on the GL thread, and assertCallBack
 * waits for that thread before reading the SDKHelper log. answer skips the SDK and calls that
 * listener directly.
 */
package org.cocos2dx.TerransForce;

import static org.cocos2dx.TerransForce.TerransForceTest.awaitGLThread;
import static org.cocos2dx.TerransForce.TerransForceTest.messages;
import static org.cocos2dx.TerransForce.TerransForceTest.sdkField;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sy.framework.SYSDKListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HeitaoSdkManager: login, logout, role, pay, share and openUrl, and the branches they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HeitaoSdkManagerTest {

	/**
	 * Pay request as the game sends it; paidAnswerAndPayJsonMissingNumber removes the rate entry
	 * from it to make pay fail.
	 */
	static final String PAY = "{\"cpExtendInfo\":\"cp1\",\"count\":2,\"price\":600,\"productId\":\"p6\",\"productName\":\"Gold\","
			+ "\"productType\":1,\"serverId\":\"s1\",\"rate\":10,\"roleId\":\"r1\",\"serverName\":\"One\",\"roleLevel\":12,"
			+ "\"roleName\":\"Ann\",\"unitName\":\"coin\",\"viplevel\":3,\"factionName\":\"Red\",\"sycee\":\"50\"}";

	TerransForce activity;
	List<Throwable> glErrors = new ArrayList<Throwable>();

	@Before
	public void start() {
		// Errors thrown on the GL thread would not fail the test by themselves; assertCallBack
		// requires this list to stay empty.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> glErrors.add(error));
		activity = Robolectric.buildActivity(TerransForce.class).setup().get();
	}

	static void idle() {
		// Runs main-looper tasks, including the stub platform's posted answers, and advances the
		// looper clock by 300 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/**
	 * Calls the listener HeitaoSdkManager registered with the platform, read from its private
	 * field, as if the SDK answered with this code.
	 */
	static void answer(int code, Map<String, String> result) throws Exception {
		((SYSDKListener) sdkField("mListener")).onCallBack(code, result);
	}

	/** The native callBack was reached on the GL thread with this result and did not fail. */
	void assertCallBack(int result, String msg) throws Exception {
		awaitGLThread();
		assertTrue(messages("SDKHelper").contains("call lua code result = " + result + ", msg = " + msg));
		assertEquals(List.of(), glErrors);
	}

	@Test
	public void loginFillsAccountAndTellsGame() throws Exception {
		HeitaoSdkManager.login();
		idle();

		assertTrue(HeitaoSdkManager.startGame());
		assertFalse(HeitaoSdkManager.getUserId().isEmpty());
		// The guest login sends platformUserId as guest- plus the user id, and the account id is
		// expected to carry that value.
		assertEquals("guest-" + HeitaoSdkManager.getUserId(), HeitaoSdkManager.getAccountId());
		assertFalse(HeitaoSdkManager.gettoken().isEmpty());
		assertEquals(Build.DEVICE, HeitaoSdkManager.getplatformId());
		assertCallBack(1, "LOGIN_IN_SUCESS");
	}

	@Test
	public void loginOutAndAccountSwitchLogOut() throws Exception {
		HeitaoSdkManager.sLoginState = true;
		HeitaoSdkManager.loginOut();
		idle();
		assertFalse(HeitaoSdkManager.startGame());
		assertCallBack(3, "LOGIN_OUT_SUCESS");

		HeitaoSdkManager.sLoginState = true;
		HeitaoSdkManager.accountSwitch();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(HeitaoSdkManager.startGame());
	}

	@Test
	public void failedAnswersAndIncompleteLogin() throws Exception {
		// SDK code 4 is expected to reach the game as result 2, and code 6 as result 4.
		answer(4, new HashMap<String, String>());
		assertCallBack(2, "LOGIN_IN_FAIL");
		answer(6, new HashMap<String, String>());
		assertCallBack(4, "LOGIN_OUT_FAIL");

		HeitaoSdkManager.sUserId = "kept";
		HeitaoSdkManager.sLoginState = false;
		Map<String, String> noToken = new HashMap<String, String>(Map.of("userId", "u", "platformId", "p", "platformUserId", "a"));
		// A login answer without a token throws out of the listener; the kept user id, the
		// logged-out state and only two Lua calls so far show none of it was applied.
		assertThrows(NullPointerException.class, () -> answer(3, noToken));
		assertEquals("kept", HeitaoSdkManager.getUserId());
		assertFalse(HeitaoSdkManager.startGame());
		awaitGLThread();
		assertEquals(2, messages("SDKHelper").stream().filter(m -> m.startsWith("call lua code")).count());
	}

	@Test
	public void roleAndLevelReachSdkWithRenamedKeys() throws Exception {
		HeitaoSdkManager.setUserExtData("{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"level\":12,\"sycee\":\"50\",\"vip\":\"3\","
				+ "\"serverId\":\"s1\",\"serverName\":\"One\",\"isNewRole\":\"1\",\"groupName\":\"Red\"}");
		HeitaoSdkManager.GameLevelChanged(13);
		idle();

		// serverId, serverName and groupName arrive as zoneId, zoneName and partyName, level, vip
		// and sycee as roleLevel, roleVipLevel and balance, and the number 12 becomes the string
		// 12.
		assertEquals(Map.of("roleId", "r1", "roleName", "Ann", "zoneId", "s1", "zoneName", "One", "partyName", "Red",
				"roleLevel", "12", "roleVipLevel", "3", "balance", "50", "isNewRole", "1"), sdkField("mRoleInfo"));
		assertEquals(13, sdkField("mRoleLevel"));
	}

	@Test
	public void payKeepsOrderAndBillingAnswersUnpaid() throws Exception {
		HeitaoSdkManager.pay(PAY);
		idle();

		assertEquals("cp1", HeitaoSdkManager.sCpInfo);
		assertEquals(2, HeitaoSdkManager.sCount);
		assertEquals(600, HeitaoSdkManager.sPrice);
		assertEquals("p6", HeitaoSdkManager.sPro);
		String doPay = messages("SYSDKPlatform").get(0);
		for (String entry : ("productId=p6, productName=Gold, productDesc=Gold, productPrice=600, productCount=2, productType=1, "
				+ "coinName=coin, coinRate=10, extendInfo=cp1, roleId=r1, roleName=Ann, zoneId=s1, zoneName=One, partyName=Red, "
				+ "roleLevel=12, roleVipLevel=3, balance=50").split(", ")) {
			// Each entry must follow a brace or space and precede a comma or brace, so the check
			// holds whatever order the map prints in and does not match inside a longer key.
			assertTrue(entry, doPay.matches(".*[{ ]" + entry + "[,}].*"));
		}
		// The stub always answers pay with code 8, which the game reports as result 6.
		assertCallBack(6, "PAY_FAIL");
	}

	@Test
	public void paidAnswerAndPayJsonMissingNumber() throws Exception {
		answer(7, new HashMap<String, String>());
		assertCallBack(5, "PAY_SUCESS");

		// Without rate, pay throws before any request is sent, so the platform logs nothing.
		assertThrows(NullPointerException.class, () -> HeitaoSdkManager.pay(PAY.replace("\"rate\":10,", "")));
		idle();
		assertTrue(messages("SYSDKPlatform").isEmpty());
	}

	@Test
	public void shareStartsChooserWithTitleAndDescription() {
		HeitaoSdkManager.share();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("标题", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("描述", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void openUrlStartsViewFromGLViewActivity() {
		HeitaoSdkManager.openUrl("https://example.org/news");

		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.org/news"), view.getData());
	}

	@Test
	public void callsBeforeInitSdkAreDropped() {
		Handler handler = HeitaoSdkManager.sMainThreadHandler;
		// A null handler stands for initSDK not having run; the finally block puts back the one
		// initSDK set.
		HeitaoSdkManager.sMainThreadHandler = null;
		try {
			HeitaoSdkManager.login();
			HeitaoSdkManager.GameLevelChanged(2);
			idle();
			assertTrue(messages("SYSDKPlatform").isEmpty());
			assertFalse(messages("SDKHelper").contains("SDK callback = 3"));
		} finally {
			HeitaoSdkManager.sMainThreadHandler = handler;
		}
	}
}
