/*
 * Plain holder pairing a color string with a long time value, as public fields with no behavior.
 */
package com.lanvozo.module_main.entity;

public class BarColorInfo {
    public String color;
    public long dataTime;
}
