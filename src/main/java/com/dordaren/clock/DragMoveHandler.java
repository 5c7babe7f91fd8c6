/*
 * Moves a target component by the cursor's movement while the mouse is dragged over a source
 * component. Screen coordinates are used because the source may move along with the target, which
 * would skew component-relative points. For example, press at (500,300) with the target at
 * (100,100), then drag to (520,310), and the target moves to (120,110).
 */
package com.dordaren.clock;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public final class DragMoveHandler extends MouseInputAdapter {
    private Point pressPoint, startLocation;
    private final Component target;

    private DragMoveHandler(Component target) {
        this.target = target;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        pressPoint = e.getLocationOnScreen();
        startLocation = target.getLocation();
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        Point pt = e.getLocationOnScreen();
        target.setLocation(startLocation.x + pt.x - pressPoint.x, startLocation.y + pt.y - pressPoint.y);
    }

    public static void installDrag(Component source, Component target) {
        DragMoveHandler handler = new DragMoveHandler(target);
        source.addMouseListener(handler);
        source.addMouseMotionListener(handler);
    }

    public static void installDrag(Component target) {
        installDrag(target, target);
    }
}
