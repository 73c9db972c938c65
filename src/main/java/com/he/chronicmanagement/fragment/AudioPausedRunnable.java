/*
 * Runs the page's audio_paused JavaScript function in the script's web view;
 * AudioCompletionListener queues it when playback ends.
 */
package com.he.chronicmanagement.fragment;

class AudioPausedRunnable implements Runnable {

	final AudioCompletionListener listener;

	AudioPausedRunnable(AudioCompletionListener audiocompletionlistener) {
		listener = audiocompletionlistener;
	}

	@Override
	public void run() {
		listener.script.webView.loadUrl("javascript:audio_paused()");
	}
}
