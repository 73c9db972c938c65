// Stand-in for ShareSDK's OnekeyShare (share dialog SDK, not served by any registry): sharing is not
// rebuilt; the setters keep what they are given and show() logs it and returns.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Log.d("OnekeyShare", "share title=" + title + " text=" + text + " image=" + imageUrl + " url=" + url);
    }
}
