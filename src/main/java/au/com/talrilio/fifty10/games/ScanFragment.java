/*
 * Reads QR or bar codes and reports them to the host according to mode. In stamp mode a parsed
 * code is saved and sent, but a flagged code first opens a dialog that asks for an authorization
 * code. After OK is tapped, the next 40-character scan is stored as the card's authCode, and the
 * card is saved and sent. Gift mode saves the code with its kind and sends it with giftId. Each
 * accepted scan releases the camera and sets paused. card is shared across scans so the
 * authorization step can finish the flagged stamp.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.os.Bundle;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.util.CustomDialog;

import net.sourceforge.zbar.Symbol;

public class ScanFragment extends ScannerFragment {

    HostCallback host;
    Activity activity = null;
    /**
     * Only "stamp", "gift" and "authorization" are handled. The "type" argument replaces the
     * default only when ScannedCode.isValidKind accepts it.
     */
    String mode = "stamp";
    String giftId = "0";

    /**
     * Holds the last parsed code. A flagged stamp leaves it here for handleAuthorizationScan to
     * complete.
     */
    ScannedCode card = null;

    private boolean handleStampScan(Symbol symbol) {
        card = ScannedCode.parseScan(activity, symbol.getData());
        if (card != null) {
            // A flagged code is not saved yet and the camera is kept, so the authorization code
            // can be scanned next.
            if (card.flagged)  {
                showAuthorizationDialog();
                return false;
            }
            else {
                releaseCamera();
                this.paused = true;

                // save returns the new scan's id, and the id is stored on the card before it is
                // sent to the host.
                card.scanId = card.save();

                ScanResult scanResult = new ScanResult();
                scanResult.card = card;
                scanResult.giftId = giftId;
                host.putValue("MESSAGE_SCAN_RESULT", card);
                return true;
            }
        }
        return false;
    }

    private boolean handleGiftScan(Symbol symbol) {
        card = ScannedCode.parseScan(activity, symbol.getData());
        if (card != null) {
            // The card records the current mode as its kind before it is saved.
            card.scanKind = mode;

            releaseCamera();
            this.paused = true;

            // Save scan data and notify activity.
            card.save();
            ScanResult scanResult = new ScanResult();
            scanResult.card = card;
            scanResult.giftId = giftId;
            host.putValue("MESSAGE_SCAN_RESULT_GIFT", scanResult);
            return true;
        }
        return false;
    }

    // Accepts a 40 character authorization code for the pending stamp.
    private boolean handleAuthorizationScan(Symbol symbol) {
        String code = symbol.getData();
        // Codes of any other length are ignored and scanning goes on. card here is the flagged
        // stamp left by handleStampScan.
        if (code.length() == 40) {
            card.authCode = code;

            releaseCamera();
            this.paused = true;

            card.save();

            ScanResult scanResult = new ScanResult();
            scanResult.card = card;
            scanResult.giftId = giftId;
            host.putValue("MESSAGE_SCAN_RESULT", card);

            return true;
        }
        return false;
    }

    private void showAuthorizationDialog()
    {
        // Scanning is paused while the dialog is open. StampAuthorizationClickListener clears
        // paused and switches the mode.
        this.paused = true;
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setHeader("Stamp authorization");
        dialog.setContent("Please scan authorization code to confirm stamp.");
        dialog.setPositive("OK", new StampAuthorizationClickListener(this, dialog));
        dialog.show();
    }

    //-------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onSymbolScanned(Symbol symbol)
    {
        super.onSymbolScanned(symbol);

        // Unparsable codes return false, and so does any mode outside the three handled ones, so
        // the scan is ignored and the camera stays open.
        if (mode.equals("stamp")) {
            if (handleStampScan(symbol)) return;
        } else if (mode.equals("gift")) {
            if (handleGiftScan(symbol)) return;
        } else if (mode.equals("authorization")) {
            if (handleAuthorizationScan(symbol)) return;
        }
    }

    @Override
    public boolean isBusy()
    {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        this.activity = getActivity();
        this.host = (HostCallback)this.activity;

        // Get argument.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("type")) {
                String text = arguments.getString("type");
                if (ScannedCode.isValidKind(text))
                    this.mode = text;
            }
            
            // giftId keeps its default of "0" when the argument is absent, and is forwarded
            // unchanged with gift scans.
            if (arguments.containsKey("giftId")) {
                this.giftId = arguments.getString("giftId");
            }
        }
    }
}
