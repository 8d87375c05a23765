/*
 * Handles the positive button of dialogs built by AppServices.showDialog, choosing its action by
 * the code the dialog was made with. The rating dialog opens the store link and stores rated, the
 * in-app dialog buys the SKU held in url, and exit sends the task to the back. Any other type
 * opens url, which does nothing when url is null.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DialogButtonListener implements DialogInterface.OnClickListener {
	final int type;
	final DialogMessage message;

	DialogButtonListener(int type, DialogMessage message) {
		this.type = type;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
		case AppServices.HANDLER_RATE_DIALOG:
			AppServices.openURL(message.url);
			SharedPreferences prefs = AppServices.mContext
					.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// Once rated is stored, showRatingAlert returns early from then on.
			editor.putBoolean("rated", true);
			editor.commit();
			break;
		case AppServices.HANDLER_SHOW_DIALOG_FOR_INAPP:
			AppServices.billingAndroid.purchaseProduct(message.url);
			break;
		case AppServices.HANDLER_ASK_EXIT:
			((Activity) AppServices.mContext).moveTaskToBack(true);
			break;
		default:
			AppServices.openURL(message.url);
			break;
		}
	}
}
