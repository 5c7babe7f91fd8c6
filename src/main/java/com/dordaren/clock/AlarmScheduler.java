/*
 * Keeps pending alarms in a priority queue ordered by Alarm's natural ordering and checks it on a
 * Swing timer. A due head alarm is removed and handed to its own action together with the table
 * model. Two unrelated static helpers build a clock-hand shape and cache the local font family
 * names.
 */
package com.dordaren.clock;

import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import javax.swing.Timer;

/*
 * Makes sure the next alarm will trigger. The strategy is to periodically
 * check the queue and trigger pending alarms.
 */
public class AlarmScheduler {

    private final Queue<Alarm> queue = new PriorityQueue<Alarm>();
    private final AlarmTableModel model;

    public AlarmScheduler(AlarmTableModel model) {
        this.model = model;

        // Check the queue every 5 seconds for a due alarm
        Timer timer = new Timer(5000, new TimerTick(this));
        // Zero initial delay makes the first check run immediately instead of five seconds after
        // start.
        timer.setInitialDelay(0);
        timer.start();
    }

    public final void add(Alarm alarm) {
        queue.add(alarm);
    }

    public final void remove(Alarm alarm) {
        queue.remove(alarm);
    }

    /**
     * Only the head is checked, so at most one alarm fires per tick; a second alarm due at the
     * same time waits for the next tick, five seconds later.
     */
    protected final void fireDue() {
        if (queue.isEmpty()) {
            return;
        }
        Alarm alarm = queue.peek();
        if (alarm.getNextTrigger() > System.currentTimeMillis()) {
            return;
        }
        if (alarm != queue.remove()) {
            throw new RuntimeException();
        }
        alarm.getAction().trigger(alarm, model);
    }

    /**
     * Union of a bar and two circles of diameter size, one circle topping out at y = -height and
     * the other ending at y = 20, so the hand spans -height to 20 with rounded ends around the
     * origin.
     */
    public static Shape createHand(double size, double height, double border) {
        Rectangle2D part1 = new Rectangle2D.Double(-size / 2D, (-height) + size / 2D, size, (height + 20D) - size);
        Ellipse2D part2 = new Ellipse2D.Double(-size / 2D, -height, size, size);
        Ellipse2D part3 = new Ellipse2D.Double(-size / 2D, 20D - size, size, size);
        Area area = new Area(part1);
        area.add(new Area(part2));
        area.add(new Area(part3));
        return area;
    }

    private static List<String> fontFamilies = null;

    /**
     * Filled on the first call; later calls return the same list.
     */
    public static List<String> getFontFamilies() {
        if (fontFamilies == null) {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            fontFamilies = Arrays.asList(ge.getAvailableFontFamilyNames());
        }
        return fontFamilies;
    }
}
