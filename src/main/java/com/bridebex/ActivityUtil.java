/*
 * Shows a modal alert with a title, message and one positive button that simply dismisses it.
 */
package com.bridebex;

import android.app.AlertDialog;
import android.content.Context;

public class ActivityUtil {
	public static void showAlert(Context context, String title, String message, CharSequence buttonText) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonText, null)
				.show();
	}
}
