/*
 * Abstract base giving drawable shapes an optional transform matrix.
 */
package com.telvora.svg;

import android.graphics.Matrix;

public abstract class GraphicsElement extends SvgConditionalElement {
    Matrix transform;
}
