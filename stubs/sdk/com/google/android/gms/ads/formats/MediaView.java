// Stand-in for play-services-ads' com.google.android.gms.ads.formats.MediaView (SDK 19.x): the view
// a native ad shows its main image or video in; here an empty frame.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
