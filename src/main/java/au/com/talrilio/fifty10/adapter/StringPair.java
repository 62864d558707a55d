/*
 * Holds two public strings set by the constructor and open to reassignment.
 */
package au.com.talrilio.fifty10.adapter;

public class StringPair {

    public String first = null;
    public String second = null;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
