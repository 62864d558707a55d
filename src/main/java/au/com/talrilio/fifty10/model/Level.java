/*
 * Serializable level of a stamp card: its number, the stamps it holds (ten by default), its
 * threshold, its label and its cycle.
 */
package au.com.talrilio.fifty10.model;

import java.io.Serializable;

public class Level implements Serializable {
	public int number = 0;
	public int stampsPerLevel = 10;
	public int threshold = 0;
	public String label = "";
	public int cycle = 0;
	
	public Level() {
		
	}
}
