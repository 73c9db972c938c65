// Stand-in for xUtils 2's BitmapUtils (the library is not served by any registry): display() hands the
// image (a file path or a URL) on to Picasso, which loads it into the ImageView.
package com.lidroid.xutils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void display(View container, String uri) {
        if (!(container instanceof ImageView) || TextUtils.isEmpty(uri)) {
            Log.w("BitmapUtils", "nothing to display: " + uri + " in " + container);
            return;
        }
        Picasso picasso = Picasso.with(context);
        if (uri.startsWith("/")) {
            picasso.load(new File(uri)).into((ImageView) container);
        } else {
            picasso.load(uri).into((ImageView) container);
        }
    }
}
