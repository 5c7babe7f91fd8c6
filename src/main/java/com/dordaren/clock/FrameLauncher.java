/*
 * Runnable that sizes a frame, centers it on screen, makes closing dispose it and then shows it;
 * GridBuilder queues it on the Swing event thread.
 */
package com.dordaren.clock;

import javax.swing.JFrame;

final class FrameLauncher implements Runnable {

    private final JFrame frame;
    private final int width;
    private final int height;

    FrameLauncher(JFrame frame, int width, int height) {
        this.frame = frame;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        frame.setSize(width, height);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }
}
