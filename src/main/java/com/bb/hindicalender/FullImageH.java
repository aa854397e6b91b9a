package com.bb.hindicalender;

/**
 * Shows the holidays image full screen.
 */
public class FullImageH extends FullImage {
    /**
     * Only the drawable differs; layout and lifecycle come from FullImage.
     */
    @Override
    protected int imageResource() {
        return R.drawable.holidays;
    }
}
