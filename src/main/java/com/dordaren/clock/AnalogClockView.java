/*
 * Draws an analog clock face inside a circle of radius scale, with marks, optional numerals and up
 * to three hands. The constructor reads all style settings from config once, and layoutContent
 * sizes the numeral font from the current scale. Each paint reads the current time and draws marks
 * in a frame where 1000 units span the radius. Numerals are drawn in pixel units around the
 * center, and hands in a frame where 200 units span the radius.
 */
package com.dordaren.clock;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.util.Calendar;
import java.util.Date;

public final class AnalogClockView extends ClockView {
  private final Calendar cal;
  private final HandAngles handAngles;
  private FontMetrics fontMetrics;
  private int ascent;
  private int lineHeight;
  private final Shape hourHand;
  private final Shape minuteHand;
  private final Shape secondHand;
  private final Color hourColor;
  private final Color minuteColor;
  private final Color secondColor;
  private final Color numberColor;
  private final int numberMode;
  private final int numberPosition;
  private final int hourMark;
  private final int hourMarkSize;
  private final int hour3Mark;
  private final int hour3MarkSize;
  private final int minuteMark;
  private final int minuteMarkSize;
  private final int numberRotation;
  private final boolean showSeconds;
  private final String[] numerals;

  public AnalogClockView(Config config) {
    super(config);
    cal = Calendar.getInstance();
    int move = config.getInt("move");
    // With move 0 every hand jumps in whole steps. With 1 the hour and minute hands move between
    // steps while seconds still tick. With 2 milliseconds are also added to the second hand.
    handAngles = new HandAngles(move > 0, move > 0, move == 2);
    numberMode = config.getInt("nums");
    if (config.getBoolean("roman")) {
      String four = (config.getBoolean("iiii") ? "IIII" : "IV");
      numerals = new String[]{"I", "II", "III", four, "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
    } else {
      numerals = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    }
    numberPosition = config.getInt("numPos");
    numberRotation = config.getInt("rot");
    setFont(new Font(config.getString("font"), config.getBoolean("bold") ? Font.BOLD : Font.PLAIN, 24));
    hourHand = AlarmScheduler.createHand(12.0, 2 * config.getInt("hLen"), 20.0);
    minuteHand = AlarmScheduler.createHand(8.0, 2 * config.getInt("mLen"), 20.0);
    secondHand = AlarmScheduler.createHand(4.0, 2 * config.getInt("sLen"), 20.0);
    hourColor = config.getColor("hColor");
    minuteColor = config.getColor("mColor");
    secondColor = config.getColor("sColor");
    numberColor = config.getColor("numColor");
    hourMark = config.getInt("hMark");
    hourMarkSize = config.getInt("hSize");
    hour3Mark = config.getInt("h3Mark");
    hour3MarkSize = config.getInt("h3Size");
    minuteMark = config.getInt("mMark");
    minuteMarkSize = config.getInt("mSize");
    showSeconds = config.getBoolean("sec");
    // Must come after setFont, since it derives the scaled font from the current one.
    layoutContent();
  }

  @Override
  public boolean isFixedSize() {
    return handAngles.isContinuous();
  }

  @Override
  protected void layoutContent() {
    super.layoutContent();
    // A sixth of the radius, so a scale of 120 gives 20-point numerals.
    setFont(getFont().deriveFont((float) (scale / 6.0)));
    fontMetrics = getFontMetrics(getFont());
    ascent = fontMetrics.getAscent();
    lineHeight = ascent + fontMetrics.getDescent();
  }

  @Override
  protected double contentWidth() {
    return 2 * scale;
  }

  @Override
  protected double contentHeight() {
    return 2 * scale;
  }

  @Override
  protected Shape contentShape() {
    return new Ellipse2D.Double(offsetX, offsetY, contentWidth(), contentHeight());
  }

  @Override
  protected void paintContent(Graphics2D g) {
    cal.setTime(new Date());
    g.translate(scale, scale);
    // From here 200 units equal the radius; tr0 keeps this frame for the hands.
    g.scale(scale / 200.0, scale / 200.0);
    AffineTransform tr0 = g.getTransform();
    g.scale(0.2, 0.2);
    for (int i = 0; i < 60; i++) {
      boolean showHour = i % 5 == 0;
      boolean show3 = i % 15 == 0 && hour3Mark != 4;
      int mark = showHour ? show3 ? hour3Mark : hourMark : minuteMark;
      int size = showHour ? show3 ? hour3MarkSize : hourMarkSize : minuteMarkSize;
      // Each mark points down the y axis and the frame turns 6 degrees per step. Widths are twice
      // size, so size 10 gives 20 units, which is 2% of the radius.
      switch (mark) {
        case 0:
          // nothing
          break;
        case 1:
          // line
          g.fillRect(-size, 940, size << 1, 60);
          break;
        case 2:
          // longer line
          g.fillRect(-size, 900, size << 1, 100);
          break;
        case 3:
          // dot
          g.fillOval(-size, 950 - size, size << 1, size << 1);
          break;
        default:
          break;
      }
      g.rotate(2 * Math.PI / 60);
    }

    if (numberMode > 0) {
      g.setColor(numberColor == null ? foreground : numberColor);
      // Numerals use the saved pixel frame so the font metrics apply unscaled. r is numberPosition
      // percent of the radius; for example, 80 with scale 150 gives 120 pixels.
      g.setTransform(savedTransform);
      double r = scale * numberPosition / 100.0;
      g.translate(offsetX + scale, offsetY + scale);
      for (int i = 1; i < 13; i++) {
        if (numberRotation > 0) {
          // Rotating before the skip test keeps the frame in step with i, even for numerals that
          // are not drawn.
          g.rotate(2 * Math.PI / 12);
        }
        if (numberMode == 1 && i % 3 != 0) {
          continue;
        }
        String s = numerals[i - 1];
        int w = fontMetrics.stringWidth(s);
        if (numberRotation == 0) {
          // For i=3 this gives 2π, pointing right, and for i=12 it gives 3.5π, pointing up. The
          // text centre sits lineHeight/2 inside r.
          double angle = (i + 9) * Math.PI / 6;
          g.drawString(s,
              (float) ((r - lineHeight / 2.0) * Math.cos(angle) - w / 2.0),
              (float) ((r - lineHeight / 2.0) * Math.sin(angle) + ascent - lineHeight / 2.0));
        } else if (numberRotation == 1 || i < 4 || i > 8) {
          g.drawString(s,
              -w / 2.0f,
              (float) (-r + ascent));
        } else {
          // For 4 to 8, turns the text half around about its centre so that these numerals read
          // right side up at the bottom of the face.
          AffineTransform tr1 = g.getTransform();
          g.translate(0, -r + lineHeight / 2.0);
          g.rotate(Math.PI);
          g.drawString(s,
              -w / 2.0f,
              (float) (ascent - lineHeight / 2.0));
          g.setTransform(tr1);
        }
      }
    }
    g.setTransform(tr0);
    // Hours are multiplied by π/6. At 15:30 with fractional minutes the value is 15.5, which is
    // 105 degrees, between 3 and 4. Hours past 12 wrap a full turn.
    g.rotate(handAngles.hourAngle(cal) * Math.PI / 6);
    g.setColor(hourColor == null ? foreground : hourColor);
    g.fill(hourHand);
    g.setTransform(tr0);
    g.rotate(handAngles.minuteAngle(cal) * Math.PI / 30);
    g.setColor(minuteColor == null ? foreground : minuteColor);
    g.fill(minuteHand);
    if (showSeconds) {
      g.setTransform(tr0);
      g.rotate(handAngles.secondAngle(cal) * Math.PI / 30);
      g.setColor(secondColor == null ? foreground : secondColor);
      g.fill(secondHand);
    }
  }

  @Override
  public boolean openConfig() {
    return new AnalogSettingsDialog(this).showDialog();
  }
}
