/*
 * Listener with no extra fields; only its success or failure hook carries the outcome.
 */
package au.com.talrilio.fifty10.sync;

public class UpdateResult extends ApiCallback {
}
