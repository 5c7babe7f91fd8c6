package com.dordaren.clock;

import javax.swing.JFrame;

/**
 * Sizes a frame, centres it on screen and shows it; closing disposes only this frame.
 */
final class FrameLauncher implements Runnable {

    private final JFrame frame;
    private final int width;
    private final int height;

    FrameLauncher(JFrame frame1, int width1, int height1) {
        frame = frame1;
        width = width1;
        height = height1;
    }

    @Override
    public final void run() {
        frame.setSize(width, height);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }
}
