/*
 * Holds one sport's id and name, both kept as strings from the sports reply.
 */
package au.com.talrilio.fifty10.sync;

public class Sport {
  public String id = "";
  public String name = "";
}
