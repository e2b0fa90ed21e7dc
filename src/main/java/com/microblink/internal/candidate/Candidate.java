package com.microblink.internal.candidate;

/**
 * A merchant name the receipt's text suggests, and how many frames suggested it.
 */
public final class Candidate {

    private final String name;

    private int count;

    public Candidate(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public int count() {
        return count;
    }

    public Candidate increment() {
        count++;
        return this;
    }

    @Override
    public String toString() {
        return "Candidate{name='" + name + "', count=" + count + '}';
    }
}
