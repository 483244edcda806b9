/*
 * Adds no methods to Team; Stop and SvgConditionalContainer implement it.
 */
package com.telvora.svg;

public interface SvgContainer extends Team {
}
