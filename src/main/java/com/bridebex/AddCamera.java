/*
 * An empty screen with no behavior of its own; SignIn starts it for a result.
 */
package com.bridebex;

import android.app.Activity;

public class AddCamera extends Activity {
}
