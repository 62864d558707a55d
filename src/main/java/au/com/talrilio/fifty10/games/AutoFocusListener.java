/*
 * Each time an autofocus attempt ends, whether it succeeded or not, this posts the fragment's
 * autofocus runnable to run one second later, which keeps focusing in a loop.
 */
package au.com.talrilio.fifty10.games;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback
{
	final ScannerFragment scannerFragment;

	AutoFocusListener(ScannerFragment scannerFragment)
	{
		this.scannerFragment = scannerFragment;
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
		scannerFragment.handler.postDelayed(scannerFragment.autoFocusRunnable, 1000);
	}
	
}
