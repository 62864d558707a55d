/*
 * Empty base class with no members; EventApi extends it.
 */
package au.com.talrilio.fifty10.sync;

public class ApiBase {
}
