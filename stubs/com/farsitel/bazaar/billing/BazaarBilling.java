/*
 * Stand-in for the Bazaar in-app billing service, which is not rebuilt here. It answers unpaid:
 * nothing is owned and every purchase fails. Only a test's own call to setPaid may change that.
 */
package com.farsitel.bazaar.billing;

import android.app.Activity;
import android.content.Context;

public class BazaarBilling {
	private static boolean paid = false;

	/** For tests only: makes the store answer that the product is paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Whether the user owns the product with this sku. */
	public static boolean isOwned(Context context, String sku) {
		return paid;
	}

	/** Runs the store's purchase flow for this sku; true when the purchase went through. */
	public static boolean purchase(Activity activity, String sku) {
		return paid;
	}
}
