/*
 * Declares an empty package-private class that has no members and no behaviour.
 */
package au.com.talrilio.fifty10;

class EmptyStub {
}
