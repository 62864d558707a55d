// Stand-in for ZBar's Symbol (one decoded barcode), written for this project.
package net.sourceforge.zbar;

import com.google.zxing.Result;

public class Symbol {

    private final Result result;

    Symbol(Result result) {
        this.result = result;
    }

    /** The decoded text. */
    public String getData() {
        return result.getText();
    }
}
