/*
 * Plain holder for two class references, with no behaviour of its own.
 */
package com.telvora.cricket;

class ClassPair{
    Class firstClass;
    Class secondClass;
}
