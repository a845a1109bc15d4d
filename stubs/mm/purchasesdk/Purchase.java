package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK: no store is reached and every order ends unpaid,
 * answered with a code other than the success code 102.
 */
public class Purchase {
	private static final int ORDER_UNPAID = 401;

	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(ORDER_UNPAID, new HashMap());
	}
}
