package com.dordaren.clock;

import java.util.Calendar;

// 12 hours on clock face is an angle of 2*pi or 0
// 60 minutes on clock face is an angle of 2*pi or 0

public final class HandAngles {
  private final boolean fractionalMinutes;
  private final boolean fractionalSeconds;
  private final boolean continuous;

  /**
   * AnalogClockView passes move > 0 for both fractional flags and move == 2 for continuous.
   */
  public HandAngles(boolean fractionalMinutes, boolean fractionalSeconds, boolean continuous) {
    this.fractionalMinutes = fractionalMinutes;
    this.fractionalSeconds = fractionalSeconds;
    this.continuous = continuous;
  }

  public final boolean isContinuous() {
    return continuous;
  }

  public final double hourAngle(Calendar c) {
    // The value is in hours, not radians: 14:30 with fractional minutes gives 14.5, the same as
    // 2.5.
    return c.get(Calendar.HOUR_OF_DAY) + (fractionalMinutes ? minuteAngle(c) / 60.0 : 0);
  }

  public final double minuteAngle(Calendar c) {
    return c.get(Calendar.MINUTE) + (fractionalSeconds ? secondAngle(c) / 60.0 : 0);
  }

  /**
   * The value is in seconds: 10.250s continuous gives 10.25, otherwise 10.
   */
  public final double secondAngle(Calendar c) {
    return c.get(Calendar.SECOND) + (continuous ? c.get(Calendar.MILLISECOND) / 1000.0 : 0);
  }
}
