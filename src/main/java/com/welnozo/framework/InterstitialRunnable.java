/*
 * Calls the native interstitial hook; AppServices queues it on the GL thread.
 */
package com.welnozo.framework;

final class InterstitialRunnable implements Runnable {
	@Override
	public void run() {
		AppServices.nativeWillShowInterstitial();
	}
}
