/*
 * Serializable holder for a latitude, longitude and accuracy reading, each starting at zero.
 */
package au.com.talrilio.fifty10.model;

import java.io.Serializable;

public class Coordinates implements Serializable{
	public double latitude = 0;
	public double longitude = 0;
	public double accuracy = 0;
	
}
