/*
 * Listener base holding a status code, with success and failure hooks that do nothing unless a
 * subclass overrides them.
 */
package au.com.talrilio.fifty10.sync;

abstract class ApiCallback {
  public int statusCode = 0;

  public void onSuccess() {
  }

  public void onFailure() {
  }
}
