// Stand-in for ZBar's ImageScanner, decoding with ZXing core, written for this project.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

/**
 * Finds the barcodes of every format ZXing knows in an Image; getResults holds those of the last
 * scan.
 */
public class ImageScanner {

    private final GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
    private SymbolSet results = new SymbolSet(new Result[0]);

    /** ZXing reads the whole frame, so the density settings have nothing to tune. */
    public void setConfig(int symbology, int config, int value) {
    }

    /** Returns the number of symbols found. */
    public int scanImage(Image image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        Result[] found;
        try {
            found = reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            found = new Result[0];
        }
        results = new SymbolSet(found);
        return found.length;
    }

    public SymbolSet getResults() {
        return results;
    }
}
