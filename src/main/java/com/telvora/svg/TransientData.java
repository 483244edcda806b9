/*
 * Empty class with no members; SvgRoot keeps one in its transientData field.
 */
package com.telvora.svg;

public class TransientData {
}
