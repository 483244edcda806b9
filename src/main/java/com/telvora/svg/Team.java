/*
 * Requires every implementer to report an int id from getSerializableId.
 */
package com.telvora.svg;

public interface Team {
    int getSerializableId();
}
