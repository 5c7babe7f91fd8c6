/*
 * Reports the preferred size of the first visible card plus the container's insets, rather than
 * CardLayout's size that fits every card, so packing fits the card on screen. With no visible card
 * it defers to CardLayout.
 */
package com.dordaren.clock;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

public final class VisibleCardLayout extends CardLayout {

    @Override
    public final Dimension preferredLayoutSize(Container parent) {
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                Insets insets = parent.getInsets();
                Dimension comp = component.getPreferredSize();
                comp.width += insets.left + insets.right;
                comp.height += insets.top + insets.bottom;
                return comp;
            }
        }
        return super.preferredLayoutSize(parent);
    }
}
