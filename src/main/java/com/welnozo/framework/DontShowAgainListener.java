/*
 * Handles the negative button. For the rating dialog it stores dontshowagain so showRatingAlert
 * stops prompting. For the in-app confirmation it reports the SKU to native code with purchase
 * state and response code 0 without buying. Other types only close the dialog.
 */
package com.welnozo.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DontShowAgainListener implements DialogInterface.OnClickListener {
	final int type;
	final DialogMessage message;

	DontShowAgainListener(int type, DialogMessage message) {
		this.type = type;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
		case AppServices.HANDLER_RATE_DIALOG:
			// Dont show again....
			SharedPreferences prefs = AppServices.mContext
					.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("dontshowagain", true);
			editor.commit();
			break;
		case AppServices.HANDLER_SHOW_DIALOG_FOR_INAPP: {
			AppServices.androidBillingNotifyPurchase(message.url, 0, 0);
			break;
		}

		default:
			break;
		}

	}

}
