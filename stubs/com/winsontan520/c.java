// Stand-in for WScratchView's scratch callback (shrunk name c), written for this project.
package com.winsontan520;

public abstract class c {

    /** Called while scratching, with the percentage (0-100) of the scratch layer cleared so far. */
    public abstract void a(float percentage);
}
