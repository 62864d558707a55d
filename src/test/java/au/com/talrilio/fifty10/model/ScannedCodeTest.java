/*
 * Tests ScannedCode.parseScan on codes given in shifted form. A stamp code yields card id, hash,
 * kind and authorization flag and saves an unknown card to CardStore, and a deal code takes its
 * third colon field as hash. Malformed or unshifted text yields null.
 */
package au.com.talrilio.fifty10.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.util.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class ScannedCodeTest {

    /** Parses a code as the shop prints it: shifted. */
    static ScannedCode parse(String plain) {
        // Shifted first because parseScan expects shifted text; the plain form gives null, as the
        // last check shows.
        return ScannedCode.parseScan(RuntimeEnvironment.getApplication(), HashUtil.shiftChars(plain));
    }

    @Test
    public void aStampCodeGivesCardHashAndAuthorizationFlagAndSavesAnUnknownCard() {
        ScannedCode flagged = parse("STAMPCARD:CI:42;CN:Corner Cafe;H:ab12;A:1");
        assertEquals(42, flagged.scannedCardId);
        assertEquals("ab12", flagged.qrHash);
        assertEquals("stamp", flagged.scanKind);
        assertTrue(flagged.flagged);
        assertEquals("Corner Cafe", CardStore.getCard(42).name);
        // The A:0 scan itself reports false even though card 42 is stored as flagged.
        assertFalse(parse("STAMPCARD:CI:42;CN:Corner Cafe;H:ab12;A:0").flagged);
        // A stored card keeps its flagged state.
        assertTrue(CardStore.getCard(42).flagged);
        // Without an A field, flagged is false.
        assertFalse(parse("STAMPCARD:CI:42;CN:Corner Cafe;H:ab12").flagged);
    }

    @Test
    public void aDealCodeGivesItsThirdFieldAsHash() {
        ScannedCode deal = parse("DEAL:7:deal-hash");
        assertEquals("deal", deal.scanKind);
        assertEquals("deal-hash", deal.qrHash);
        // isValidKind rejects deal while it accepts gift and stamp.
        assertFalse(ScannedCode.isValidKind("deal"));
        assertTrue(ScannedCode.isValidKind("gift") && ScannedCode.isValidKind("stamp"));
    }

    @Test
    public void unreadableCodesGiveNothing() {
        assertNull(parse("DEA"));
        assertNull(parse("DEAL:7"));
        // A card id that is not a number gives null.
        assertNull(parse("STAMPCARD:CI:x;CN:Cafe;H:ab12"));
        assertNull(parse("STAMPCARD:CI:42;CN:Cafe"));
        assertNull(ScannedCode.parseScan(RuntimeEnvironment.getApplication(), "STAMPCARD:CI:42;CN:Cafe;H:ab12"));
    }
}
