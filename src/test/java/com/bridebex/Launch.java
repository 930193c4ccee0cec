/*
 * Boots SignIn under Robolectric and prints each view beside the back button, giving its class,
 * text and measured size, so the page layout can be inspected from a test run.
 */
package com.bridebex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts SignIn and prints each view of the page: mvn test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
		// Runs queued main-looper work so startup and layout finish before sizes are read.
		shadowOf(Looper.getMainLooper()).idle();
		// The back button's parent is taken as the page, so only its direct children are printed,
		// not nested views.
		ViewGroup page = (ViewGroup) signIn.findViewById(R.id.btn_back).getParent();
		for (int i = 0; i < page.getChildCount(); i++) {
			View v = page.getChildAt(i);
			// Views that are not TextViews print an empty text field; sizes are pixels after
			// layout.
			System.out.println(v.getClass().getSimpleName() + " " + (v instanceof TextView ? ((TextView) v).getText() : "")
					+ " " + v.getWidth() + "x" + v.getHeight());
		}
	}
}
