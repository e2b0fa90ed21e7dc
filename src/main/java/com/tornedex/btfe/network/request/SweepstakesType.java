/*
 * Enum with one constant that carries a fixed text label, which getType returns unchanged.
 */
package com.tornedex.btfe.network.request;

public enum SweepstakesType {
    NO_EARNINGS("NoEarningsSweepstakes")
    ;

    private final String type;

    SweepstakesType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
