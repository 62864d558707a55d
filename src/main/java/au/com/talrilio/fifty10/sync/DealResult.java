/*
 * Holds the fields of a deal reply, with hooks that DealHandler calls on success or failure.
 */
package au.com.talrilio.fifty10.sync;

public class DealResult {

  public boolean win = false;
  public String text = "";
  public String brand = "";
  public String card = "";
  public int deals = 0;

  public void onSuccess() { }

  public void onFailure() { }
}
