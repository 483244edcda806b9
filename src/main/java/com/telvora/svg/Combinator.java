/*
 * Relations between CSS selector parts: descendant, child and follows.
 */
package com.telvora.svg;

public enum Combinator {
    DESCENDANT, CHILD, FOLLOWS
}
