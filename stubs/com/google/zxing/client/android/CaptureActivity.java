// Stand-in for ZXing's QR-scanner screen, which needs a camera and is not served by a
// reachable registry. A plain screen that SignIn can start for a result.
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
