/*
 * Empty package-private class with no members or behaviour.
 */
package au.com.talrilio.fifty10.games;

class Placeholder {}
