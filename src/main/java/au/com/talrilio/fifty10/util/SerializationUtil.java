/*
 * Turns Serializable objects into Base64 text and back through Java object streams, so serialize
 * and deserialize form a round trip. A null object passed to serialize gives an empty string, and
 * null or empty text passed to deserialize gives null. Other failures are rethrown as an
 * IOException carrying the cause.
 */
package au.com.talrilio.fifty10.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class SerializationUtil {

	public static Object deserialize(String serializedStr) throws IOException {
		Object d = null;

		if (serializedStr != null && serializedStr.length() != 0) {
			try {
				ByteArrayInputStream stream = new ByteArrayInputStream(SerializationUtil.decodeBase64(serializedStr));
				ObjectInputStream ois = new ObjectInputStream(stream);

				d = ois.readObject();
			} catch (Exception e) {
				throw new IOException("Serialization error: " + e.getMessage(), e);
			}
		}

		return d;
	}

	public static String serialize(Serializable obj) throws IOException {
		String serializedStr = "";

		if (obj != null) {
			try {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(stream);

				oos.writeObject(obj);
				// Closing flushes the object stream so toByteArray sees every written byte.
				oos.close();

				serializedStr = SerializationUtil.encodeBase64(stream.toByteArray());
			} catch (Exception e) {
				throw new IOException("Serialization error: " + e.getMessage(), e);
			}
		}

		return serializedStr;
	}

	private static String encodeBase64(byte[] bytes) {
		String value = null;

		try {
			// NO_PADDING drops the trailing '=' characters, but without NO_WRAP the encoder still
			// inserts line breaks every 76 characters.
			value = new String(Base64.encode(bytes, Base64.NO_PADDING), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.logException(e);
		}

		return value;
	}

	private static byte[] decodeBase64(String value) {
		return Base64.decode(value.getBytes(), Base64.NO_PADDING);
	}
}
