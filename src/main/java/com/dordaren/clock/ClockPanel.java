/*
 * Hosts the clock view in the clock card and manages its style, repainting, fitting and cropping.
 * A 100 ms timer drives repaints until the frame closes. A translucent bar on the glass pane holds
 * the style toggles, a crop checkbox, and Fit and Config buttons. A click on the panel either
 * crops the view into a shaped borderless window or toggles the glass pane. A style change
 * replaces the view object, so listeners read panel.clockView each time.
 */
package com.dordaren.clock;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JWindow;
import javax.swing.Timer;

public final class ClockPanel extends JPanel {
    protected final Clock clock;
    protected ClockView clockView;
    private Timer repaintTimer;

    private JPanel controlPanel = new JPanel();
    private ButtonGroup styleGroup = new ButtonGroup();
    protected JCheckBox cropCheckBox;

    /**
     * True while the view lives in the crop window; PanelResizeListener skips layout during that
     * time.
     */
    protected boolean cropping;
    /**
     * Crop window position minus frame position, used by RestoreClickListener to put the frame
     * back so the clock stays in place.
     */
    protected int offsetX, offsetY;

    /**
     * -1 never matches a real second, so the first tick always repaints.
     */
    protected long lastSecond = -1;
    protected ClockStyle style;

    public ClockPanel(Clock clock) {
        super(new BorderLayout());
        this.clock = clock;
        DragMoveHandler.installDrag(this, clock);

        setStyle(ClockStyle.DIGITAL);

        repaintTimer = new Timer(100, new RepaintTickListener(this));
        repaintTimer.start();
        clock.addWindowListener(new PanelCloseListener(this));

        Container glassPane = (Container) clock.getGlassPane();
        glassPane.setLayout(new BorderLayout());

        controlPanel.setBackground(new Color(255, 255, 255, 128));
        controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        glassPane.add(controlPanel, BorderLayout.SOUTH);
        addStyleToggle("Digital", ClockStyle.DIGITAL, true);
        addStyleToggle("Analog", ClockStyle.ANALOG, false);
        addStyleToggle("7-segment", ClockStyle.SEVEN, false);
        cropCheckBox = new JCheckBox("Crop on click");
        controlPanel.add(cropCheckBox);
        controlPanel.add(GridBuilder.createButton("Fit", new FitListener(this)));
        controlPanel.add(GridBuilder.createButton("Config", new ConfigListener(this, clock)));

        addMouseListener(new CropClickListener(this, glassPane));
    }

    protected final void fitWindow() {
        clockView.setPreferredSize(clockView.preferredDims());
        clock.pack();
    }

    protected final void cropToWindow() {
        try {
            // Set before the view is moved so that resize events from the move don't recompute its
            // offsets.
            cropping = true;

            JWindow wnd = new JWindow();
            DragMoveHandler.installDrag(wnd);
            wnd.setSize(clockView.preferredDims());
            wnd.setLocation(clockView.screenLocation());
            offsetX = wnd.getX() - clock.getX();
            offsetY = wnd.getY() - clock.getY();

            remove(clockView);
            // Zeroed before contentShape is taken, so the window shape starts at the window's
            // origin, where the content now sits.
            clockView.offsetX = clockView.offsetY = 0;
            wnd.add(clockView);

            wnd.setShape(clockView.contentShape());

            wnd.setVisible(true);
            clock.setVisible(false);

            wnd.addMouseListener(new RestoreClickListener(this, wnd));
        } catch (Throwable e) {
            e.printStackTrace();
            clock.showError("Cropping failed");
        }
    }

    private void addStyleToggle(String caption, ClockStyle style, boolean selected) {
        JToggleButton button = new JToggleButton(caption, selected);
        styleGroup.add(button);
        controlPanel.add(button);
        button.addItemListener(new StyleSelectListener(this, button, style));
    }

    protected final void setStyle(ClockStyle style) {
        if (clockView != null) {
            remove(clockView);
        }
        this.style = style;
        clockView = style.createView(new Config(clock.getConfig(), "clock."));
        clockView.addComponentListener(new PanelResizeListener(this));
        add(clockView);
        validate();
    }

    protected final void stopTimer() {
        repaintTimer.stop();
    }
}
