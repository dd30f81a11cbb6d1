/*
 * Selection modes stored by BaseCalendar.setSelectedMode; single-day selection is the only one.
 */
package com.example.lsxwork.util.necer.enumeration;

/**
 * 日历的选择方式。SINGLE_SELECTED：一次选中一天。
 */
public enum SelectedModel {
    SINGLE_SELECTED
}
