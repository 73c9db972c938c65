/*
 * When run, loads the knowledge content page from the app's bundled assets into the knowledge
 * fragment's web view.
 */
package com.he.chronicmanagement.fragment;

class LoadKnowledgeRunnable implements Runnable {

	final KnowledgeFragment fragment;

	LoadKnowledgeRunnable(KnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.webView.loadUrl("file:///android_asset/glucose/knowledgeContent.html");
	}
}
