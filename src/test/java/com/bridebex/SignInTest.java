/*
 * Robolectric checks of SignIn: button sizes once its progress dialog closes, which screen each
 * button starts, how a child's result closes the page, whether stopping closes the app, and the
 * alert shown when the scanner screen is missing. Each case opens a fresh SignIn through open(),
 * and the shared MyCamera flags are reset by hand before every check.
 */
package com.bridebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * Creates, starts and resumes SignIn, then runs pending main-looper tasks so startup work has
	 * run before any assertion.
	 */
	private ActivityController<SignIn> open() {
		ActivityController<SignIn> controller = Robolectric.buildActivity(SignIn.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * At a 480dp screen width each of the three buttons must measure 120 by 120 pixels.
	 */
	@Test
	@Config(qualifiers = "w480dp")
	public void openingSizesButtonsAndDismissesProgress() throws Exception {
		SignIn signIn = open().get();
		Dialog pd = ShadowDialog.getLatestDialog();
		// Waits up to 50 × 20 ms, about one second of real time, for the latest dialog to close;
		// sleeping lets work off the looper finish, and idling runs whatever it posts back.
		for (int i = 0; i < 50 && pd.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(pd.isShowing());
		for (View button : new View[] { signIn.imgBtnQR, signIn.imgBtnSearch, signIn.imgBtnManual }) {
			assertEquals(120, button.getWidth());
			assertEquals(120, button.getHeight());
		}
	}

	@Test
	public void buttonsStartTheirScreens() {
		SignIn signIn = open().get();
		// The ids and screens arrays pair by index; each click must start its screen for a result
		// with RESULT_REQ_CODE_ADD.
		int[] ids = { R.id.imageButton1, R.id.ImageButton01, R.id.ImageButton02 };
		Class<?>[] screens = { CaptureActivity.class, SearchCamera.class, AddCamera.class };
		for (int i = 0; i < ids.length; i++) {
			signIn.findViewById(ids[i]).performClick();
			IntentForResult started = shadowOf(signIn).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			assertEquals(SignIn.RESULT_REQ_CODE_ADD, started.requestCode);
		}
	}

	@Test
	public void childResultClosesOrKeepsPage() {
		// Each pair is the result a child returns and the result SignIn must pass on; nonzero also
		// means the page finishes, so {999, 9} finishes with 9 while RESULT_CANCELED keeps the
		// page open with 0.
		int[][] results = { { Activity.RESULT_OK, Activity.RESULT_OK }, { 999, 9 }, { Activity.RESULT_CANCELED, 0 } };
		for (int[] result : results) {
			SignIn signIn = open().get();
			signIn.onActivityResult(SignIn.RESULT_REQ_CODE_ADD, result[0], null);
			assertEquals(result[1] != 0, signIn.isFinishing());
			assertEquals(result[1], shadowOf(signIn).getResultCode());
		}
	}

	@Test
	public void leavingByOwnNavigationKeepsAppOpenElseCloses() {
		open().pause().stop(); // any stop clears SignIn.isBackBtn, which the other tests may leave set
		MyCamera.noCamera = false;
		ActivityController<SignIn> back = open();
		// The on-screen back button and the hardware back key both count as the page's own
		// navigation, so the app must stay open.
		back.get().findViewById(R.id.btn_back).performClick();
		assertLeaves(back, false);
		ActivityController<SignIn> backKey = open();
		backKey.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertLeaves(backKey, false);
		// A plain stop with no back navigation closes the app.
		assertLeaves(open(), true);
		// With noCamera set, even a plain stop leaves the app open.
		MyCamera.noCamera = true;
		assertLeaves(open(), false);
	}

	/**
	 * Clears both flags first so a value left by an earlier stop cannot satisfy the checks, then
	 * requires the stop to finish the page and mark a page change.
	 */
	private void assertLeaves(ActivityController<SignIn> controller, boolean closesApp) {
		MyCamera.isCloseApp = false;
		MyCamera.isPageChanged = false;
		controller.pause().stop();
		assertTrue(controller.get().isFinishing());
		assertEquals(closesApp, MyCamera.isCloseApp);
		assertTrue(MyCamera.isPageChanged);
	}

	@Test
	public void missingScannerShowsAlert() {
		Application app = RuntimeEnvironment.getApplication();
		// With activity checks on, starting an activity the package manager cannot resolve fails,
		// and removing the scanner makes the QR button take that path.
		shadowOf(app).checkActivities(true);
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, CaptureActivity.class));
		open().get().findViewById(R.id.imageButton1).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Only the message prefix and the OK label are checked.
		assertTrue(shadowOf(alert).getMessage().toString().startsWith("Come On!!"));
		assertEquals("OK", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
