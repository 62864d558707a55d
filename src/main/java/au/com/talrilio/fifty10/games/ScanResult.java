/*
 * Pairs a scanned code with the gift id it was scanned for.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.model.ScannedCode;

public class ScanResult
{
	public ScannedCode card = null;
	public String giftId = "";
}
