/*
 * Bridges purchase result codes from Java into the game's native code.
 */
package com.cynovio.xingxingyj;

public class jniHelper {
	public static native void BuyResultCode(final int num);
}
