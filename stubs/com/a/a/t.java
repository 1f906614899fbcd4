package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader, which the app calls under this shrunk name; it hands on to
 * Picasso: a(context) is with, a(url) is load and a(view, callback) is into.
 */
public final class t {

    private final Picasso picasso;
    private final RequestCreator request;

    private t(Picasso picasso, RequestCreator request) {
        this.picasso = picasso;
        this.request = request;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context), null);
    }

    public t a(String url) {
        return new t(picasso, picasso.load(url));
    }

    public void a(ImageView target, Callback callback) {
        request.into(target, callback);
    }
}
