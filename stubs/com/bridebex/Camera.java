// Stand-in for the camera device's connection library, which is not part of this program.
// With no camera device here, initialize() has nothing to set up.
package com.bridebex;

public class Camera {
	public static void initialize() {
	}
}
