/*
 * For each camera preview frame, unless the scanner fragment is paused, this wraps the frame for
 * zbar at the current preview size, scans it, and passes every decoded symbol to the fragment's
 * onSymbolScanned.
 */
package au.com.talrilio.fifty10.games;

import android.hardware.Camera;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

class PreviewFrameCallback implements Camera.PreviewCallback
{
	final ScannerFragment scannerFragment;

	PreviewFrameCallback(ScannerFragment scannerFragment)
	{
		this.scannerFragment = scannerFragment;
	}
	
	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		if(!scannerFragment.paused)
		{
			Camera.Parameters parameters = camera.getParameters();
		    Camera.Size size = parameters.getPreviewSize();

		    // The leading width × height bytes of a preview frame are its luminance plane, which
		    // zbar reads as 8-bit grayscale (Y800).
		    Image barcode = new Image(size.width, size.height, "Y800");
		    barcode.setData(data);

		    // scanImage returns the number of symbols found, so 0 means this frame had no readable
		    // code.
		    int result = scannerFragment.scanner.scanImage(barcode);

		    if (result != 0)
		    {
		        SymbolSet syms = scannerFragment.scanner.getResults();

		        for (Symbol sym : syms)
		        {
		        	scannerFragment.onSymbolScanned(sym);
		        }
		    }
	    }
	}
}
