/*
 * Interface that adds no methods to Team; Text implements it.
 */
package com.telvora.svg;

public interface TextRoot extends Team {
}
