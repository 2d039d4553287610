// Stand-in for the PhotoView library (not served): a replacement written from this app's callers,
// which only show a picture in it; it is a plain ImageView that fits the picture in the view.
package com.example.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
