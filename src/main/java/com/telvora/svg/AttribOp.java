/*
 * CSS attribute selector tests: [a], [a=v], [a~=v] and [a|=v].
 */
package com.telvora.svg;

public enum AttribOp {
    EXISTS, EQUALS, INCLUDES, DASHMATCH
}
