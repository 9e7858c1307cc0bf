/*
 * Quarter-turn clockwise rotations, each holding its index 0 to 3 rather than a degree count; for
 * example, Deg180 has the value 2.
 */
package com.a.base.utils;

public enum Accelerometer$CLOCKWISE_ANGLE {
    Deg0(0),
    Deg90(1),
    Deg180(2),
    Deg270(3);

    public int degrees;

    Accelerometer$CLOCKWISE_ANGLE(int i) {
        this.degrees = i;
    }

    public int getValue() {
        return degrees;
    }
}
