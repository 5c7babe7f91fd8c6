/*
 * Plays simple tones on an audio line opened once at construction: 44100 samples per second, 8-bit
 * signed, mono. playTone synthesizes a sine wave into a byte buffer and writes it, and close
 * drains queued sound before releasing the line.
 */
package com.dordaren.clock;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public final class SoundPlayer {
    private static final double semitoneRatio = Math.pow(2, 1.0 / 12);

    private final int sampleRate = 44100;
    private final SourceDataLine line;

    public SoundPlayer() {
        this(44100);
    }

    private SoundPlayer(int sampleRate) {
        AudioFormat format = new AudioFormat(sampleRate, 8, 1, true, false);
        try {
            line = AudioSystem.getSourceDataLine(format);
            line.open(format);
            line.start();
        } catch (LineUnavailableException e) {
            throw new RuntimeException(e);
        }
    }

    public final void playTone(final int semitones, final int msec, final double volume) {
        // Semitones count up from 110 Hz, so 12 gives 220 Hz; a negative value gives frequency 0,
        // which is a silent rest.
        final double frequency = semitones < 0 ? 0 : 110 * Math.pow(semitoneRatio, semitones);
        final double amplitude = volume;
        // At 44100 samples per second, 250 ms gives 11025 samples.
        final int length = sampleRate * msec / 1000;
        final byte[] arr = new byte[length];
        // The last 441 samples ramp linearly to zero, so the tone ends gradually instead of
        // cutting off.
        double fadeLength = sampleRate / 100.0; //10ms
        for(int j = 0; j < length; ++j) {
            double m = j > length - fadeLength ? (length - j) / fadeLength : 1;
            arr[j] = (byte) (Math.sin(j * 2.0 * Math.PI * frequency / sampleRate) * amplitude * m);
        }

        line.write(arr, 0, arr.length);
    }

    public final void close() {
        line.drain();
        line.stop();
        line.close();
    }
}
