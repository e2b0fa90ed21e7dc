package com.microblink;

import android.graphics.Bitmap;

/**
 * The receipt cut out of an image along its edges, with the edges and how long finding them took.
 */
public final class EdgesResult {

    private final Bitmap receipt;

    private final EdgeDetection edges;

    private final StatsResults stats;

    public EdgesResult(Bitmap receipt, EdgeDetection edges, StatsResults stats) {
        this.receipt = receipt;
        this.edges = edges;
        this.stats = stats;
    }

    public Bitmap receipt() {
        return receipt;
    }

    public EdgeDetection edges() {
        return edges;
    }

    public StatsResults stats() {
        return stats;
    }
}
