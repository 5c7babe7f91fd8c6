package com.dordaren.clock;

/**
 * Shows the alarm's frame and plays its tune until the frame's Stop button disables the alarm.
 */
final class ToneAction {

    final void trigger(Alarm alarm, AlarmTableModel model) {
        AlarmFrame frame = new AlarmFrame(alarm, model);
        // Packing first gives the size that fits the label and the Stop button.
        frame.pack();
        GridBuilder.showFrame(frame, frame.getWidth(), frame.getHeight());
        new ToneThread(alarm).start();
    }
}
