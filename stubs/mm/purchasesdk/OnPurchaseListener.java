package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the billing SDK's purchase listener: the callbacks AppActivity overrides. */
public interface OnPurchaseListener {
	void onBillingFinish(int code, HashMap info);

	void onQueryFinish(int code, HashMap info);

	void onUnsubscribeFinish(int code);
}
