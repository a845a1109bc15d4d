package com.cynovio.xingxingyj;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's native library under Robolectric: prints and keeps each purchase result. */
@Implements(jniHelper.class)
public class ShadowJniHelper {
	public static final List<Integer> codes = new ArrayList<Integer>();

	@Implementation
	protected static void BuyResultCode(int num) {
		System.out.println("BuyResultCode " + num);
		codes.add(num);
	}
}
