/*
 * Handles the rating dialog's Later button by zeroing launch_count, so showRatingAlert needs five
 * more calls with the same app version before it prompts again. Other dialog types do nothing.
 */
package com.welnozo.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateLaterListener implements DialogInterface.OnClickListener {
	final int type;

	RateLaterListener(int type) {
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
		case AppServices.HANDLER_RATE_DIALOG:
			SharedPreferences prefs = AppServices.mContext
					.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// Reset the number of times the user has launched this app
			editor.putLong("launch_count", 0);
			editor.commit();
			break;

		default:
			break;
		}

	}

}
