package com.bb.hindicalender;

/**
 * Shows the festivals image full screen.
 */
public class FullImageF extends FullImage {
    /**
     * Only the drawable differs; layout and lifecycle come from FullImage.
     */
    @Override
    protected int imageResource() {
        return R.drawable.festivals;
    }
}
