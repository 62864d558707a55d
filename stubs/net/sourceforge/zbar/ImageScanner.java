// Stand-in for ZBar's ImageScanner, decoding with ZXing core, written for this project.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

/**
 * Finds the barcodes of every format ZXing knows in an Image; getResults holds those of the last
 * scan. When that finds none, ZXing's QR reader that tries every triple of finder patterns looks
 * again, since the plain one misses some QR codes.
 */
public class ImageScanner {

    private final GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
    private final QRCodeMultiReader qrReader = new QRCodeMultiReader();
    private SymbolSet results = new SymbolSet(new Result[0]);

    /** ZXing reads the whole frame, so the density settings have nothing to tune. */
    public void setConfig(int symbology, int config, int value) {
    }

    /** Returns the number of symbols found. */
    public int scanImage(Image image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result[] found = decode(reader, bitmap);
        if (found.length == 0) {
            found = decode(qrReader, bitmap);
        }
        results = new SymbolSet(found);
        return found.length;
    }

    private static Result[] decode(MultipleBarcodeReader reader, BinaryBitmap bitmap) {
        try {
            return reader.decodeMultiple(bitmap);
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }

    public SymbolSet getResults() {
        return results;
    }
}
