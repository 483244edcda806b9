/*
 * Abstract and leaves getSerializableId unimplemented, so each concrete paint subclass must supply
 * it.
 */
package com.telvora.svg;

public abstract class SvgPaint implements Team {
}
