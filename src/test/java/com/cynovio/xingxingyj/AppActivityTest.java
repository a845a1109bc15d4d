/*
 * Starts AppActivity under Robolectric the way the launcher would, then checks its purchase setup,
 * its progress dialog, and how buyCoins turns billing answers into codes passed to
 * jniHelper.BuyResultCode. ShadowJniHelper keeps those codes in a static list that every test
 * shares, so setup clears it after the activity starts. The stub Purchase answers every order with
 * a non-success code, and the paid test swaps in a Purchase that answers 102. Tests idle the main
 * looper before reading the codes, so any queued work has run.
 */
package com.cynovio.xingxingyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * Built anew before every test by startFromLauncher.
	 */
	private AppActivity activity;

	@Before
	public void startFromLauncher() throws Exception {
		// Finds the manifest's launcher activity instead of naming AppActivity, so the cast fails
		// if the launcher entry stops being AppActivity; setup() takes it through create, start
		// and resume.
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> entry = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		activity = (AppActivity) Robolectric.buildActivity(entry, launch).setup().get();
		// Cleared after startup, so any code reported while the activity starts does not count in
		// a test's assertions.
		ShadowJniHelper.codes.clear();
	}

	@Test
	public void launcherStartsAppActivityWithPurchaseSetUp() {
		assertEquals("com.ixlelor.fkmmx312", activity.getPackageName());
		assertSame(activity, AppActivity.staContext);
		assertSame(Purchase.getInstance(), AppActivity.purchase);
	}

	@Test
	public void progressDialogShowsOnceAndDismisses() {
		// Dismissing before any show must not fail and must leave no dialog.
		activity.dismissProgressDialog();
		assertNull(ShadowDialog.getLatestDialog());

		activity.showProgressDialog();
		// The second call checks that showing again opens no second dialog, which the count of one
		// below confirms.
		activity.showProgressDialog();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.isIndeterminate());
		assertEquals("加载中...", shadowOf(dialog).getMessage());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		activity.dismissProgressDialog();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void unpaidOrderReportsFailure() {
		AppActivity.buyCoins("30000889967101");
		shadowOf(Looper.getMainLooper()).idle();
		// The stub answers 401, and AppActivity is expected to report that as 0.
		assertEquals(Arrays.asList(0), ShadowJniHelper.codes);
	}

	@Test
	public void paidOrdersReportTheirPacks() {
		AppActivity.purchase = new Purchase() {
			@Override
			public void order(Context context, String payCode, OnPurchaseListener listener) {
				listener.onBillingFinish(102, new HashMap());
			}
		};
		// Insertion order fixes the expected order: ...01 gives 10, pack 1 builds "3000088996710"
		// + 2, so ...02 gives 1, up to ...06 giving 5, and ...07 gives 0.
		Map<String, Integer> packs = new LinkedHashMap<String, Integer>();
		packs.put("30000889967101", 10);
		for (int pack = 1; pack <= 5; pack++) {
			packs.put("3000088996710" + (pack + 1), pack);
		}
		packs.put("30000889967107", 0);
		for (String paycode : packs.keySet()) {
			AppActivity.buyCoins(paycode);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The codes must arrive in the same order as the buyCoins calls.
		assertEquals(Arrays.asList(packs.values().toArray()), ShadowJniHelper.codes);
	}
}
