/*
 * Holds whether a map marker is selected, with value equality on that one flag, so two MarkerState
 * objects with the same flag are equal and hash alike.
 */
package com.tornedex.btfe.changeschool.ui.view;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MarkerState {
    public final boolean selected;

    public MarkerState(boolean selected) {
        this.selected = selected;
    }

    public final boolean getSelected() {
        return selected;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof MarkerState))
            return false;
        MarkerState that = (MarkerState) other;
        return selected == that.selected;
    }

    public int hashCode() {
        return Boolean.hashCode(this.selected);
    }

    @NotNull
    public String toString() {
        // For a selected marker this yields "SchoolMarkerBinding(isSelected=true)".
        return "SchoolMarkerBinding(isSelected=" + this.selected + ')';
    }
}
