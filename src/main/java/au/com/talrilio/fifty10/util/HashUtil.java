package au.com.talrilio.fifty10.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

	/**
	 * Returns the SHA-1 digest as 40 lowercase hex characters; getBytes uses the platform default
	 * charset.
	 */
	public static String sha1(String value) throws NoSuchAlgorithmException {
		MessageDigest sha1 = MessageDigest.getInstance("SHA1");
		byte[] bytes = sha1.digest(value.getBytes());

		StringBuffer stringBuffer = new StringBuffer();

		for (int n = 0; n < bytes.length; n++){
			// Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair, e.g.
			// 0x0a gives "10a" then "0a".
			stringBuffer.append(Integer.toString((bytes[n] & 0xff) + 0x100, 16).substring(1));
		}

		return stringBuffer.toString();
	}

	/**
	 * Returns 32 lowercase hex characters, or an empty string if MD5 is unavailable.
	 */
	final static public String md5(String value) {
		String hex = "";

		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");

			digest.update(value.getBytes());
			byte messageDigest[] = digest.digest();

			StringBuilder hexString = new StringBuilder();

			for (byte aMessageDigest : messageDigest) {
				hex = Integer.toHexString(0xFF & aMessageDigest);

				while (hex.length() < 2) {
					hex = "0" + hex;
				}

				hexString.append(hex);
			}

			hex = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return hex;
	}

	/**
	 * Simple obfuscation. Shifts each character by 47 code points, moving values past
	 * <code>'~'</code> back by 94; spaces are kept as they are.
	 * @param value string value to transform
	 * @return the transformation of the specified value
	 */
	public static String shiftChars(String value) {
		int n = value.length();

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < n; i++) {
			char c = value.charAt(i);

			// Keep spaces between words unchanged.
			if (c != ' ') {
				c = (char)(c + 47);

				// Wrap around once we pass '~'.
				if (c > '~') {
					// For '!'..'~' the result stays in that range and applying the shift twice
					// gives back the input, e.g. 'a' (97) + 47 = 144, minus 94 = 50.
					c = (char)(c - 94);
				}
			}

			sb.append(c);
		}

		return sb.toString();
	}
}
