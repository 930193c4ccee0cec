/*
 * Static flags shared across screens; SignIn reads noCamera and sets the other two when it stops.
 */
package com.bridebex;

public class MyCamera {
	public static boolean noCamera = false;
	public static boolean isCloseApp = false;
	public static boolean isPageChanged = false;
}
