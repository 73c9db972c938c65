/*
 * When playback finishes, this posts a task to the fragment's web view so the page learns of the
 * stop on the UI thread.
 */
package com.he.chronicmanagement.fragment;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

	final InJavaScript script;

	AudioCompletionListener(InJavaScript inJavaScript) {
		script = inJavaScript;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		script.fragment.webview.post(new AudioPausedRunnable(this));
	}
}
