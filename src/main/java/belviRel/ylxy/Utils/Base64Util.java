/*
 * Wraps Android Base64 with NO_WRAP, so output has no line breaks; null input returns an empty
 * string, and text converts through the platform default charset.
 */
package belviRel.ylxy.Utils;

import android.util.Base64;

public class Base64Util {

	/**
	 * BASE64编码
	 */
	public static String encode(String text) {
		if (text == null)
			return "";
		else
			return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}

	/**
	 * BASE64解码
	 */
	public static String decode(String text) {
		if (text == null)
			return "";
		else
			return new String(Base64.decode(text, Base64.NO_WRAP));
	}

}
