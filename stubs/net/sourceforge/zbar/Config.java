// Stand-in for ZBar's Config constants, written for this project.
package net.sourceforge.zbar;

public class Config {

    /** Scan density across (every n-th column) and down (every n-th row). */
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
