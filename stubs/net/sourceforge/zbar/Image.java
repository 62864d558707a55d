// Stand-in for ZBar's Image (a grey frame for ImageScanner), written for this project.
package net.sourceforge.zbar;

/**
 * A frame of width x height pixels. Only the luminance plane is read: the first width*height
 * bytes, which is all of a "Y800"/"GREY" frame and the start of an NV21 camera frame.
 */
public class Image {

    final int width;
    final int height;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
