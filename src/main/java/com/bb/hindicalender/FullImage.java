package com.bb.hindicalender;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the calendar image full screen; FullImageH and FullImageF show theirs the same way.
 */
public class FullImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setImageResource(imageResource());
        setContentView(image);
    }

    /**
     * The drawable onCreate shows; subclasses override only this, so every full-screen image uses
     * the same bare ImageView.
     */
    protected int imageResource() {
        return R.drawable.calendar;
    }
}
