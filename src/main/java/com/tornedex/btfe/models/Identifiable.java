package com.tornedex.btfe.models;

/**
 * Implementers supply both an int position and a String id.
 */
public interface Identifiable {

    int getPosition();

    String getId();

}
