/*
 * Carries paint, stroke, font, text, marker, clip, mask and viewport properties, plus a long
 * specifiedFlags field, and reports SvgSerializer.ID_STYLE. No field has an initialiser, so a new
 * Style starts with null references and zero numbers.
 */
package com.telvora.svg;

import java.util.List;

public class Style implements Team {
    long specifiedFlags;
    SvgPaint fill;
    FillRule fillRule;
    float fillOpacity;
    SvgPaint stroke;
    float strokeOpacity;
    Length strokeWidth;
    LineCap strokeLineCap;
    LineJoin strokeLineJoin;
    float strokeMiterLimit;
    Length[] strokeDashArray;
    Length strokeDashOffset;
    float opacity;
    Colour color;
    List<String> fontFamily;
    Length fontSize;
    int fontWeight;
    FontStyle fontStyle;
    TextDecoration textDecoration;
    TextDirection direction;
    TextAnchor textAnchor;
    /**
     * overflow, display and visibility are boxed Booleans, so each can be null as well as true or
     * false.
     */
    Boolean overflow;
    LengthBox clip;
    String markerStart;
    String markerMid;
    String markerEnd;
    Boolean display;
    Boolean visibility;
    SvgPaint stopColor;
    float stopOpacity;
    String clipPath;
    FillRule clipRule;
    String mask;
    SvgPaint solidColor;
    float solidOpacity;
    SvgPaint viewportFill;
    float viewportFillOpacity;
    VectorEffect vectorEffect;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_STYLE;
    }
}
