/*
 * Base class for clock faces. Subclasses report the content's size and shape at the current scale
 * and draw the content itself. This class fits that content into the component, paints the
 * optional display backdrop and foreground color, and can render itself into an image.
 * layoutContent must run after every size change so scale and offsets match the component before
 * painting.
 */
package com.dordaren.clock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class ClockView extends JPanel {
    /**
     * offsetX and offsetY are the top-left of the centered content in component coordinates; scale
     * multiplies the content's natural size.
     */
    protected double offsetX, offsetY, scale;
    private Color bgColor, displayColor;
    protected Color foreground, paintColor;
    protected final Config config;
    protected AffineTransform savedTransform;
    private Color savedColor;

    protected ClockView(Config config) {
        this.config = config;
        bgColor = config.getColor("bg");
        displayColor = config.getColor("display");
        foreground = config.getColor("fg");
        if (bgColor != null) {
            setBackground(bgColor);
        }
    }

    protected void layoutContent() {
        // content size may depend on the scale, so measure it at scale 1 first
        scale = 1;
        // For content that grows linearly with scale, 162×60 at scale 1 in a 324×300 component
        // gives scale 2, content 324×120, and offsets 0 and 90.
        scale = Math.min(getWidth() / contentWidth(), getHeight() / contentHeight());
        offsetX = (getWidth() - contentWidth()) / 2;
        offsetY = (getHeight() - contentHeight()) / 2;
    }

    protected abstract Shape contentShape();

    protected abstract double contentWidth();

    protected abstract double contentHeight();

    public final Dimension preferredDims() {
        return new Dimension((int) Math.round(contentWidth()), (int) Math.round(contentHeight()));
    }

    public final Point screenLocation() {
        Point off = getLocationOnScreen();
        return new Point(off.x + (int) Math.round(offsetX), off.y + (int) Math.round(offsetY));
    }

    public boolean isFixedSize() {
        return false;
    }

    public final JFrame getFrame() {
        return (JFrame) SwingUtilities.getWindowAncestor(this);
    }

    public abstract boolean openConfig();

    protected abstract void paintContent(Graphics2D g);

    @Override
    protected void paintComponent(Graphics g0) {
        super.paintComponent(g0);

        Graphics2D g = (Graphics2D) g0;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        savedTransform = g.getTransform();
        savedColor = g.getColor();
        // Falls back to the Graphics color when config supplies no fg color.
        paintColor = foreground == null ? savedColor : foreground;

        if (displayColor != null) {
            g.setColor(displayColor);
            g.fill(contentShape());
        }

        g.setColor(paintColor);
        g.translate(offsetX, offsetY);
        paintContent(g);
        // Restoring the transform undoes both the offset and any translations made by
        // paintContent.
        g.setTransform(savedTransform);
        g.setColor(savedColor);
    }

    public final BufferedImage renderImage() {
        BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        // An image's Graphics does not inherit the component's color and font, so they are copied
        // first; a non-opaque view leaves the image background transparent.
        g.setColor(getForeground());
        g.setFont(getFont());
        paintComponent(g);
        return image;
    }
}
