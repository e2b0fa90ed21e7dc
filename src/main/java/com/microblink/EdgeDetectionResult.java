/*
 * Immutable result returned by a recognizer for edge detection. It carries a state, the content
 * percentage, top and bottom edge flags, the edge rectangle, and an optional version of that
 * rectangle given as fractions of the frame.
 */
package com.microblink;

import android.graphics.RectF;

import androidx.annotation.Nullable;

public final class EdgeDetectionResult implements RecognizerResult {

    private final EdgeDetectionState state;
    private final float contentPercent;
    private final boolean foundBottomEdge;
    private final boolean foundTopEdge;
    /**
     * Stored as passed in, so changes to that RectF by the caller show through edges().
     */
    private final RectF edges;

    /**
     * May be null, so callers of edgesToPercentage() must check before using it.
     */
    @Nullable
    private final RectF edgesToPercentage;

    public EdgeDetectionResult(final EdgeDetectionState state,
                               final RectF edges,
                               @Nullable final RectF edgesToPercentage,
                               final float contentPercent,
                               final boolean foundTopEdge,
                               final boolean foundBottomEdge) {
        this.state = state;
        this.contentPercent = contentPercent;
        this.foundBottomEdge = foundBottomEdge;
        this.foundTopEdge = foundTopEdge;
        this.edges = edges;
        this.edgesToPercentage = edgesToPercentage;
    }

    public float contentPercent() {
        return contentPercent;
    }

    public RectF edges() {
        return edges;
    }

    @Nullable
    public RectF edgesToPercentage() {
        return edgesToPercentage;
    }

    public boolean foundBottomEdge() {
        return foundBottomEdge;
    }

    public boolean foundTopEdge() {
        return foundTopEdge;
    }

    public EdgeDetectionState state() {
        return state;
    }

    @Override
    public String toString() {
        return "EdgeDetectionResult{" +
                "state=" + state +
                ", contentPercent=" + contentPercent +
                ", foundBottomEdge=" + foundBottomEdge +
                ", foundTopEdge=" + foundTopEdge +
                ", edges=" + edges +
                ", edgesToPercentage=" + edgesToPercentage +
                '}';
    }
}
