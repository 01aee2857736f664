package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import c.b.b.a.a.e_2;

/** Stand-in for the Mobile Ads banner: a solid box with the word "Ad". */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 213, 79));
    }

    /** Destroys the banner: it is gone from then on. */
    public void a() {
        setVisibility(View.GONE);
    }

    /** Loads an ad for the request: the placeholder shows. */
    public void b(e_2 request) {
        setVisibility(View.VISIBLE);
    }
}
