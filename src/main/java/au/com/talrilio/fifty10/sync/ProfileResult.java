/*
 * Carries the sport id string that ProfileHandler fills; it stays null until then.
 */
package au.com.talrilio.fifty10.sync;

public class ProfileResult extends ApiCallback {
  public String sportId;
}
