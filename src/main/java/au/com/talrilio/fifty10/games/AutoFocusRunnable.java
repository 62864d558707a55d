package au.com.talrilio.fifty10.games;

class AutoFocusRunnable implements Runnable
{
	final ScannerFragment scannerFragment;

	AutoFocusRunnable(ScannerFragment scannerFragment)
	{
		this.scannerFragment = scannerFragment;
	}
	
	@Override
	public void run()
	{
		// Once releaseCamera clears the flag, this skips autoFocus and the focus loop ends.
		if(scannerFragment.autoFocusEnabled) scannerFragment.camera.autoFocus(scannerFragment.autoFocusCallback);
	}
	
}
