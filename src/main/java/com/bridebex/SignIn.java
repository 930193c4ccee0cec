/*
 * Full-screen menu that offers three ways to add a camera (QR scan, local search, manual entry),
 * each started for a result with the same request code. When a child returns RESULT_OK or 999,
 * this screen passes RESULT_OK or 9 up to its own caller and finishes. onCreate shows a progress
 * dialog and calls Camera.initialize(), then starts a thread whose run() sends an empty message
 * that the main-thread handler uses to dismiss the dialog. The static isBackBtn flag lets onStop
 * tell the app's own navigation apart from any other stop.
 */
package com.bridebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.zxing.client.android.CaptureActivity;

public class SignIn extends Activity implements Runnable {
	
	public static final int RESULT_REQ_CODE_ADD = 0;
	
	/**
	 * Static, so all instances share it; onStop resets it to false each time, so it only covers
	 * the next stop.
	 */
	private static boolean isBackBtn = false;
	
	LinearLayout linearLayout;
	
	ImageButton imgBtnQR;
	ImageButton imgBtnSearch;
	ImageButton imgBtnManual;
	
	Handler mHandler = null;
	
	private ProgressDialog pd;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity (the main
	 * thread), so the worker thread's message is handled here.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			pd.dismiss();
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.signin);
      
        mHandler = new Handler();
        
        imgBtnQR     = (ImageButton) findViewById(R.id.imageButton1);
        imgBtnSearch = (ImageButton) findViewById(R.id.ImageButton01);
        imgBtnManual = (ImageButton) findViewById(R.id.ImageButton02);
        changePhotoHight();

        // The dialog is assigned before the thread starts, so pd is never null when the dismiss
        // message arrives.
        pd = ProgressDialog.show(this, "", getText(R.string.loading));
        Camera.initialize();
        new Thread(this).start();
    }
    private void changePhotoHight() {
		// Posted rather than run directly, so it runs on the main thread after onCreate returns.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// buttons are square, a quarter of the screen width
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(dm.widthPixels / 4 , dm.widthPixels / 4, 0);
				// Margins are raw pixels and do not scale with the screen, while the size does: a
				// 1080 px wide screen gives 270 x 270 px buttons.
				lp2.setMargins(115, 15, 115, 0);
				lp2.gravity= Gravity.CENTER;
				// One LayoutParams object is shared by all three buttons.
				imgBtnQR.setLayoutParams(lp2);
				imgBtnSearch.setLayoutParams(lp2);	
				imgBtnManual.setLayoutParams(lp2);
			}
		});

	}
    public void btnBackOnClick(View view) {
		isBackBtn = true;
		finish();
	}
    
	public void imgbtnLocalSearchOnClick(View view) {
		try{
			// Set before launching the child, so the onStop caused by the child's screen does not
			// close the app.
			isBackBtn = true;
			Intent i = new Intent();
			i.setClass(this, SearchCamera.class);
			startActivityForResult( i, RESULT_REQ_CODE_ADD );
		} catch (ActivityNotFoundException ex){
			ex.printStackTrace();
		}
	}
	
	public void imgbtnQRCodeOnClick(View view) {
		try{
			isBackBtn = true;
			Intent i = new Intent();
			i.setClass(this, CaptureActivity.class);
			startActivityForResult( i, RESULT_REQ_CODE_ADD );
		} catch (ActivityNotFoundException ex){
			ex.printStackTrace();
			ActivityUtil.showAlert(this, "", "Come On!!"+ex.toString(), Html.fromHtml("<big><b>"+getText(R.string.btn_ok)+"<b><big>"));
		}
	}
	
	public void imgbtnManualOnClick(View view) {
		try{
			isBackBtn = true;
			Intent i = new Intent();
			i.setClass(this, AddCamera.class);
			startActivityForResult( i, RESULT_REQ_CODE_ADD );
		} catch (ActivityNotFoundException ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		Log.i("ju","SignIn: onActivityResult(),requestCode="+requestCode+",resultCode="+resultCode);
		// All three launches use RESULT_REQ_CODE_ADD, so one case handles them; any other result
		// code, such as RESULT_CANCELED, leaves this screen open.
		switch(requestCode) { 
			case RESULT_REQ_CODE_ADD: { 
				if (resultCode == Activity.RESULT_OK) {
					setResult(Activity.RESULT_OK);
					finish();
				}
				else if(resultCode==999){
					setResult(9);
					finish();
				} 
			}
			break; 
		} 
	} 
	@Override 
	protected void onStart() { 
		super.onStart(); 
		
	} 
	
	/**
	 * Runs on the worker thread and only signals the main-thread handler.
	 */
	public void run() {
		handler.sendEmptyMessage(0);
	}
	@Override
	protected void onStop() { 
		super.onStop();
		// leaving the page other than by our own navigation closes the app
		if(!isBackBtn) {
			// isCloseApp is only raised when noCamera is false; finish() happens either way.
			if(MyCamera.noCamera==false){
				MyCamera.isCloseApp = true;
			}
			finish();
		}
		isBackBtn = false;
		MyCamera.isPageChanged = true;
		
	} 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true after finishing; other keys get default handling.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isBackBtn = true;
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
}
