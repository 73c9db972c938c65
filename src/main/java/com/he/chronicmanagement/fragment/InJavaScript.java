/*
 * Serves as the JavaScript bridge for KnowledgeFragment's web page and plays bundled audio clips
 * through a single MediaPlayer. goPlay toggles playback for a (tab, index) pair; audioPause stops
 * playback and tells the page to show the stopped state. Both methods are synchronized because
 * they share the player and the current tab/index pair.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;

/** 
 * KnowledgeFragment的JavaScript类
 * 
 */
public class InJavaScript {
	final KnowledgeFragment fragment;
    
    private Context context;
    WebView webView;
    
    private MediaPlayer player;
    /**
     * currentTab and currentIndex identify the clip last started, and -1 in both means nothing is
     * playing; goPlay uses them to detect a second tap on the same clip.
     */
    private int currentTab;//当前的音频列表索引
    private int currentIndex;//当前的音频索引

    
    public InJavaScript(KnowledgeFragment fragment,Context context,WebView webView){
    	this.fragment = fragment;
    	currentTab = -1;
        currentIndex = -1;
        this.context = context;
        this.webView = webView;
    }
    
    /**
     * JS调用android的点击播放方法,再次点击正在播放的音频则停止
     * @param tab 音频列表索引
     * @param index 音频索引
     * @return 开始播放返回1,停止返回0
     */
    @JavascriptInterface
    public synchronized int goPlay(int tab,int index){
    	// Any clip that is playing is stopped and released first, so at most one player exists at
    	// a time.
    	if(player != null){
        	player.stop();
        	player.release();
        	player = null;
        }
        // A repeat request for the same clip acts as a stop. It clears the state and returns 0
        // without starting anything.
        if(tab == currentTab && index == currentIndex){
            currentTab = -1;
            currentIndex = -1;
            return 0;
        }else {
            currentTab = tab;
            currentIndex = index;
            try {
                player = new MediaPlayer();
                String audioName = "Eyedisease";
                // Tab 0 selects the Bloodsugaranddiet folder, and every other tab uses Eyedisease.
                // The file number is index + 1, so tab 0 with index 2 opens
                // glucose/audio/Bloodsugaranddiet/3.mp3.
                if(tab == 0){
                	audioName = "Bloodsugaranddiet";
                }
                AssetManager assetManager = context.getAssets();
                AssetFileDescriptor afd = assetManager.openFd("glucose/audio/" + audioName + "/" + (index +1) + ".mp3");
                Log.i("123", "glucose/audio/" + audioName + "/" + (index +1) + ".mp3");
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Closing the descriptor after setDataSource is fine because the player has
                // already been given the file region.
                afd.close();
                player.prepare();
                player.start();
                // The listener is given this bridge instance.
                player.setOnCompletionListener(new AudioCompletionListener(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns 1 whenever the tab/index pair was recorded, including when an IOException
            // was caught above.
            return 1;
        }
    }


    /**
     * 停止音频播放，并且通知WebView切换至停止状态
     */
    public synchronized void audioPause() {
        // Acts only when a player exists, so the page receives audio_paused() only if something
        // was actually playing.
        if(player != null){
            player.stop();
            player.release();
            player = null;
            webView.loadUrl("javascript:audio_paused()");
            currentTab = -1;
            currentIndex = -1;
        }
    }
}
