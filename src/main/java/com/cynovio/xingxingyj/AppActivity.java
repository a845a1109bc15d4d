/*
 * Hosts the Cocos2d-x game, sets up the purchase SDK when created, and reports purchase outcomes
 * to native code through jniHelper. onCreate stores the activity and the Purchase instance in
 * static fields. The static buyCoins therefore depends on onCreate having run first. buyCoins
 * rewrites the pay code and places the order on the UI thread. It then maps the original pay code
 * of a successful order to an integer result code.
 */
package com.cynovio.xingxingyj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.HashMap;

public class AppActivity extends Cocos2dxActivity{
	public static Purchase purchase;

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	/**
	 * Set in onCreate and null until then; static so that the static buyCoins can reach the
	 * activity.
	 */
	public static Activity staContext;
	private ProgressDialog mProgressDialog;

	private Context context;
	
	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		context = this;
		staContext = this;

		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
			purchase.init(staContext, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void review(){
	}
	
	public static void Talkdata(final int consume,final int amount){
		
	}
	
	public static void buyCoins(final String paycode) {
    	
    	// the first 12 characters of the pay code are replaced by the app id
    	StringBuffer buffer = new StringBuffer(paycode);
    	// StringBuffer.replace clamps the end index to the length, so a pay code shorter than 12
    	// characters is replaced whole. A 14-character code keeps its last two characters after
    	// APPID.
    	buffer.replace(0, 12, APPID);
    	
    	final StringBuffer buffer1 = buffer;
		staContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		    	purchase.order(staContext, buffer1.toString(), new OnPurchaseListener() {

					@Override
					public void onBillingFinish(final int arg0, final HashMap arg1) {
						// Moves result handling onto the UI thread before calling into native
						// code.
						staContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 支付成功
					        	if ((arg0 == 102)) {
					        		// Compares against the original paycode, not the rewritten
					        		// one. The six listed codes give 10 or 1 to 5; any other code
					        		// gives 0, the same value as a failed order.
					        		if("30000889967101".equals(paycode)){
										jniHelper.BuyResultCode(10);
								    } else if("30000889967102".equals(paycode)){
								    	jniHelper.BuyResultCode(1);
								    } else if("30000889967103".equals(paycode)){
								    	jniHelper.BuyResultCode(2);
								    } else if("30000889967104".equals(paycode)){
								    	jniHelper.BuyResultCode(3);
								    } else if("30000889967105".equals(paycode)){
								    	jniHelper.BuyResultCode(4);
								    } else if("30000889967106".equals(paycode)){
								    	jniHelper.BuyResultCode(5);
								    } else{
										jniHelper.BuyResultCode(0);
									}
					        	} else {// 购买失败
									jniHelper.BuyResultCode(0);
								}
							}
						});
					}

					public void onInitFinish(int arg0) {}
					public void onBeforeDownload() {}
					public void onBeforeApply() {}
					public void onAfterDownload() {}
					public void onAfterApply() {}
					
					@Override
					public void onQueryFinish(int code, HashMap info) {

					}

					@Override
					public void onUnsubscribeFinish(int code) {

					}
		    		
		    	});
			}
		});
    }
	
	/**
	 * Builds the dialog once and reuses it; show is skipped while it is already showing.
	 */
	public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("加载中...");
        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
	
}
