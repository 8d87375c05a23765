/*
 * Immutable bundle of a dialog's title, message, button labels and URL, filled once by the
 * constructor; the six-argument form passes false for showCancel.
 */
package com.welnozo.framework;

final class DialogMessage {
	final String title;
	final String message;
	final String ok;
	final String cancel;
	final String later;
	final String url;
	final boolean showCancel;

	DialogMessage(String title, String message, String ok, String cancel, String later, String url) {
		this(title, message, ok, cancel, later, url, false);
	}

	DialogMessage(String title, String message, String ok, String cancel, String later, String url,
			boolean showCancel) {
		this.title = title;
		this.message = message;
		this.ok = ok;
		this.cancel = cancel;
		this.later = later;
		this.url = url;
		this.showCancel = showCancel;
	}
}
