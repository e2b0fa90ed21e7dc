/*
 * Collects string values in an array that doubles when full, and tracks a line count. clear
 * rewinds the write position and resets the count to one so the instance can be reused. fields
 * returns a trimmed copy holding only the values added since then.
 */
package com.microblink.internal;

import java.util.Arrays;

/**
 * A growable collection of field values, together with the number of lines they span.
 */
public class Line {
    private String[] fields;

    private int linePosition;

    private int lines;

    public int lines() {
        return this.lines;
    }

    public void lines(final int lineCount) {
        this.lines = lineCount;
    }

    public Line(final int capacity) {
        this.fields = new String[capacity];
    }

    public void add(final String value) {
        if (this.linePosition == this.fields.length) {
            this.fields = Arrays.copyOf(this.fields, this.fields.length * 2);
        }

        this.fields[this.linePosition++] = value;
    }

    public Line clear() {
        this.linePosition = 0;
        this.lines = 1;
        return this;
    }

    public String[] fields() {
        return Arrays.copyOf(this.fields, this.linePosition);
    }
}
