/*
 * Converts an in-memory SVG document tree to a binary stream and back, using Java object streams
 * mainly as a carrier for primitive writes, UTF strings and a few String objects. writeSvg and
 * readSvg each start with a fresh HashMap and walk the tree depth first from the root. Each writeX
 * method has a readX partner that must consume the same fields in the same order, so a change on
 * one side needs the same change on the other. A value is framed by a presence flag and a one-byte
 * id. Shareable nodes also carry an identity key, so a node reached twice, such as through parent
 * and document links, is written in full once and later resolved from the map.
 */
package com.telvora.svg;

import android.graphics.Matrix;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes and reads SVG objects to and from object streams. Every object is
 * prefixed with its serializable id; objects that can be shared are written
 * once and afterwards only referenced by their hash code.
 */
public class SvgSerializer {

    /**
     * Each id is written as one signed byte, so values must stay between 1 and 127. They must also
     * keep their numbers once data exists: readObjectOfType and writeObjectOfType switch on
     * exactly these values, and a renumbered constant would send stored bytes to the wrong reader.
     * writeTypeCheck compares them with getSerializableId() on the value being written.
     */
    protected static final int ID_SVG_ROOT = 1;
    protected static final int ID_BOX = 2;
    protected static final int ID_STYLE = 3;
    protected static final int ID_COLOUR = 4;
    protected static final int ID_CURRENT_COLOR = 5;
    protected static final int ID_PAINT_REFERENCE = 6;
    protected static final int ID_LENGTH = 7;
    protected static final int ID_LENGTH_BOX = 8;
    protected static final int ID_SVG_OBJECT = 9;
    protected static final int ID_SVG_ELEMENT_BASE = 10;
    protected static final int ID_SVG_ELEMENT = 11;
    protected static final int ID_SVG_CONDITIONAL_ELEMENT = 12;
    protected static final int ID_SVG_CONDITIONAL_CONTAINER = 13;
    protected static final int ID_PRESERVE_ASPECT_RATIO_CONTAINER = 14;
    protected static final int ID_VIEW_BOX_CONTAINER = 15;
    protected static final int ID_SVG_ROOT_ELEMENT = 16;
    protected static final int ID_GROUP = 17;
    protected static final int ID_DEFS = 18;
    protected static final int ID_USE = 19;
    protected static final int ID_PATH = 20;
    protected static final int ID_RECT = 21;
    protected static final int ID_CIRCLE = 22;
    protected static final int ID_ELLIPSE = 23;
    protected static final int ID_LINE = 24;
    protected static final int ID_POLY_LINE = 25;
    protected static final int ID_POLYGON = 26;
    protected static final int ID_TEXT_CONTAINER = 27;
    protected static final int ID_TEXT_POSITIONED_CONTAINER = 28;
    protected static final int ID_TEXT = 29;
    protected static final int ID_TSPAN = 30;
    protected static final int ID_TEXT_SEQUENCE = 31;
    protected static final int ID_TREF = 32;
    protected static final int ID_TEXT_PATH = 33;
    protected static final int ID_SWITCH = 34;
    protected static final int ID_SYMBOL = 35;
    protected static final int ID_MARKER = 36;
    protected static final int ID_GRADIENT_ELEMENT = 37;
    protected static final int ID_STOP = 38;
    protected static final int ID_LINEAR_GRADIENT = 39;
    protected static final int ID_RADIAL_GRADIENT = 40;
    protected static final int ID_CLIP_PATH = 41;
    protected static final int ID_PATTERN = 42;
    protected static final int ID_IMAGE = 43;
    protected static final int ID_VIEW = 44;
    protected static final int ID_MASK = 45;
    protected static final int ID_DIMENSION_ELEMENT = 46;
    protected static final int ID_PATH_DEFINITION = 47;
    /**
     * Ids 48 to 50 have no reader or writer. Both dispatch switches throw on them, so a stream
     * that carries one of these bytes fails to read and readSvg returns null.
     */
    protected static final int ID_UNSUPPORTED_48 = 48;
    protected static final int ID_UNSUPPORTED_49 = 49;
    protected static final int ID_UNSUPPORTED_50 = 50;
    protected static final int ID_TRANSIENT_OBJECT = 51;
    protected static final int ID_PRESERVE_ASPECT_RATIO = 52;
    protected static final int ID_RULESET = 53;
    protected static final int ID_RULE = 54;
    protected static final int ID_SELECTOR = 55;
    protected static final int ID_SIMPLE_SELECTOR = 56;
    protected static final int ID_ATTRIB = 57;
    /**
     * Marks an absent value. readSerializableId returns it when the presence flag is false,
     * writeSerializableId returns it for null, and writeObjectOfType writes nothing more for it.
     */
    protected static final int ID_NONE = 100;

    // Longer strings are written as objects instead of UTF.
    private static final int MAX_UTF_LENGTH = 4096;

    /**
     * Shared instance that readStyle returns for every style marked empty in the stream. All
     * elements that read an empty style therefore hold this one object, and a change to it shows
     * in each of them.
     */
    private static final Style EMPTY_STYLE = new Style();
    /**
     * Text form of a newly constructed Style, computed once at class load. writeStyle compares
     * each style's toString() with it to decide whether to emit only the empty marker.
     */
    private static final String EMPTY_STYLE_STRING = SvgSerializer.EMPTY_STYLE.toString();

    /**
     * Never instantiated: every member is static, and the only state lives in the map passed from
     * call to call.
     */
    private SvgSerializer() {}

    /**
     * Follows the common shape of the element readers. expectType consumes the presence flag and
     * id byte, then readIdKey and readReference consume the identity key and the first-occurrence
     * flag. Only on a first occurrence is a new node built, registered and filled. Registering
     * before readFields matters because the inherited fields include document and parent links
     * that may point at nodes whose reading has not finished.
     */
    private static Line readLine(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Line line;
        // A false presence flag yields null without reading anything more; a present value with a
        // different id throws from expectType.
        if (!expectType(in, ID_LINE)) {
            line = null;
        } else {
            String idKey = readIdKey(map, in);
            // For a repeated line the stream holds nothing past the key and flag, so the
            // registered instance is returned as is.
            line = (Line) readReference(idKey, map, in);
            if (line == null) {
                line = new Line();
                registerReference(idKey, line, map, in);
                readFields(line, map, in);
                // The four coordinates follow the inherited fields in the order writeLine emits
                // them: x1, y1, x2, y2.
                line.x1 = readLength(map, in);
                line.y1 = readLength(map, in);
                line.x2 = readLength(map, in);
                line.y2 = readLength(map, in);
            }
        }
        return line;
    }

    private static PolyLine readPolyLine(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Polymorphic entry point. The id written by writeSerializableId picks the concrete reader
        // in readObjectOfType, and the cast then checks the result is a PolyLine. A mismatched id
        // raises ClassCastException, which readSvg reports as a null result.
        return (PolyLine) readObjectOfType(readSerializableId(in), map, in);
    }

    /**
     * A polygon has nothing of its own past the inherited fields read by readFields, matching
     * writePolygon.
     */
    private static Polygon readPolygon(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Polygon polygon;
        if (!expectType(in, ID_POLYGON)) {
            polygon = null;
        } else {
            String idKey = readIdKey(map, in);
            polygon = (Polygon) readReference(idKey, map, in);
            if (polygon == null) {
                polygon = new Polygon();
                registerReference(idKey, polygon, map, in);
                readFields(polygon, map, in);
            }
        }
        return polygon;
    }

    /**
     * These typed readers differ only in their cast. The concrete type comes from the id byte in
     * the stream, not from the method that was called.
     */
    private static TextRoot readTextRoot(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (TextRoot) readObjectOfType(readSerializableId(in), map, in);
    }

    private static TextContainer readTextContainer(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (TextContainer) readObjectOfType(readSerializableId(in), map, in);
    }

    private static TextPositionedContainer readTextPositionedContainer(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (TextPositionedContainer) readObjectOfType(readSerializableId(in), map, in);
    }

    /**
     * Text adds only its transform matrix after the inherited fields, mirroring writeText.
     */
    private static Text readText(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Text text;
        if (!expectType(in, ID_TEXT)) {
            text = null;
        } else {
            String idKey = readIdKey(map, in);
            text = (Text) readReference(idKey, map, in);
            if (text == null) {
                text = new Text();
                registerReference(idKey, text, map, in);
                readFields(text, map, in);
                text.transform = readMatrix(map, in);
            }
        }
        return text;
    }

    private static TSpan readTSpan(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        TSpan span;
        if (!expectType(in, ID_TSPAN)) {
            span = null;
        } else {
            String idKey = readIdKey(map, in);
            span = (TSpan) readReference(idKey, map, in);
            if (span == null) {
                span = new TSpan();
                registerReference(idKey, span, map, in);
                readFields(span, map, in);
                // textRoot is read polymorphically after the span's own fields. When it names a
                // node already in the map, only its tag, key and a false flag are consumed.
                span.textRoot = readTextRoot(map, in);
            }
        }
        return span;
    }

    private static TextSequence readTextSequence(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        TextSequence sequence;
        if (!expectType(in, ID_TEXT_SEQUENCE)) {
            sequence = null;
        } else {
            String idKey = readIdKey(map, in);
            sequence = (TextSequence) readReference(idKey, map, in);
            if (sequence == null) {
                // Unlike the other element readers, this one reads the text before registration.
                // writeTextSequence emits the text ahead of the inherited fields, and the
                // TextSequence constructor needs it.
                sequence = new TextSequence(readString(map, in));
                registerReference(idKey, sequence, map, in);
                readFields(sequence, map, in);
                sequence.textRoot = readTextRoot(map, in);
                // Adds the sequence to the document stored under SVG_ROOT. This relies on
                // readSvgRoot having stored the root before its tree was read; getSvgRoot returns
                // null when nothing is stored.
                getSvgRoot(map).registerTextSequence(sequence);
            }
        }
        return sequence;
    }

    private static TRef readTRef(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        TRef ref;
        if (!expectType(in, ID_TREF)) {
            ref = null;
        } else {
            String idKey = readIdKey(map, in);
            ref = (TRef) readReference(idKey, map, in);
            if (ref == null) {
                ref = new TRef();
                registerReference(idKey, ref, map, in);
                readFields(ref, map, in);
                // href comes before textRoot, the same order writeTRef uses.
                ref.href = readString(map, in);
                ref.textRoot = readTextRoot(map, in);
            }
        }
        return ref;
    }

    private static TextPath readTextPath(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        TextPath textPath;
        if (!expectType(in, ID_TEXT_PATH)) {
            textPath = null;
        } else {
            String idKey = readIdKey(map, in);
            textPath = (TextPath) readReference(idKey, map, in);
            if (textPath == null) {
                textPath = new TextPath();
                registerReference(idKey, textPath, map, in);
                readFields(textPath, map, in);
                // Order is href, startOffset, then textRoot, as in writeTextPath.
                textPath.href = readString(map, in);
                textPath.startOffset = readLength(map, in);
                textPath.textRoot = readTextRoot(map, in);
            }
        }
        return textPath;
    }

    private static Switch readSwitch(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Switch switchElement;
        if (!expectType(in, ID_SWITCH)) {
            switchElement = null;
        } else {
            String idKey = readIdKey(map, in);
            switchElement = (Switch) readReference(idKey, map, in);
            if (switchElement == null) {
                switchElement = new Switch();
                registerReference(idKey, switchElement, map, in);
                // A switch has no fields of its own; everything comes from the shared readFields
                // chain.
                readFields(switchElement, map, in);
            }
        }
        return switchElement;
    }

    private static Symbol readSymbol(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Symbol symbol;
        if (!expectType(in, ID_SYMBOL)) {
            symbol = null;
        } else {
            String idKey = readIdKey(map, in);
            symbol = (Symbol) readReference(idKey, map, in);
            if (symbol == null) {
                symbol = new Symbol();
                registerReference(idKey, symbol, map, in);
                readFields(symbol, map, in);
            }
        }
        return symbol;
    }

    private static Marker readMarker(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Marker marker;
        if (!expectType(in, ID_MARKER)) {
            marker = null;
        } else {
            String idKey = readIdKey(map, in);
            marker = (Marker) readReference(idKey, map, in);
            if (marker == null) {
                marker = new Marker();
                registerReference(idKey, marker, map, in);
                readFields(marker, map, in);
                // markerUnitsAreUser is a primitive boolean read with in.readBoolean(), one byte
                // of 0 or 1. The Boolean fields elsewhere use readBooleanValue, which also uses -1
                // for null. The two encodings are not interchangeable when a field changes type.
                marker.markerUnitsAreUser = in.readBoolean();
                marker.refX = readLength(map, in);
                marker.refY = readLength(map, in);
                marker.markerWidth = readLength(map, in);
                marker.markerHeight = readLength(map, in);
                // orient is a raw float with no presence flag, so it always occupies four bytes.
                marker.orient = in.readFloat();
            }
        }
        return marker;
    }

    private static GradientElement readGradientElement(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Polymorphic: the stream id decides whether a linear, radial or base gradient reader
        // runs.
        return (GradientElement) readObjectOfType(readSerializableId(in), map, in);
    }

    private static Stop readStop(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Stop stop;
        if (!expectType(in, ID_STOP)) {
            stop = null;
        } else {
            String idKey = readIdKey(map, in);
            stop = (Stop) readReference(idKey, map, in);
            if (stop == null) {
                stop = new Stop();
                registerReference(idKey, stop, map, in);
                readFields(stop, map, in);
                // A stop adds a single raw float offset after its inherited fields.
                stop.offset = in.readFloat();
            }
        }
        return stop;
    }

    private static LinearGradient readLinearGradient(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        LinearGradient gradient;
        if (!expectType(in, ID_LINEAR_GRADIENT)) {
            gradient = null;
        } else {
            String idKey = readIdKey(map, in);
            gradient = (LinearGradient) readReference(idKey, map, in);
            if (gradient == null) {
                gradient = new LinearGradient();
                registerReference(idKey, gradient, map, in);
                readFields(gradient, map, in);
                // Gradient endpoints are read as x1, y1, x2, y2, after the shared gradient fields.
                gradient.x1 = readLength(map, in);
                gradient.y1 = readLength(map, in);
                gradient.x2 = readLength(map, in);
                gradient.y2 = readLength(map, in);
            }
        }
        return gradient;
    }

    private static RadialGradient readRadialGradient(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        RadialGradient gradient;
        if (!expectType(in, ID_RADIAL_GRADIENT)) {
            gradient = null;
        } else {
            String idKey = readIdKey(map, in);
            gradient = (RadialGradient) readReference(idKey, map, in);
            if (gradient == null) {
                gradient = new RadialGradient();
                registerReference(idKey, gradient, map, in);
                readFields(gradient, map, in);
                // Five lengths in the order cx, cy, radius, fx, fy, matching writeRadialGradient.
                gradient.cx = readLength(map, in);
                gradient.cy = readLength(map, in);
                gradient.radius = readLength(map, in);
                gradient.fx = readLength(map, in);
                gradient.fy = readLength(map, in);
            }
        }
        return gradient;
    }

    private static ClipPath readClipPath(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        ClipPath clipPath;
        if (!expectType(in, ID_CLIP_PATH)) {
            clipPath = null;
        } else {
            String idKey = readIdKey(map, in);
            clipPath = (ClipPath) readReference(idKey, map, in);
            if (clipPath == null) {
                clipPath = new ClipPath();
                registerReference(idKey, clipPath, map, in);
                readFields(clipPath, map, in);
                // Tri-state Boolean, so a null units flag survives the round trip as null rather
                // than false.
                clipPath.clipPathUnitsAreUser = readBooleanValue(map, in);
            }
        }
        return clipPath;
    }

    private static Pattern readPattern(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Pattern pattern;
        if (!expectType(in, ID_PATTERN)) {
            pattern = null;
        } else {
            String idKey = readIdKey(map, in);
            pattern = (Pattern) readReference(idKey, map, in);
            if (pattern == null) {
                pattern = new Pattern();
                registerReference(idKey, pattern, map, in);
                readFields(pattern, map, in);
                // Two unit flags, the transform, four lengths, then href; the same order as
                // writePattern.
                pattern.patternUnitsAreUser = readBooleanValue(map, in);
                pattern.patternContentUnitsAreUser = readBooleanValue(map, in);
                pattern.patternTransform = readMatrix(map, in);
                pattern.x = readLength(map, in);
                pattern.y = readLength(map, in);
                pattern.width = readLength(map, in);
                pattern.height = readLength(map, in);
                pattern.href = readString(map, in);
            }
        }
        return pattern;
    }

    private static Image readImage(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Image image;
        if (!expectType(in, ID_IMAGE)) {
            image = null;
        } else {
            String idKey = readIdKey(map, in);
            image = (Image) readReference(idKey, map, in);
            if (image == null) {
                image = new Image();
                registerReference(idKey, image, map, in);
                readFields(image, map, in);
                // The image href is read with readLongString because writeImage uses
                // writeStringOrNull. That encoding has an extra flag choosing between writeUTF and
                // a String object, so hrefs longer than 4096 characters can be stored.
                image.href = readLongString(map, in);
                image.x = readLength(map, in);
                image.y = readLength(map, in);
                image.width = readLength(map, in);
                image.height = readLength(map, in);
                image.transform = readMatrix(map, in);
            }
        }
        return image;
    }

    private static View readView(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        View view;
        if (!expectType(in, ID_VIEW)) {
            view = null;
        } else {
            String idKey = readIdKey(map, in);
            view = (View) readReference(idKey, map, in);
            if (view == null) {
                view = new View();
                registerReference(idKey, view, map, in);
                // A view carries no fields of its own beyond the readFields chain.
                readFields(view, map, in);
            }
        }
        return view;
    }

    private static Mask readMask(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Mask mask;
        if (!expectType(in, ID_MASK)) {
            mask = null;
        } else {
            String idKey = readIdKey(map, in);
            mask = (Mask) readReference(idKey, map, in);
            if (mask == null) {
                mask = new Mask();
                registerReference(idKey, mask, map, in);
                readFields(mask, map, in);
                // Both unit flags are tri-state Booleans; the four lengths follow in x, y, width,
                // height order.
                mask.maskUnitsAreUser = readBooleanValue(map, in);
                mask.maskContentUnitsAreUser = readBooleanValue(map, in);
                mask.x = readLength(map, in);
                mask.y = readLength(map, in);
                mask.width = readLength(map, in);
                mask.height = readLength(map, in);
            }
        }
        return mask;
    }

    private static DimensionElement readDimensionElement(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        DimensionElement element;
        if (!expectType(in, ID_DIMENSION_ELEMENT)) {
            element = null;
        } else {
            String idKey = readIdKey(map, in);
            element = (DimensionElement) readReference(idKey, map, in);
            if (element == null) {
                element = new DimensionElement();
                registerReference(idKey, element, map, in);
                readFields(element, map, in);
                // width and height are the only fields added past the inherited ones.
                element.width = readLength(map, in);
                element.height = readLength(map, in);
            }
        }
        return element;
    }

    /**
     * Path data has no identity key or occurrence flag, so two paths sharing one definition read
     * back as two separate objects. After the tag come an int command count (-1 for a null array)
     * with that many bytes, the shortCoords flag, then an int coordinate count (-1 for null) with
     * that many shorts or floats. Example: commands {0,1} and four short coordinates take
     * 4+2+1+4+8 = 19 bytes after the tag.
     */
    private static PathDefinition readPathData(Map<String, Object> map, ObjectInput in) throws IOException {
        PathDefinition definition = null;
        float[] coords = null;
        int index = 0;
        if (expectType(in, ID_PATH_DEFINITION)) {
            int commandCount = in.readInt();
            byte[] commands;
            // A negative count leaves the array null; zero gives an empty array.
            if (commandCount >= 0) {
                commands = new byte[commandCount];
                for (int i = 0; i < commandCount; i++) {
                    commands[i] = in.readByte();
                }
            } else {
                commands = null;
            }
            boolean shortCoords = in.readBoolean();
            int coordCount = in.readInt();
            if (coordCount >= 0) {
                coords = new float[coordCount];
                // Coordinates are stored either as shorts or as floats.
                if (shortCoords) {
                    // A stored short widens exactly to float, so 12 comes back as 12.0f; any
                    // fraction was already dropped when writePathDefinition wrote it.
                    for (; index < coordCount; index++) {
                        coords[index] = in.readShort();
                    }
                } else {
                    for (; index < coordCount; index++) {
                        coords[index] = in.readFloat();
                    }
                }
            }
            // The shortCoords flag is kept on the definition, so writing it again uses the same
            // width.
            definition = new PathDefinition(commands, coords, shortCoords);
        }
        return definition;
    }

    // This data is not serialized.
    private static TransientData readTransientData(Map<String, Object> map, ObjectInput in) {
        // Returns null and consumes no bytes, matching writeTransientData, which writes none, so
        // the next field starts immediately.
        return null;
    }

    private static int readSerializableId(ObjectInput in) throws IOException {
        // Reads the polymorphic tag written by writeSerializableId. The byte is sign-extended, so
        // an id above 127 would come back negative and hit the default case in readObjectOfType.
        return in.readBoolean() ? (int) in.readByte() : ID_NONE;
    }

    /**
     * Writes the tag in front of any field whose runtime type may vary, and returns the id so the
     * caller can pass it straight to writeObjectOfType. Null produces a single false and ID_NONE.
     * Example: a non-null Rect child produces true and 21 here, then writeRect writes true and 21
     * again through writeTypeCheck. Values reached this way therefore carry their id twice, and
     * the readers consume it twice.
     */
    private static int writeSerializableId(ObjectOutput out, Team value) throws IOException {
        int id;
        if (value != null) {
            id = value.getSerializableId();
        } else {
            id = ID_NONE;
        }
        if (value != null) {
            out.writeBoolean(true);
            out.writeByte((byte) id);
        } else {
            out.writeBoolean(false);
        }
        return id;
    }

    private static Group readFields(Group group, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // The conditional-container fields come first, then the group's transform, in the same
        // order as writeFields(Group).
        readFields((SvgConditionalContainer) group, map, in);
        group.transform = readMatrix(map, in);
        return group;
    }

    private static PolyLine readFields(PolyLine polyLine, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((GraphicsElement) polyLine, map, in);
        // Points are optional: a false flag leaves points as the new object has them. Otherwise a
        // short count follows, then that many floats, where the count is the array length.
        if (in.readBoolean()) {
            short count = in.readShort();
            polyLine.points = new float[count];
            for (int i = 0; i < count; i++) {
                polyLine.points[i] = in.readFloat();
            }
            return polyLine;
        }
        return polyLine;
    }

    private static SvgConditionalContainer readFields(SvgConditionalContainer container, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((SvgElement) container, map, in);
        // Children come before the conditional attributes. readChildren appends to any list the
        // node already holds, so a list created by the constructor is filled rather than replaced.
        container.children = readChildren(container.children, map, in);
        // requiredExtensions is a single string, while the other four attributes are string sets
        // read with readStringSet.
        container.requiredFeatures = readStringSet(map, in);
        container.requiredExtensions = readString(map, in);
        container.systemLanguage = readStringSet(map, in);
        container.requiredFormats = readStringSet(map, in);
        container.requiredFonts = readStringSet(map, in);
        return container;
    }

    private static SvgConditionalElement readFields(SvgConditionalElement element, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Same conditional attributes as a container but with no children list, matching
        // writeFields(SvgConditionalElement).
        readFields((SvgElement) element, map, in);
        element.requiredFeatures = readStringSet(map, in);
        element.requiredExtensions = readString(map, in);
        element.systemLanguage = readStringSet(map, in);
        element.requiredFormats = readStringSet(map, in);
        element.requiredFonts = readStringSet(map, in);
        return element;
    }

    private static SvgElement readFields(SvgElement element, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((SvgElementBase) element, map, in);
        // The bounding box is the only field an SvgElement adds over SvgElementBase.
        element.boundingBox = readBox(map, in);
        return element;
    }

    private static SvgElementBase readFields(SvgElementBase element, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((SvgObject) element, map, in);
        element.id = readString(map, in);
        // spacePreserve is tri-state. baseStyle is read before style, and either may be the shared
        // EMPTY_STYLE.
        element.spacePreserve = readBooleanValue(map, in);
        element.baseStyle = readStyle(map, in);
        element.style = readStyle(map, in);
        element.classNames = readStringList(map, in);
        return element;
    }

    private static SvgObject readFields(SvgObject svgObject, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Every node starts with its document and parent links. When the linked node is already
        // registered, only its tag, key and a false flag are consumed and the registered instance
        // is returned; a null link consumes a single false flag.
        svgObject.document = readSvgRoot(map, in);
        svgObject.parent = readContainer(map, in);
        return svgObject;
    }

    private static SvgPreserveAspectRatioContainer readFields(SvgPreserveAspectRatioContainer container, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((SvgConditionalContainer) container, map, in);
        // The preserveAspectRatio value is not identity-tracked, so a new PreserveAspectRatio
        // object is built for each container.
        container.preserveAspectRatio = readPreserveAspectRatio(map, in);
        return container;
    }

    private static SvgViewBoxContainer readFields(SvgViewBoxContainer container, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((SvgPreserveAspectRatioContainer) container, map, in);
        // The view box follows the aspect-ratio fields, mirroring
        // writeFields(SvgViewBoxContainer).
        container.viewBox = readBox(map, in);
        return container;
    }

    private static TextContainer readFields(TextContainer container, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // A text container adds nothing to the conditional-container layout.
        readFields((SvgConditionalContainer) container, map, in);
        return container;
    }

    private static TextPositionedContainer readFields(TextPositionedContainer container, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((TextContainer) container, map, in);
        // x, y, dx and dy are Length lists. A negative count reads as null, and an empty list
        // stays empty, so null and empty are kept distinct.
        container.x = readLengthList(map, in);
        container.y = readLengthList(map, in);
        container.dx = readLengthList(map, in);
        container.dy = readLengthList(map, in);
        return container;
    }

    /**
     * Appends to the ruleset the caller already holds, creating the ruleset or its list only when
     * missing. readSvgRoot passes svgRoot.cssRules, so rules land on the root's own object. A
     * repeated ruleset returns the registered instance and ignores existing. A negative rule count
     * leaves the rules list untouched.
     */
    private static Ruleset readRuleset(Ruleset existing, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Ruleset ruleset;
        if (!expectType(in, ID_RULESET)) {
            ruleset = null;
        } else {
            String idKey = readIdKey(map, in);
            ruleset = (Ruleset) readReference(idKey, map, in);
            if (ruleset == null) {
                if (existing == null) {
                    existing = new Ruleset();
                }
                // Registered before its rules are read, so a later reference to the same ruleset
                // resolves to this object.
                registerReference(idKey, existing, map, in);
                short count = in.readShort();
                if (count >= 0) {
                    if (existing.rules == null) {
                        existing.rules = new ArrayList<>();
                    }
                    for (int i = 0; i < count; i++) {
                        existing.rules.add(readRule(map, in));
                    }
                }
                ruleset = existing;
            }
        }
        return ruleset;
    }

    /**
     * Public entry point for reading. Any exception is logged and turned into a null result,
     * including the RuntimeException from an unknown id and a ClassCastException from a mismatched
     * tag. The ObjectInputStream constructor reads the header that ObjectOutputStream writes, so
     * the input must come from writeSvg.
     */
    public static SvgRoot readSvg(InputStream stream) {
        Log.d("AndroidSVG", "Read SVG START");
        SvgRoot svgRoot;
        try {
            ObjectInputStream objectIn = new ObjectInputStream(stream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Any class descriptor in the stream that does not name java.lang.String
                    // raises InvalidClassException, so the readObject calls in this class can only
                    // yield strings.
                    if (!String.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in SVG data");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    // Proxy class descriptors are rejected outright.
                    throw new InvalidClassException("Unexpected proxy class in SVG data");
                }
            };
            // A new map for each call, so identity keys and the SVG_ROOT entry from one read never
            // carry into another.
            svgRoot = readSvgRoot(new HashMap<String, Object>(), objectIn);
            // Closing the object stream also closes the stream passed in. If reading throws first,
            // this line is skipped and the caller's stream stays open.
            objectIn.close();
        } catch (Exception e) {
            Log.e("AndroidSVG", "Caught Exception while reading SVG!", e);
            svgRoot = null;
        }
        Log.d("AndroidSVG", "Read SVG END");
        return svgRoot;
    }

    public static SvgRoot readSvgFile(String path) {
        SvgRoot svgRoot;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(path);
            // readSvg catches its own exceptions, so the catch here only sees failures from
            // opening the file, such as a missing path. The finally block closes the file either
            // way, and a second close after readSvg closed it has no effect.
            svgRoot = readSvg(fileIn);
        } catch (Exception e) {
            Log.e("AndroidSVG", "Caught Exception while reading SVG!", e);
            svgRoot = null;
        } finally {
            closeQuietly(fileIn);
        }
        return svgRoot;
    }

    private static SvgRoot getSvgRoot(Map<String, Object> map) {
        // SVG_ROOT is not a decimal number, so it never clashes with the identity keys that
        // readIdKey builds. The lookup is null until readSvgRoot has registered a root.
        return (SvgRoot) map.get("SVG_ROOT");
    }

    private static SvgRoot readSvgRoot(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        SvgRoot svgRoot;
        if (!expectType(in, ID_SVG_ROOT)) {
            svgRoot = null;
        } else {
            String idKey = readIdKey(map, in);
            svgRoot = (SvgRoot) readReference(idKey, map, in);
            if (svgRoot == null) {
                svgRoot = new SvgRoot();
                // The root is stored twice, under SVG_ROOT for getSvgRoot and under its identity
                // key for ordinary references. Both happen before rootElement is read, because
                // each node's document field points back to this root and must resolve to this
                // instance.
                registerSvgRoot(svgRoot, map);
                registerReference(idKey, svgRoot, map, in);
                svgRoot.rootElement = readSvgRootElement(map, in);
                svgRoot.title = readString(map, in);
                svgRoot.desc = readString(map, in);
                // Consumes no bytes; transient data is rebuilt as null on every read.
                svgRoot.transientData = readTransientData(map, in);
                // renderDpi is a raw float, and the ruleset follows it, matching the order in
                // writeSvgRoot.
                svgRoot.renderDpi = in.readFloat();
                svgRoot.cssRules = readRuleset(svgRoot.cssRules, map, in);
            }
        }
        return svgRoot;
    }

    /**
     * The chain starts at SvgElementBase, so gradients carry no bounding box or conditional
     * attributes. Children follow, then the units flag, transform and href.
     */
    private static GradientElement readFields(GradientElement gradient, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        readFields((SvgElementBase) gradient, map, in);
        gradient.children = readChildren(gradient.children, map, in);
        gradient.gradientUnitsAreUser = readBooleanValue(map, in);
        gradient.gradientTransform = readMatrix(map, in);
        gradient.href = readString(map, in);
        return gradient;
    }

    private static GraphicsElement readFields(GraphicsElement element, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Conditional-element fields first, then the element's transform, as in
        // writeFields(GraphicsElement).
        readFields((SvgConditionalElement) element, map, in);
        element.transform = readMatrix(map, in);
        return element;
    }

    /**
     * Central dispatch for polymorphic reads; the caller has already consumed the tag with
     * readSerializableId. Leaf types go to their own readers, which read the id a second time
     * through expectType. Types that writeObjectOfType writes without writeTypeCheck are handled
     * inline and start directly at the identity key: the object, element and container bases,
     * Group, PolyLine, the two text containers and GradientElement.
     */
    private static Object readObjectOfType(int id, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Object result = null;
        switch (id) {
            case ID_SVG_ROOT:
                result = readSvgRoot(map, in);
                break;
            case ID_BOX:
                result = readBox(map, in);
                break;
            case ID_STYLE:
                result = readStyle(map, in);
                break;
            case ID_COLOUR:
                result = readColour(map, in);
                break;
            case ID_CURRENT_COLOR:
                result = readCurrentColor(map, in);
                break;
            case ID_PAINT_REFERENCE:
                result = readPaintReference(map, in);
                break;
            case ID_LENGTH:
                result = readLength(map, in);
                break;
            case ID_LENGTH_BOX:
                result = readLengthBox(map, in);
                break;
            case ID_SVG_OBJECT:
                {
                    // Inline cases repeat the identity steps of the dedicated readers: key,
                    // occurrence flag, then registration before readFields, so back-links into
                    // this node resolve to it.
                    String idKey = readIdKey(map, in);
                    if ((result = (SvgObject) readReference(idKey, map, in)) == null) {
                        SvgObject svgObject = new SvgObject();
                        registerReference(idKey, svgObject, map, in);
                        result = readFields(svgObject, map, in);
                    }
                    break;
                }
            case ID_SVG_ELEMENT_BASE:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (SvgElementBase) readReference(idKey, map, in)) == null) {
                        SvgElementBase element = new SvgElementBase();
                        registerReference(idKey, element, map, in);
                        result = readFields(element, map, in);
                    }
                    break;
                }
            case ID_SVG_ELEMENT:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (SvgElement) readReference(idKey, map, in)) == null) {
                        SvgElement element = new SvgElement();
                        registerReference(idKey, element, map, in);
                        result = readFields(element, map, in);
                    }
                    break;
                }
            case ID_SVG_CONDITIONAL_ELEMENT:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (SvgConditionalElement) readReference(idKey, map, in)) == null) {
                        SvgConditionalElement element = new SvgConditionalElement();
                        registerReference(idKey, element, map, in);
                        result = readFields(element, map, in);
                    }
                    break;
                }
            case ID_SVG_CONDITIONAL_CONTAINER:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (SvgConditionalContainer) readReference(idKey, map, in)) == null) {
                        SvgConditionalContainer container = new SvgConditionalContainer();
                        registerReference(idKey, container, map, in);
                        result = readFields(container, map, in);
                    }
                    break;
                }
            case ID_PRESERVE_ASPECT_RATIO_CONTAINER:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (SvgPreserveAspectRatioContainer) readReference(idKey, map, in)) == null) {
                        SvgPreserveAspectRatioContainer container = new SvgPreserveAspectRatioContainer();
                        registerReference(idKey, container, map, in);
                        result = readFields(container, map, in);
                    }
                    break;
                }
            case ID_VIEW_BOX_CONTAINER:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (SvgViewBoxContainer) readReference(idKey, map, in)) == null) {
                        SvgViewBoxContainer container = new SvgViewBoxContainer();
                        registerReference(idKey, container, map, in);
                        result = readFields(container, map, in);
                    }
                    break;
                }
            case ID_SVG_ROOT_ELEMENT:
                result = readSvgRootElement(map, in);
                break;
            case ID_GROUP:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (Group) readReference(idKey, map, in)) == null) {
                        Group group = new Group();
                        registerReference(idKey, group, map, in);
                        result = readFields(group, map, in);
                    }
                    break;
                }
            case ID_DEFS:
                result = readDefs(map, in);
                break;
            case ID_USE:
                result = readUse(map, in);
                break;
            case ID_PATH:
                result = readPath(map, in);
                break;
            case ID_RECT:
                result = readRect(map, in);
                break;
            case ID_CIRCLE:
                result = readCircle(map, in);
                break;
            case ID_ELLIPSE:
                result = readEllipse(map, in);
                break;
            case ID_LINE:
                result = readLine(map, in);
                break;
            case ID_POLY_LINE:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (PolyLine) readReference(idKey, map, in)) == null) {
                        PolyLine polyLine = new PolyLine();
                        registerReference(idKey, polyLine, map, in);
                        result = readFields(polyLine, map, in);
                    }
                    break;
                }
            case ID_POLYGON:
                result = readPolygon(map, in);
                break;
            case ID_TEXT_CONTAINER:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (TextContainer) readReference(idKey, map, in)) == null) {
                        TextContainer container = new TextContainer();
                        registerReference(idKey, container, map, in);
                        result = readFields(container, map, in);
                    }
                    break;
                }
            case ID_TEXT_POSITIONED_CONTAINER:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (TextPositionedContainer) readReference(idKey, map, in)) == null) {
                        TextPositionedContainer container = new TextPositionedContainer();
                        registerReference(idKey, container, map, in);
                        result = readFields(container, map, in);
                    }
                    break;
                }
            case ID_TEXT:
                result = readText(map, in);
                break;
            case ID_TSPAN:
                result = readTSpan(map, in);
                break;
            case ID_TEXT_SEQUENCE:
                result = readTextSequence(map, in);
                break;
            case ID_TREF:
                result = readTRef(map, in);
                break;
            case ID_TEXT_PATH:
                result = readTextPath(map, in);
                break;
            case ID_SWITCH:
                result = readSwitch(map, in);
                break;
            case ID_SYMBOL:
                result = readSymbol(map, in);
                break;
            case ID_MARKER:
                result = readMarker(map, in);
                break;
            case ID_GRADIENT_ELEMENT:
                {
                    String idKey = readIdKey(map, in);
                    if ((result = (GradientElement) readReference(idKey, map, in)) == null) {
                        GradientElement gradient = new GradientElement();
                        registerReference(idKey, gradient, map, in);
                        result = readFields(gradient, map, in);
                    }
                    break;
                }
            case ID_STOP:
                result = readStop(map, in);
                break;
            case ID_LINEAR_GRADIENT:
                result = readLinearGradient(map, in);
                break;
            case ID_RADIAL_GRADIENT:
                result = readRadialGradient(map, in);
                break;
            case ID_CLIP_PATH:
                result = readClipPath(map, in);
                break;
            case ID_PATTERN:
                result = readPattern(map, in);
                break;
            case ID_IMAGE:
                result = readImage(map, in);
                break;
            case ID_VIEW:
                result = readView(map, in);
                break;
            case ID_MASK:
                result = readMask(map, in);
                break;
            case ID_DIMENSION_ELEMENT:
                result = readDimensionElement(map, in);
                break;
            case ID_PATH_DEFINITION:
                // readPathData consumes its own second tag but no identity key.
                result = readPathData(map, in);
                break;
            case ID_UNSUPPORTED_48:
                // Reserved ids throw here, and readSvg reports the failure as a null result.
                throwInvalidId(id);
                result = null;
                break;
            case ID_UNSUPPORTED_49:
                throwInvalidId(id);
                result = null;
                break;
            case ID_UNSUPPORTED_50:
                throwInvalidId(id);
                result = null;
                break;
            case ID_TRANSIENT_OBJECT:
                // Transient objects consume no bytes and come back as null.
                result = readTransientObject(map, in);
                break;
            case ID_PRESERVE_ASPECT_RATIO:
                result = readPreserveAspectRatio(map, in);
                break;
            case ID_RULESET:
                // A ruleset reached through a polymorphic field has no holder to append to, so
                // null is passed and a new Ruleset is built.
                result = readRuleset(null, map, in);
                break;
            case ID_RULE:
                result = readRule(map, in);
                break;
            case ID_SELECTOR:
                result = readSelector(map, in);
                break;
            case ID_SIMPLE_SELECTOR:
                result = readSimpleSelector(map, in);
                break;
            case ID_ATTRIB:
                result = readAttrib(map, in);
                break;
            case ID_NONE:
                // ID_NONE means the tag's presence flag was false; nothing more follows in the
                // stream.
                result = null;
                break;
            default:
                // Any id not listed throws, so an unknown tag ends the read instead of misaligning
                // later fields.
                throwInvalidId(id);
                result = null;
                break;
        }
        return result;
    }

    // A true flag marks the first occurrence; otherwise the object was read before.
    private static Object readReference(String idKey, Map<String, Object> map, ObjectInput in) throws IOException {
        // When the flag is false, no more of the stream is read; the key is looked up among the
        // objects registered earlier in this read.
        return in.readBoolean() ? null : map.get(idKey);
    }

    /**
     * Appends children to the given list, creating one when it is null, rather than replacing it,
     * so existing entries stay in front. Each child is read polymorphically. A negative count
     * returns null in place of the given list.
     */
    private static List readChildren(List list, Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        short count = in.readShort();
        if (count < 0) {
            list = null;
        } else {
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int i = 0; i < count; i++) {
                list.add(readSvgObject(map, in));
            }
        }
        return list;
    }

    /**
     * Unchecked, so it can be thrown from methods without a throws clause. readSvg and writeSvg
     * catch Exception and turn it into a null or false result.
     */
    private static void throwInvalidId(int id) {
        throw new RuntimeException("The SVG data is invalid. serializableId=" + id);
    }

    /**
     * Writes the body that follows a tag from writeSerializableId, and must stay case for case in
     * step with readObjectOfType. Inline cases call writeIdentity directly, and the matching read
     * cases start at the identity key. The other cases call writers that emit the tag again
     * through writeTypeCheck. When writeIdentity returns false the object was written earlier, and
     * only its key and flag go out.
     */
    private static void writeObjectOfType(int id, Team value, Map<String, Object> map, ObjectOutput out) throws IOException {
        switch (id) {
            case ID_SVG_ROOT:
                writeSvgRoot((SvgRoot) value, map, out);
                break;
            case ID_BOX:
                writeBox((Box) value, map, out);
                break;
            case ID_STYLE:
                writeStyle((Style) value, map, out);
                break;
            case ID_COLOUR:
                writeColour((Colour) value, map, out);
                break;
            case ID_CURRENT_COLOR:
                writeCurrentColor((CurrentColor) value, map, out);
                break;
            case ID_PAINT_REFERENCE:
                writePaintReference((PaintReference) value, map, out);
                break;
            case ID_LENGTH:
                writeLength((Length) value, map, out);
                break;
            case ID_LENGTH_BOX:
                writeLengthBox((LengthBox) value, map, out);
                break;
            case ID_SVG_OBJECT:
                if (writeIdentity(value, map, out)) {
                    writeFields((SvgObject) value, map, out);
                }
                break;
            case ID_SVG_ELEMENT_BASE:
                if (writeIdentity(value, map, out)) {
                    writeFields((SvgElementBase) value, map, out);
                }
                break;
            case ID_SVG_ELEMENT:
                if (writeIdentity(value, map, out)) {
                    writeFields((SvgElement) value, map, out);
                }
                break;
            case ID_SVG_CONDITIONAL_ELEMENT:
                if (writeIdentity(value, map, out)) {
                    writeFields((SvgConditionalElement) value, map, out);
                }
                break;
            case ID_SVG_CONDITIONAL_CONTAINER:
                if (writeIdentity(value, map, out)) {
                    writeFields((SvgConditionalContainer) value, map, out);
                }
                break;
            case ID_PRESERVE_ASPECT_RATIO_CONTAINER:
                if (writeIdentity(value, map, out)) {
                    writeFields((SvgPreserveAspectRatioContainer) value, map, out);
                }
                break;
            case ID_VIEW_BOX_CONTAINER:
                if (writeIdentity(value, map, out)) {
                    writeFields((SvgViewBoxContainer) value, map, out);
                }
                break;
            case ID_SVG_ROOT_ELEMENT:
                writeSvgRootElement((SvgRootElement) value, map, out);
                break;
            case ID_GROUP:
                if (writeIdentity(value, map, out)) {
                    writeFields((Group) value, map, out);
                }
                break;
            case ID_DEFS:
                writeDefs((Defs) value, map, out);
                break;
            case ID_USE:
                writeUse((Use) value, map, out);
                break;
            case ID_PATH:
                writePath((Path) value, map, out);
                break;
            case ID_RECT:
                writeRect((Rect) value, map, out);
                break;
            case ID_CIRCLE:
                writeCircle((Circle) value, map, out);
                break;
            case ID_ELLIPSE:
                writeEllipse((Ellipse) value, map, out);
                break;
            case ID_LINE:
                writeLine((Line) value, map, out);
                break;
            case ID_POLY_LINE:
                if (writeIdentity(value, map, out)) {
                    writeFields((PolyLine) value, map, out);
                }
                break;
            case ID_POLYGON:
                writePolygon((Polygon) value, map, out);
                break;
            case ID_TEXT_CONTAINER:
                if (writeIdentity(value, map, out)) {
                    writeFields((TextContainer) value, map, out);
                }
                break;
            case ID_TEXT_POSITIONED_CONTAINER:
                if (writeIdentity(value, map, out)) {
                    writeFields((TextPositionedContainer) value, map, out);
                }
                break;
            case ID_TEXT:
                writeText((Text) value, map, out);
                break;
            case ID_TSPAN:
                writeTSpan((TSpan) value, map, out);
                break;
            case ID_TEXT_SEQUENCE:
                writeTextSequence((TextSequence) value, map, out);
                break;
            case ID_TREF:
                writeTRef((TRef) value, map, out);
                break;
            case ID_TEXT_PATH:
                writeTextPath((TextPath) value, map, out);
                break;
            case ID_SWITCH:
                writeSwitch((Switch) value, map, out);
                break;
            case ID_SYMBOL:
                writeSymbol((Symbol) value, map, out);
                break;
            case ID_MARKER:
                writeMarker((Marker) value, map, out);
                break;
            case ID_GRADIENT_ELEMENT:
                if (writeIdentity(value, map, out)) {
                    writeFields((GradientElement) value, map, out);
                }
                break;
            case ID_STOP:
                writeStop((Stop) value, map, out);
                break;
            case ID_LINEAR_GRADIENT:
                writeLinearGradient((LinearGradient) value, map, out);
                break;
            case ID_RADIAL_GRADIENT:
                writeRadialGradient((RadialGradient) value, map, out);
                break;
            case ID_CLIP_PATH:
                writeClipPath((ClipPath) value, map, out);
                break;
            case ID_PATTERN:
                writePattern((Pattern) value, map, out);
                break;
            case ID_IMAGE:
                writeImage((Image) value, map, out);
                break;
            case ID_VIEW:
                writeView((View) value, map, out);
                break;
            case ID_MASK:
                writeMask((Mask) value, map, out);
                break;
            case ID_DIMENSION_ELEMENT:
                writeDimensionElement((DimensionElement) value, map, out);
                break;
            case ID_PATH_DEFINITION:
                writePathDefinition((PathDefinition) value, map, out);
                break;
            case ID_UNSUPPORTED_48:
                throwInvalidId(id);
                break;
            case ID_UNSUPPORTED_49:
                throwInvalidId(id);
                break;
            case ID_UNSUPPORTED_50:
                throwInvalidId(id);
                break;
            case ID_TRANSIENT_OBJECT:
                writeTransientObject((TransientObject) value, map, out);
                break;
            case ID_PRESERVE_ASPECT_RATIO:
                writePreserveAspectRatio((PreserveAspectRatio) value, map, out);
                break;
            case ID_RULESET:
                writeRuleset((Ruleset) value, map, out);
                break;
            case ID_RULE:
                writeRule((Rule) value, map, out);
                break;
            case ID_SELECTOR:
                writeSelector((Selector) value, map, out);
                break;
            case ID_SIMPLE_SELECTOR:
                writeSimpleSelector((SimpleSelector) value, map, out);
                break;
            case ID_ATTRIB:
                writeAttrib((Attrib) value, map, out);
                break;
            case ID_NONE:
                // The false flag from writeSerializableId already marks the absence, so no bytes
                // are added.
                break;
            default:
                throwInvalidId(id);
                break;
        }
    }

    /**
     * A presence flag, then the nine values from Matrix.getValues in row-major order. An identity
     * matrix goes out as 1,0,0,0,1,0,0,0,1, and readMatrix rebuilds it with setValues.
     */
    private static void writeMatrix(Matrix matrix, Map<String, Object> map, ObjectOutput out) throws IOException {
        int index = 0;
        out.writeBoolean(matrix != null);
        if (matrix != null) {
            float[] values = new float[9];
            matrix.getValues(values);
            for (; index < 9; index++) {
                out.writeFloat(values[index]);
            }
            return;
        }
    }

    private static void writeGroup(Group group, Map<String, Object> map, ObjectOutput out) throws IOException {
        // The id comes from the runtime object, not the parameter type, so a subclass instance is
        // written under its own id.
        writeObjectOfType(writeSerializableId(out, group), group, map, out);
    }

    private static void writeImage(Image image, Map<String, Object> map, ObjectOutput out) throws IOException {
        // The && short-circuits: for null, writeTypeCheck writes only a false flag and no identity
        // is written. For a repeated image, writeIdentity writes key and false and the fields are
        // skipped.
        if (writeTypeCheck(out, image, ID_IMAGE) && writeIdentity(image, map, out)) {
            writeFields(image, map, out);
            // The href goes through writeStringOrNull, so long values are not bound by writeUTF's
            // length cap; readImage pairs it with readLongString.
            writeStringOrNull(image.href, map, out);
            writeLength(image.x, map, out);
            writeLength(image.y, map, out);
            writeLength(image.width, map, out);
            writeLength(image.height, map, out);
            writeMatrix(image.transform, map, out);
        }
    }

    /**
     * Lengths are values, not identity-tracked: each occurrence writes its own bytes. Example: a
     * Length of 12 in some unit takes 7 bytes: true, 7, the float 12.0, then one byte for the unit
     * ordinal.
     */
    private static void writeLength(Length length, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, length, ID_LENGTH)) {
            out.writeFloat(length.value);
            writeEnumOrNull(length.unit, map, out);
        }
    }

    private static void writeLine(Line line, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, line, ID_LINE) && writeIdentity(line, map, out)) {
            writeFields(line, map, out);
            writeLength(line.x1, map, out);
            writeLength(line.y1, map, out);
            writeLength(line.x2, map, out);
            writeLength(line.y2, map, out);
        }
    }

    private static void writeMarker(Marker marker, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, marker, ID_MARKER) && writeIdentity(marker, map, out)) {
            writeFields(marker, map, out);
            // A primitive boolean and a raw orient float, read back with in.readBoolean and
            // in.readFloat rather than the tri-state helpers.
            out.writeBoolean(marker.markerUnitsAreUser);
            writeLength(marker.refX, map, out);
            writeLength(marker.refY, map, out);
            writeLength(marker.markerWidth, map, out);
            writeLength(marker.markerHeight, map, out);
            out.writeFloat(marker.orient);
        }
    }

    private static void writeMask(Mask mask, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, mask, ID_MASK) && writeIdentity(mask, map, out)) {
            writeFields(mask, map, out);
            // Tri-state Booleans, one byte each: -1, 0 or 1.
            writeBoolean(mask.maskUnitsAreUser, map, out);
            writeBoolean(mask.maskContentUnitsAreUser, map, out);
            writeLength(mask.x, map, out);
            writeLength(mask.y, map, out);
            writeLength(mask.width, map, out);
            writeLength(mask.height, map, out);
        }
    }

    private static void writePaintReference(PaintReference reference, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Not identity-tracked, so readPaintReference builds a new object for every occurrence.
        // The fallback is itself a paint and goes through the polymorphic writePaint, which may
        // recurse into another paint reference.
        if (writeTypeCheck(out, reference, ID_PAINT_REFERENCE)) {
            writeString(reference.href, map, out);
            writePaint(reference.fallback, map, out);
        }
    }

    private static void writePath(Path path, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Paths skip writeIdentity, so readPath builds a new Path each time; a path object reached
        // from two places is written twice.
        if (writeTypeCheck(out, path, ID_PATH)) {
            writeFields(path, map, out);
            writePathDefinition(path.definition, map, out);
            out.writeFloat(path.pathLength);
        }
    }

    private static void writePathDefinition(PathDefinition definition, Map<String, Object> map, ObjectOutput out) throws IOException {
        int missing = -1;
        int index = 0;
        if (writeTypeCheck(out, definition, ID_PATH_DEFINITION)) {
            // Arrays are length-prefixed with an int, -1 for null, which readPathData turns back
            // into a null array.
            out.writeInt(definition.commands != null ? definition.commands.length : -1);
            if (definition.commands != null) {
                byte[] commands = definition.commands;
                for (byte command : commands) {
                    out.writeByte(command);
                }
            }
            out.writeBoolean(definition.shortCoords);
            out.writeInt(definition.coords != null ? definition.coords.length : missing);
            if (definition.coords != null) {
                // Coordinates are stored either as shorts or as floats.
                if (definition.shortCoords) {
                    float[] coords = definition.coords;
                    int length = coords.length;
                    for (; index < length; index++) {
                        // The short form keeps the integer part, truncated toward zero, then the
                        // low 16 bits: 12.75 becomes 12, -3.5 becomes -3, and 40000 becomes
                        // -25536. The flag written above tells readPathData which width to read.
                        out.writeShort((short) (int) coords[index]);
                    }
                } else {
                    float[] coords = definition.coords;
                    for (float coord : coords) {
                        out.writeFloat(coord);
                    }
                }
            }
        }
    }

    private static void writePattern(Pattern pattern, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, pattern, ID_PATTERN) && writeIdentity(pattern, map, out)) {
            writeFields(pattern, map, out);
            writeBoolean(pattern.patternUnitsAreUser, map, out);
            writeBoolean(pattern.patternContentUnitsAreUser, map, out);
            writeMatrix(pattern.patternTransform, map, out);
            writeLength(pattern.x, map, out);
            writeLength(pattern.y, map, out);
            writeLength(pattern.width, map, out);
            writeLength(pattern.height, map, out);
            // The href uses the plain writeString encoding, unlike Image, and readPattern reads it
            // with readString.
            writeString(pattern.href, map, out);
        }
    }

    private static void writePolyLine(PolyLine polyLine, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Polymorphic wrapper: writeSerializableId tags the runtime type and writeObjectOfType
        // picks the body writer.
        writeObjectOfType(writeSerializableId(out, polyLine), polyLine, map, out);
    }

    private static void writePolygon(Polygon polygon, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, polygon, ID_POLYGON) && writeIdentity(polygon, map, out)) {
            // Polygons add nothing past the inherited fields, matching readPolygon.
            writeFields(polygon, map, out);
        }
    }

    private static void writeRect(Rect rect, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, rect, ID_RECT) && writeIdentity(rect, map, out)) {
            writeFields(rect, map, out);
            // Six lengths in the order x, y, width, height, rx, ry, as readRect expects.
            writeLength(rect.x, map, out);
            writeLength(rect.y, map, out);
            writeLength(rect.width, map, out);
            writeLength(rect.height, map, out);
            writeLength(rect.rx, map, out);
            writeLength(rect.ry, map, out);
        }
    }

    private static void writeDimensionElement(DimensionElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, element, ID_DIMENSION_ELEMENT) && writeIdentity(element, map, out)) {
            writeFields(element, map, out);
            // Only width and height follow the inherited fields.
            writeLength(element.width, map, out);
            writeLength(element.height, map, out);
        }
    }

    private static void writeStop(Stop stop, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, stop, ID_STOP) && writeIdentity(stop, map, out)) {
            writeFields(stop, map, out);
            // The offset is a raw float; it has no null form.
            out.writeFloat(stop.offset);
        }
    }

    /**
     * After the tag comes an empty marker: true means nothing else follows and the reader returns
     * EMPTY_STYLE. false is followed by the identity key, so a style shared by several elements is
     * written in full once. The field list below and readStyle must match one for one, because a
     * field added on one side shifts every later read.
     */
    private static void writeStyle(Style style, Map<String, Object> map, ObjectOutput out) throws IOException {
        short missing = -32768;
        if (writeTypeCheck(out, style, ID_STYLE)) {
            // The shared empty style is only marked by a flag.
            if (style.toString().endsWith(EMPTY_STYLE_STRING)) {
                out.writeBoolean(true);
            } else {
                out.writeBoolean(false);
                if (writeIdentity(style, map, out)) {
                    out.writeLong(style.specifiedFlags);
                    writePaint(style.fill, map, out);
                    writeEnumOrNull(style.fillRule, map, out);
                    out.writeFloat(style.fillOpacity);
                    writePaint(style.stroke, map, out);
                    out.writeFloat(style.strokeOpacity);
                    writeLength(style.strokeWidth, map, out);
                    writeEnumOrNull(style.strokeLineCap, map, out);
                    writeEnumOrNull(style.strokeLineJoin, map, out);
                    out.writeFloat(style.strokeMiterLimit);
                    // The dash count is a short, -32768 for null. readStyle treats any negative
                    // count as null, so a length must stay within 0..32767 to read back as an
                    // array.
                    out.writeShort(style.strokeDashArray != null ? (int) (short) style.strokeDashArray.length : -32768);
                    if (style.strokeDashArray != null) {
                        Length[] dashArray = style.strokeDashArray;
                        for (Length dash : dashArray) {
                            writeLength(dash, map, out);
                        }
                    }
                    writeLength(style.strokeDashOffset, map, out);
                    out.writeFloat(style.opacity);
                    writeColour(style.color, map, out);
                    // Font families use the same short count, -32768 for null; each name is a
                    // nullable string.
                    out.writeShort(style.fontFamily != null ? (int) (short) style.fontFamily.size() : (int) missing);
                    if (style.fontFamily != null) {
                        for (String family : style.fontFamily) {
                            writeString(family, map, out);
                        }
                    }
                    writeLength(style.fontSize, map, out);
                    out.writeInt(style.fontWeight);
                    writeEnumOrNull(style.fontStyle, map, out);
                    writeEnumOrNull(style.textDecoration, map, out);
                    writeEnumOrNull(style.direction, map, out);
                    writeEnumOrNull(style.textAnchor, map, out);
                    // overflow, display and visibility are tri-state Booleans, so unset values
                    // stay null after a round trip.
                    writeBoolean(style.overflow, map, out);
                    writeLengthBox(style.clip, map, out);
                    writeString(style.markerStart, map, out);
                    writeString(style.markerMid, map, out);
                    writeString(style.markerEnd, map, out);
                    writeBoolean(style.display, map, out);
                    writeBoolean(style.visibility, map, out);
                    writePaint(style.stopColor, map, out);
                    out.writeFloat(style.stopOpacity);
                    writeString(style.clipPath, map, out);
                    writeEnumOrNull(style.clipRule, map, out);
                    writeString(style.mask, map, out);
                    writePaint(style.solidColor, map, out);
                    out.writeFloat(style.solidOpacity);
                    writePaint(style.viewportFill, map, out);
                    out.writeFloat(style.viewportFillOpacity);
                    writeEnumOrNull(style.vectorEffect, map, out);
                }
            }
        }
    }

    /**
     * Enums are stored as their ordinal in one byte, with -1 for null, and the read helpers index
     * values() with that byte. Reordering or inserting constants changes what stored bytes mean,
     * and an ordinal above 127 would not fit.
     */
    private static void writeEnumOrNull(FillRule value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(FontStyle value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(LineCap value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(LineJoin value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(TextAnchor value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(TextDecoration value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    /**
     * Known attribute names are shortened to a one-byte code, and readAttrib maps codes 1 and 2
     * back to the same literals.
     */
    private static void writeAttrib(Attrib attrib, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, attrib, ID_ATTRIB)) {
            // The "class" and "id" constants are written as short codes, other names in full.
            int nameKind;
            // The test is ==, so only a name that is this same String instance takes code 1 or 2.
            // Any other string, even with equal text, goes out in full under code 3.
            if (attrib.name == "class") {
                nameKind = 1;
            } else if (attrib.name == "id") {
                nameKind = 2;
            } else {
                nameKind = 3;
            }
            out.writeByte((byte) nameKind);
            if (nameKind == 3) {
                writeString(attrib.name, map, out);
            }
            writeEnumOrNull(attrib.operation, map, out);
            writeString(attrib.value, map, out);
        }
    }

    private static void writeEnumOrNull(TextDirection value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(VectorEffect value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeSvgRootElement(SvgRootElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Inherited fields first, then x, y, width, height and the version string, matching
        // readSvgRootElement.
        if (writeTypeCheck(out, element, ID_SVG_ROOT_ELEMENT) && writeIdentity(element, map, out)) {
            writeFields(element, map, out);
            writeLength(element.x, map, out);
            writeLength(element.y, map, out);
            writeLength(element.width, map, out);
            writeLength(element.height, map, out);
            writeString(element.version, map, out);
        }
    }

    private static void writeConditionalContainer(SvgConditionalContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Like the other polymorphic wrappers, the parameter type only names the expected kind;
        // the runtime object's id decides which body writer runs.
        writeObjectOfType(writeSerializableId(out, container), container, map, out);
    }

    private static void writeConditionalElement(SvgConditionalElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, element), element, map, out);
    }

    private static void writeContainer(SvgContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, container), container, map, out);
    }

    private static void writeElement(SvgElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, element), element, map, out);
    }

    private static void writeElementBase(SvgElementBase element, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, element), element, map, out);
    }

    private static void writeLinearGradient(LinearGradient gradient, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, gradient, ID_LINEAR_GRADIENT) && writeIdentity(gradient, map, out)) {
            // Endpoints are written as x1, y1, x2, y2.
            writeFields(gradient, map, out);
            writeLength(gradient.x1, map, out);
            writeLength(gradient.y1, map, out);
            writeLength(gradient.x2, map, out);
            writeLength(gradient.y2, map, out);
        }
    }

    private static void writeSvgObject(SvgObject svgObject, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, svgObject), svgObject, map, out);
    }

    private static void writePaint(SvgPaint paint, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Paints are written polymorphically, so a Colour, CurrentColor or PaintReference each
        // gets its own tag and body.
        writeObjectOfType(writeSerializableId(out, paint), paint, map, out);
    }

    private static void writePreserveAspectRatioContainer(SvgPreserveAspectRatioContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, container), container, map, out);
    }

    private static void writeRadialGradient(RadialGradient gradient, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, gradient, ID_RADIAL_GRADIENT) && writeIdentity(gradient, map, out)) {
            // Centre, radius, then focus: cx, cy, radius, fx, fy.
            writeFields(gradient, map, out);
            writeLength(gradient.cx, map, out);
            writeLength(gradient.cy, map, out);
            writeLength(gradient.radius, map, out);
            writeLength(gradient.fx, map, out);
            writeLength(gradient.fy, map, out);
        }
    }

    private static void writeViewBoxContainer(SvgViewBoxContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, container), container, map, out);
    }

    private static void writeSwitch(Switch switchElement, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, switchElement, ID_SWITCH) && writeIdentity(switchElement, map, out)) {
            // Switch and Symbol add nothing to the inherited fields.
            writeFields(switchElement, map, out);
        }
    }

    private static void writeSymbol(Symbol symbol, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, symbol, ID_SYMBOL) && writeIdentity(symbol, map, out)) {
            writeFields(symbol, map, out);
        }
    }

    private static void writeTRef(TRef ref, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, ref, ID_TREF) && writeIdentity(ref, map, out)) {
            // href first, then the text root through the polymorphic writer.
            writeFields(ref, map, out);
            writeString(ref.href, map, out);
            writeTextRoot(ref.textRoot, map, out);
        }
    }

    private static void writeTSpan(TSpan span, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, span, ID_TSPAN) && writeIdentity(span, map, out)) {
            writeFields(span, map, out);
            // textRoot often names a node already written, in which case only its tag, key and a
            // false flag go out.
            writeTextRoot(span.textRoot, map, out);
        }
    }

    private static void writeText(Text text, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, text, ID_TEXT) && writeIdentity(text, map, out)) {
            writeFields(text, map, out);
            // The transform follows the text's inherited fields.
            writeMatrix(text.transform, map, out);
        }
    }

    private static void writeTextContainer(TextContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, container), container, map, out);
    }

    private static void writeTextPath(TextPath textPath, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, textPath, ID_TEXT_PATH) && writeIdentity(textPath, map, out)) {
            writeFields(textPath, map, out);
            writeString(textPath.href, map, out);
            writeLength(textPath.startOffset, map, out);
            writeTextRoot(textPath.textRoot, map, out);
        }
    }

    private static void writeTextPositionedContainer(TextPositionedContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, container), container, map, out);
    }

    private static void writeTextRoot(TextRoot textRoot, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, textRoot), textRoot, map, out);
    }

    private static void writeTextSequence(TextSequence sequence, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, sequence, ID_TEXT_SEQUENCE) && writeIdentity(sequence, map, out)) {
            // The text is written before the inherited fields, because readTextSequence needs it
            // for the constructor before it registers the object.
            writeString(sequence.text, map, out);
            writeFields(sequence, map, out);
            writeTextRoot(sequence.textRoot, map, out);
        }
    }

    private static void writeEnumOrNull(AttribOp value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(Unit value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeUse(Use use, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, use, ID_USE) && writeIdentity(use, map, out)) {
            writeFields(use, map, out);
            // href, then x, y, width, height, matching readUse.
            writeString(use.href, map, out);
            writeLength(use.x, map, out);
            writeLength(use.y, map, out);
            writeLength(use.width, map, out);
            writeLength(use.height, map, out);
        }
    }

    private static void writeView(View view, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, view, ID_VIEW) && writeIdentity(view, map, out)) {
            writeFields(view, map, out);
        }
    }

    // This data is not serialized.
    private static void writeTransientData(TransientData data, Map<String, Object> map, ObjectOutput out) {}

    // This object is not serialized.
    private static void writeTransientObject(TransientObject value, Map<String, Object> map, ObjectOutput out) {}

    private static void writeEnumOrNull(Combinator value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeRule(Rule rule, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Rules carry no identity key, so readRule builds a new Rule each time. The selector and
        // style inside keep their own keys, so a style shared between a rule and an element is
        // still written in full only once.
        if (writeTypeCheck(out, rule, ID_RULE)) {
            writeSelector(rule.selector, map, out);
            writeStyle(rule.style, map, out);
        }
    }

    private static void writeRuleset(Ruleset ruleset, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, ruleset, ID_RULESET) && writeIdentity(ruleset, map, out)) {
            // The rule count is a short, -32768 for null; each rule is written in list order and
            // appended in that order by readRuleset.
            out.writeShort(ruleset.rules != null ? (int) (short) ruleset.rules.size() : -32768);
            if (ruleset.rules != null) {
                for (Rule rule : ruleset.rules) {
                    writeRule(rule, map, out);
                }
            }
        }
    }

    private static void writeSelector(Selector selector, Map<String, Object> map, ObjectOutput out) throws IOException {
        // The selector's size is not written; readSelector derives it from the list length.
        // Specificity follows the list as an int.
        if (writeTypeCheck(out, selector, ID_SELECTOR) && writeIdentity(selector, map, out)) {
            writeSimpleSelectorList(selector.simpleSelectors, map, out);
            out.writeInt(selector.specificity);
        }
    }

    private static void writeSimpleSelector(SimpleSelector selector, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, selector, ID_SIMPLE_SELECTOR) && writeIdentity(selector, map, out)) {
            // The combinator comes before the tag, matching the argument order of the
            // SimpleSelector constructor in readSimpleSelector.
            writeEnumOrNull(selector.combinator, map, out);
            writeString(selector.tag, map, out);
            writeAttribList(selector.attribs, map, out);
            writeStringList(selector.pseudos, map, out);
        }
    }

    private static void writePreserveAspectRatio(PreserveAspectRatio ratio, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, ratio, ID_PRESERVE_ASPECT_RATIO)) {
            // Values are taken through the getters and not identity-tracked; alignment comes
            // before scale.
            writeEnumOrNull(ratio.getAlignment(), map, out);
            writeEnumOrNull(ratio.getScale(), map, out);
        }
    }

    private static void writeEnumOrNull(Alignment value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void writeEnumOrNull(Scale value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) value.ordinal());
        }
    }

    private static void registerSvgRoot(SvgRoot svgRoot, Map<String, Object> map) {
        // Used only by the read side. The write side never stores SVG_ROOT; it finds the root
        // through its identity key.
        map.put("SVG_ROOT", svgRoot);
    }

    private static void writeSvgRoot(SvgRoot svgRoot, Map<String, Object> map, ObjectOutput out) throws IOException {
        // writeIdentity registers the root before rootElement is written, so each node's document
        // link back to it goes out as just the root tag, key and a false flag. Field order matches
        // readSvgRoot: rootElement, title, desc, transient data (no bytes), renderDpi, cssRules.
        if (writeTypeCheck(out, svgRoot, ID_SVG_ROOT) && writeIdentity(svgRoot, map, out)) {
            writeSvgRootElement(svgRoot.rootElement, map, out);
            writeString(svgRoot.title, map, out);
            writeString(svgRoot.desc, map, out);
            writeTransientData(svgRoot.transientData, map, out);
            out.writeFloat(svgRoot.renderDpi);
            writeRuleset(svgRoot.cssRules, map, out);
        }
    }

    private static void writeBox(Box box, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, box, ID_BOX)) {
            // Four raw floats in the order minX, minY, width, height, so a box takes 18 bytes with
            // its tag.
            out.writeFloat(box.minX);
            out.writeFloat(box.minY);
            out.writeFloat(box.width);
            out.writeFloat(box.height);
        }
    }

    private static void writeLengthBox(LengthBox box, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, box, ID_LENGTH_BOX)) {
            // Sides are written top, right, bottom, left; readLengthBox passes them to the
            // constructor in the same order.
            writeLength(box.top, map, out);
            writeLength(box.right, map, out);
            writeLength(box.bottom, map, out);
            writeLength(box.left, map, out);
        }
    }

    private static void writeCircle(Circle circle, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, circle, ID_CIRCLE) && writeIdentity(circle, map, out)) {
            writeFields(circle, map, out);
            // Centre then radius: cx, cy, radius.
            writeLength(circle.cx, map, out);
            writeLength(circle.cy, map, out);
            writeLength(circle.radius, map, out);
        }
    }

    private static void writeClipPath(ClipPath clipPath, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, clipPath, ID_CLIP_PATH) && writeIdentity(clipPath, map, out)) {
            writeFields(clipPath, map, out);
            // The units flag is tri-state, so null is kept.
            writeBoolean(clipPath.clipPathUnitsAreUser, map, out);
        }
    }

    private static void writeColour(Colour colour, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, colour, ID_COLOUR)) {
            // The colour value is a raw int with no identity key; readColour gives the shared
            // TRANSPARENT constant for 0.
            out.writeInt(colour.value);
        }
    }

    private static void writeCurrentColor(CurrentColor currentColor, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Only the tag is written. readCurrentColor returns CurrentColor.getInstance(), so every
        // read yields that shared instance.
        writeTypeCheck(out, currentColor, ID_CURRENT_COLOR);
    }

    private static void writeDefs(Defs defs, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, defs, ID_DEFS) && writeIdentity(defs, map, out)) {
            // Defs add nothing to the inherited fields.
            writeFields(defs, map, out);
        }
    }

    private static void writeEllipse(Ellipse ellipse, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (writeTypeCheck(out, ellipse, ID_ELLIPSE) && writeIdentity(ellipse, map, out)) {
            writeFields(ellipse, map, out);
            // Centre then radii: cx, cy, rx, ry.
            writeLength(ellipse.cx, map, out);
            writeLength(ellipse.cy, map, out);
            writeLength(ellipse.rx, map, out);
            writeLength(ellipse.ry, map, out);
        }
    }

    private static void writeGradientElement(GradientElement gradient, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, gradient), gradient, map, out);
    }

    private static void writeGraphicsElement(GraphicsElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeObjectOfType(writeSerializableId(out, element), element, map, out);
    }

    /**
     * Tri-state encoding: -1 for null, 1 for true, 0 for false. readBooleanValue treats any byte
     * other than -1 and 0 as true.
     */
    private static void writeBoolean(Boolean value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-1);
        } else {
            out.writeByte((byte) (value.booleanValue() ? 1 : 0));
        }
    }

    /**
     * -128 marks null, so a real value of -128 reads back as null through readByteValue.
     */
    private static void writeByte(Byte value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeByte(-128);
        } else {
            out.writeByte(value.byteValue());
        }
    }

    /**
     * Float.MIN_VALUE, the smallest positive float, marks null. A real value equal to it reads
     * back as null through readFloatValue.
     */
    private static void writeFloat(Float value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeFloat(Float.MIN_VALUE);
        } else {
            out.writeFloat(value);
        }
    }

    /**
     * Integer.MIN_VALUE marks null, with the same collision for a real value equal to it.
     */
    private static void writeInteger(Integer value, Map<String, Object> map, ObjectOutput out) throws IOException {
        if (value == null) {
            out.writeInt(Integer.MIN_VALUE);
        } else {
            out.writeInt(value);
        }
    }

    /**
     * A presence flag, then Java serialization. On read, readSvg's stream refuses any class
     * descriptor other than String.
     */
    private static void writeObject(Object value, Map<String, Object> map, ObjectOutput out) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeObject(value);
        }
    }

    private static void registerReference(String idKey, Team value, Map<String, Object> map, ObjectInput in) {
        // put replaces any earlier entry under the same key, so the most recent registration wins.
        map.put(idKey, value);
    }

    private static void writeString(String value, Map<String, Object> map, ObjectOutput out) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            // writeUTF uses modified UTF-8 with a two-byte length prefix, which caps the encoded
            // size at 65535 bytes. Longer text, such as an image href, goes through
            // writeStringOrNull instead.
            out.writeUTF(value);
        }
    }

    private static void writeSimpleSelectorList(List list, Map<String, Object> map, ObjectOutput out) throws IOException {
        // The same short-count convention as the other lists: -32768 for null, and any negative
        // count reads as null.
        out.writeShort(list != null ? (int) (short) list.size() : -32768);
        if (list != null) {
            for (SimpleSelector selector : (List<SimpleSelector>) list) {
                writeSimpleSelector(selector, map, out);
            }
            return;
        }
    }

    private static void writeStringSet(Set set, Map<String, Object> map, ObjectOutput out) throws IOException {
        out.writeShort(set != null ? (int) (short) set.size() : -32768);
        if (set != null) {
            for (String value : (Set<String>) set) {
                // Elements go through writeObject, not writeUTF, and readStringSet reads them back
                // with readObject and a String cast.
                out.writeObject(value);
            }
            return;
        }
    }

    // An object written before is only referenced by its hash code.
    private static boolean writeIdentity(Team value, Map<String, Object> map, ObjectOutput out) throws IOException {
        // The layout is the hash code as an int, then a flag that is true on the first occurrence.
        // readIdKey and readReference consume them in that order. The key is the decimal text of
        // the hash code (12345 becomes "12345"), and the reader builds the same text, so both
        // sides agree on keys. When a key is already held by a different object, the next number
        // up is tried until a free key or this object's own key is found.
        int hashCode = value.hashCode();
        // Example trace: a Group G has a child R whose parent is G. G's key enters the map when G
        // is first written. When R's parent is written, writeContainer emits tag 17 and this
        // method finds G's key, writes the int and false, and returns false. On read, the group
        // case in readObjectOfType reads that key and flag and returns the G registered before its
        // children.
        String key = String.valueOf(hashCode);
        while (map.containsKey(key) && map.get(key) != value) {
            // Incrementing past Integer.MAX_VALUE wraps to Integer.MIN_VALUE, which still gives a
            // distinct decimal key.
            hashCode++;
            key = String.valueOf(hashCode);
        }
        boolean firstOccurrence;
        if (map.containsKey(key)) {
            firstOccurrence = false;
        } else {
            firstOccurrence = true;
        }
        // The int written here may differ from value.hashCode() after probing; the reader never
        // recomputes hash codes and uses only this stored number.
        out.writeInt(hashCode);
        out.writeBoolean(firstOccurrence);
        if (firstOccurrence) {
            // Stored only on the first occurrence, so later occurrences of the same object find
            // their key and write just the reference.
            map.put(key, value);
        }
        return firstOccurrence;
    }

    /**
     * Public entry point for writing. A fresh map for each call means every object is written in
     * full the first time it appears in that call. Any exception is logged and reported as false.
     * Closing the object stream also closes the stream passed in.
     */
    public static boolean writeSvg(SvgRoot svgRoot, OutputStream stream) {
        Log.d("AndroidSVG", "Write SVG START");
        boolean written;
        try {
            ObjectOutputStream objectOut = new ObjectOutputStream(stream);
            writeSvgRoot(svgRoot, new HashMap<String, Object>(), objectOut);
            objectOut.flush();
            objectOut.close();
            written = true;
        } catch (Exception e) {
            Log.e("AndroidSVG", "Caught Exception while writing SVG!", e);
            written = false;
        }
        Log.d("AndroidSVG", "Write SVG END");
        return written;
    }

    public static boolean writeSvgFile(SvgRoot svgRoot, String path) {
        boolean written;
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(path);
            // writeSvg catches its own exceptions, so the catch here only sees failures from
            // opening the file. The file is closed in finally either way.
            written = writeSvg(svgRoot, fileOut);
        } catch (Exception e) {
            Log.e("AndroidSVG", "Caught Exception while writing SVG!", e);
            written = false;
        } finally {
            closeQuietly(fileOut);
        }
        return written;
    }

    /**
     * Close failures are logged, not thrown, so they never change the result already computed by
     * the caller.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("AndroidSVG", "Caught Exception while closing SVG file!", e);
            }
        }
    }

    /**
     * Consumes the presence flag and, when it is true, one id byte. A false flag returns false
     * with nothing else consumed, and callers turn that into null. A mismatched byte throws
     * through throwInvalidId.
     */
    private static boolean expectType(ObjectInput in, int expectedId) throws IOException {
        boolean present = false;
        if (in.readBoolean()) {
            if (in.readByte() == expectedId) {
                present = true;
            } else {
                throwInvalidId(expectedId);
            }
        }
        return present;
    }

    /**
     * Counterpart of expectType. A non-null value whose own id differs from the expected one
     * throws after the presence flag but before the id byte. Each typed writer therefore accepts
     * exactly one concrete id, and other types must go through a polymorphic writer.
     */
    private static boolean writeTypeCheck(ObjectOutput out, Team value, int expectedId) throws IOException {
        boolean matches = false;
        out.writeBoolean(value != null);
        if (value != null) {
            if (value.getSerializableId() == expectedId) {
                matches = true;
            }
            if (matches) {
                out.writeByte((byte) expectedId);
            } else {
                throwInvalidId(expectedId);
                out.writeByte(ID_NONE);
            }
        }
        return matches;
    }

    private static Integer readIntegerValue(Map<String, Object> map, ObjectInput in) throws IOException {
        int value = in.readInt();
        // Pairs with writeInteger: Integer.MIN_VALUE comes back as null.
        return value == Integer.MIN_VALUE ? null : Integer.valueOf(value);
    }

    private static Float readFloatValue(Map<String, Object> map, ObjectInput in) throws IOException {
        float value = in.readFloat();
        // Pairs with writeFloat; the sentinel is compared with == on the raw float.
        return value == Float.MIN_VALUE ? null : Float.valueOf(value);
    }

    private static Byte readByteValue(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        // Pairs with writeByte: -128 comes back as null.
        return value == -128 ? null : Byte.valueOf(value);
    }

    /**
     * Rebuilds a new Matrix from the nine values written by writeMatrix. A false flag yields null,
     * not an identity matrix.
     */
    private static Matrix readMatrix(Map<String, Object> map, ObjectInput in) throws IOException {
        Matrix matrix = null;
        if (in.readBoolean()) {
            matrix = new Matrix();
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                values[i] = in.readFloat();
            }
            matrix.setValues(values);
            return matrix;
        }
        return matrix;
    }

    private static List readLengthList(Map<String, Object> map, ObjectInput in) throws IOException {
        List list = null;
        short count = in.readShort();
        // Any negative count, including -32768 from a null list, yields null. Elements are read
        // with readLength, so a null entry is kept.
        if (count >= 0 && count >= 0) {
            list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(readLength(map, in));
            }
        }
        return list;
    }

    private static Set readStringSet(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Set set = null;
        short count = in.readShort();
        if (count >= 0 && count >= 0) {
            set = new HashSet<>();
            for (int i = 0; i < count; i++) {
                // Each element comes from readObject with a String cast. The resolveClass override
                // in readSvg refuses any class descriptor except String.
                set.add((String) in.readObject());
            }
            return set;
        }
        return set;
    }

    private static String readIdKey(Map<String, Object> map, ObjectInput in) throws IOException {
        // Builds the same decimal text writeIdentity used as its key: an int of -42 gives "-42".
        return String.valueOf(in.readInt());
    }

    // This object is not serialized.
    private static TransientObject readTransientObject(Map<String, Object> map, ObjectInput in) {
        return null;
    }

    private static PreserveAspectRatio readPreserveAspectRatio(Map<String, Object> map, ObjectInput in) throws IOException {
        // Java evaluates constructor arguments left to right, so alignment is read before scale,
        // matching writePreserveAspectRatio. The same rule keeps readRule, readBox, readLength,
        // readLengthBox, readPaintReference and readAttrib in stream order.
        return !expectType(in, ID_PRESERVE_ASPECT_RATIO) ? null : new PreserveAspectRatio(readAlignment(map, in), readScale(map, in));
    }

    private static Rule readRule(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // A rule has no identity key: a new Rule is built from the selector and the style, read in
        // that order.
        return !expectType(in, ID_RULE) ? null : new Rule(readSelector(map, in), readStyle(map, in));
    }

    private static Selector readSelector(Map<String, Object> map, ObjectInput in) throws IOException {
        Selector selector;
        if (!expectType(in, ID_SELECTOR)) {
            selector = null;
        } else {
            String idKey = readIdKey(map, in);
            selector = (Selector) readReference(idKey, map, in);
            if (selector == null) {
                selector = new Selector();
                registerReference(idKey, selector, map, in);
                // The selector is registered before its simple selectors are read. size is not in
                // the stream; it is taken from the list just read, and specificity follows as an
                // int.
                selector.simpleSelectors = readSimpleSelectors(map, in);
                selector.size = selector.simpleSelectors.size();
                selector.specificity = in.readInt();
            }
        }
        return selector;
    }

    private static List readSimpleSelectors(Map<String, Object> map, ObjectInput in) throws IOException {
        List list = null;
        short count = in.readShort();
        if (count >= 0 && count >= 0) {
            list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(readSimpleSelector(map, in));
            }
        }
        return list;
    }

    private static SimpleSelector readSimpleSelector(Map<String, Object> map, ObjectInput in) throws IOException {
        SimpleSelector selector;
        if (!expectType(in, ID_SIMPLE_SELECTOR)) {
            selector = null;
        } else {
            String idKey = readIdKey(map, in);
            selector = (SimpleSelector) readReference(idKey, map, in);
            if (selector == null) {
                // Combinator and tag are read as constructor arguments before registration,
                // because the constructor needs them. attribs and pseudos are filled afterwards.
                selector = new SimpleSelector(readCombinator(map, in), readString(map, in));
                registerReference(idKey, selector, map, in);
                selector.attribs = readAttribs(map, in);
                selector.pseudos = readStringList(map, in);
            }
        }
        return selector;
    }

    private static List readAttribs(Map<String, Object> map, ObjectInput in) throws IOException {
        List list = null;
        // A short count followed by attribs; a negative count yields null, so null and empty lists
        // stay distinct.
        short count = in.readShort();
        if (count >= 0 && count >= 0) {
            list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(readAttrib(map, in));
            }
        }
        return list;
    }

    private static List readStringList(Map<String, Object> map, ObjectInput in) throws IOException {
        List list = null;
        // Entries are nullable strings, each with its own presence flag.
        short count = in.readShort();
        if (count >= 0 && count >= 0) {
            list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(readString(map, in));
            }
        }
        return list;
    }

    private static Attrib readAttrib(Map<String, Object> map, ObjectInput in) throws IOException {
        Attrib attrib;
        if (!expectType(in, ID_ATTRIB)) {
            attrib = null;
        } else {
            byte nameKind = in.readByte();
            // Codes 1 and 2 give the literals "class" and "id"; any other code is followed by the
            // name as a string. The operation byte and the value string come next.
            String name = nameKind == 1 ? "class" : nameKind == 2 ? "id" : readString(map, in);
            attrib = new Attrib(name, readAttribOp(map, in), readString(map, in));
        }
        return attrib;
    }

    private static Unit readUnit(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        // The byte indexes values() directly, so an ordinal the enum does not have throws
        // ArrayIndexOutOfBoundsException, which readSvg reports as a failed read. The same holds
        // for each enum reader below.
        return value == -1 ? null : Unit.values()[value];
    }

    private static FillRule readFillRule(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : FillRule.values()[value];
    }

    private static LineCap readLineCap(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : LineCap.values()[value];
    }

    private static LineJoin readLineJoin(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : LineJoin.values()[value];
    }

    private static FontStyle readFontStyle(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : FontStyle.values()[value];
    }

    private static TextAnchor readTextAnchor(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : TextAnchor.values()[value];
    }

    private static TextDecoration readTextDecoration(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : TextDecoration.values()[value];
    }

    private static TextDirection readTextDirection(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : TextDirection.values()[value];
    }

    private static VectorEffect readVectorEffect(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : VectorEffect.values()[value];
    }

    private static Alignment readAlignment(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : Alignment.values()[value];
    }

    private static Scale readScale(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : Scale.values()[value];
    }

    private static Combinator readCombinator(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : Combinator.values()[value];
    }

    private static AttribOp readAttribOp(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        return value == -1 ? null : AttribOp.values()[value];
    }

    private static Object readObjectValue(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // A presence flag, then one serialized object; the stream's resolveClass check limits that
        // object to String.
        return in.readBoolean() ? in.readObject() : null;
    }

    private static String readString(Map<String, Object> map, ObjectInput in) throws IOException {
        // A false flag yields null; a true flag is followed by modified UTF-8 text from
        // writeString.
        return in.readBoolean() ? in.readUTF() : null;
    }

    private static String readLongString(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Two flags, from writeStringOrNull. Null is a single false. A string of up to 4096
        // characters is true, true, then UTF text. A 5000-character string is true, false, then a
        // String object.
        return in.readBoolean() ? in.readBoolean() ? in.readUTF() : (String) in.readObject() : null;
    }

    private static Boolean readBooleanValue(Map<String, Object> map, ObjectInput in) throws IOException {
        byte value = in.readByte();
        // -1 gives null, 0 gives false, and any other byte gives true.
        return value == -1 ? null : Boolean.valueOf(value != 0);
    }

    private static Box readBox(Map<String, Object> map, ObjectInput in) throws IOException {
        // The four floats are read left to right as minX, minY, width, height, the order writeBox
        // uses.
        return !expectType(in, ID_BOX) ? null : new Box(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
    }

    private static void writeFields(Group group, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((SvgConditionalContainer) group, map, out);
        // The transform follows the conditional-container fields, matching readFields(Group).
        writeMatrix(group.transform, map, out);
    }

    private static void writeFields(PolyLine polyLine, Map<String, Object> map, ObjectOutput out) throws IOException {
        int index = 0;
        writeFields((GraphicsElement) polyLine, map, out);
        // The points length is written as a short and read back as the array size, so it must fit
        // in 0..32767.
        out.writeBoolean(polyLine.points != null);
        if (polyLine.points != null) {
            out.writeShort((short) polyLine.points.length);
            float[] points = polyLine.points;
            int length = points.length;
            for (; index < length; index++) {
                out.writeFloat(points[index]);
            }
            return;
        }
    }

    private static void writeFields(SvgConditionalContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((SvgElement) container, map, out);
        // Children are written polymorphically before the conditional attributes, the order
        // readFields(SvgConditionalContainer) reads them.
        writeChildren(container.children, map, out);
        writeStringSet(container.requiredFeatures, map, out);
        writeString(container.requiredExtensions, map, out);
        writeStringSet(container.systemLanguage, map, out);
        writeStringSet(container.requiredFormats, map, out);
        writeStringSet(container.requiredFonts, map, out);
    }

    private static void writeFields(SvgConditionalElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((SvgElement) element, map, out);
        // The same five conditional attributes as a container, without children.
        writeStringSet(element.requiredFeatures, map, out);
        writeString(element.requiredExtensions, map, out);
        writeStringSet(element.systemLanguage, map, out);
        writeStringSet(element.requiredFormats, map, out);
        writeStringSet(element.requiredFonts, map, out);
    }

    private static void writeFields(SvgElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((SvgElementBase) element, map, out);
        // The bounding box goes after the base fields.
        writeBox(element.boundingBox, map, out);
    }

    private static void writeFields(SvgElementBase element, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((SvgObject) element, map, out);
        // id, spacePreserve, baseStyle, style, then classNames, matching
        // readFields(SvgElementBase).
        writeString(element.id, map, out);
        writeBoolean(element.spacePreserve, map, out);
        writeStyle(element.baseStyle, map, out);
        writeStyle(element.style, map, out);
        writeStringList(element.classNames, map, out);
    }

    private static void writeFields(SvgObject svgObject, Map<String, Object> map, ObjectOutput out) throws IOException {
        // document goes through writeSvgRoot, which accepts only an SvgRoot; parent goes through
        // the polymorphic writeContainer. Both usually refer to nodes whose keys are already in
        // the map.
        writeSvgRoot(svgObject.document, map, out);
        writeContainer(svgObject.parent, map, out);
    }

    private static void writeFields(SvgPreserveAspectRatioContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((SvgConditionalContainer) container, map, out);
        // The aspect-ratio value follows the container fields.
        writePreserveAspectRatio(container.preserveAspectRatio, map, out);
    }

    private static void writeFields(SvgViewBoxContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((SvgPreserveAspectRatioContainer) container, map, out);
        // The view box comes last, after the aspect-ratio value.
        writeBox(container.viewBox, map, out);
    }

    private static void writeFields(TextContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        // A text container writes only the conditional-container fields.
        writeFields((SvgConditionalContainer) container, map, out);
    }

    private static void writeFields(TextPositionedContainer container, Map<String, Object> map, ObjectOutput out) throws IOException {
        writeFields((TextContainer) container, map, out);
        // Four length lists in the order x, y, dx, dy, each with its own short count.
        writeLengthList(container.x, map, out);
        writeLengthList(container.y, map, out);
        writeLengthList(container.dx, map, out);
        writeLengthList(container.dy, map, out);
    }

    private static void writeFields(GradientElement gradient, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Starts at SvgElementBase, so no bounding box or conditional attributes are written;
        // children, units flag, transform and href follow.
        writeFields((SvgElementBase) gradient, map, out);
        writeChildren(gradient.children, map, out);
        writeBoolean(gradient.gradientUnitsAreUser, map, out);
        writeMatrix(gradient.gradientTransform, map, out);
        writeString(gradient.href, map, out);
    }

    private static void writeFields(GraphicsElement element, Map<String, Object> map, ObjectOutput out) throws IOException {
        // The transform follows the conditional-element fields.
        writeFields((SvgConditionalElement) element, map, out);
        writeMatrix(element.transform, map, out);
    }

    private static void writeStringOrNull(String value, Map<String, Object> map, ObjectOutput out) throws IOException {
        boolean fits = true;
        out.writeBoolean(value != null);
        if (value != null) {
            int length = value.length();
            // Up to 4096 characters is comfortably inside writeUTF's cap: at most 3 bytes per
            // character gives 12288 bytes, under 65535. Longer strings use writeObject, which has
            // no such cap.
            out.writeBoolean(length > MAX_UTF_LENGTH ? false : fits);
            if (length <= MAX_UTF_LENGTH) {
                out.writeUTF(value);
            } else {
                out.writeObject(value);
            }
        }
    }

    private static void writeAttribList(List list, Map<String, Object> map, ObjectOutput out) throws IOException {
        // A short count, then each attrib with its own tag; -32768 marks a null list.
        out.writeShort(list != null ? (int) (short) list.size() : -32768);
        if (list != null) {
            for (Attrib attrib : (List<Attrib>) list) {
                writeAttrib(attrib, map, out);
            }
            return;
        }
    }

    /**
     * Reads fields in exactly writeStyle's order. A true empty marker returns the shared
     * EMPTY_STYLE without reading a key, so the empty style is never put in the map.
     */
    private static Style readStyle(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        int index = 0;
        Style style;
        if (!expectType(in, ID_STYLE)) {
            style = null;
        } else if (in.readBoolean()) {
            style = EMPTY_STYLE;
        } else {
            String idKey = readIdKey(map, in);
            style = (Style) readReference(idKey, map, in);
            if (style == null) {
                style = new Style();
                registerReference(idKey, style, map, in);
                style.specifiedFlags = in.readLong();
                style.fill = readPaint(map, in);
                style.fillRule = readFillRule(map, in);
                style.fillOpacity = in.readFloat();
                style.stroke = readPaint(map, in);
                style.strokeOpacity = in.readFloat();
                style.strokeWidth = readLength(map, in);
                style.strokeLineCap = readLineCap(map, in);
                style.strokeLineJoin = readLineJoin(map, in);
                style.strokeMiterLimit = in.readFloat();
                short dashCount = in.readShort();
                // A negative dash count leaves strokeDashArray as the new Style holds it.
                if (dashCount >= 0) {
                    style.strokeDashArray = new Length[dashCount];
                    for (int i = 0; i < dashCount; i++) {
                        style.strokeDashArray[i] = readLength(map, in);
                    }
                }
                style.strokeDashOffset = readLength(map, in);
                style.opacity = in.readFloat();
                style.color = readColour(map, in);
                short familyCount = in.readShort();
                if (familyCount >= 0) {
                    // Families are appended to any list the new Style already holds; one is
                    // created only when the field is null.
                    if (style.fontFamily == null) {
                        style.fontFamily = new ArrayList<>();
                    }
                    for (; index < familyCount; index++) {
                        style.fontFamily.add(readString(map, in));
                    }
                }
                style.fontSize = readLength(map, in);
                style.fontWeight = in.readInt();
                style.fontStyle = readFontStyle(map, in);
                style.textDecoration = readTextDecoration(map, in);
                style.direction = readTextDirection(map, in);
                style.textAnchor = readTextAnchor(map, in);
                style.overflow = readBooleanValue(map, in);
                style.clip = readLengthBox(map, in);
                style.markerStart = readString(map, in);
                style.markerMid = readString(map, in);
                style.markerEnd = readString(map, in);
                style.display = readBooleanValue(map, in);
                style.visibility = readBooleanValue(map, in);
                style.stopColor = readPaint(map, in);
                style.stopOpacity = in.readFloat();
                style.clipPath = readString(map, in);
                style.clipRule = readFillRule(map, in);
                style.mask = readString(map, in);
                style.solidColor = readPaint(map, in);
                style.solidOpacity = in.readFloat();
                style.viewportFill = readPaint(map, in);
                style.viewportFillOpacity = in.readFloat();
                style.vectorEffect = readVectorEffect(map, in);
            }
        }
        return style;
    }

    private static void writeStringList(List list, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Entries go through writeString, so null entries survive with their own false flag.
        out.writeShort(list != null ? (int) (short) list.size() : -32768);
        if (list != null) {
            for (String value : (List<String>) list) {
                writeString(value, map, out);
            }
            return;
        }
    }

    private static Colour readColour(Map<String, Object> map, ObjectInput in) throws IOException {
        Colour colour;
        if (!expectType(in, ID_COLOUR)) {
            colour = null;
        } else {
            int value = in.readInt();
            // A stored 0 returns the shared Colour.TRANSPARENT constant rather than a new object;
            // other values build a new Colour each time, since colours carry no identity key.
            colour = value == 0 ? Colour.TRANSPARENT : new Colour(value);
        }
        return colour;
    }

    private static void writeLengthList(List list, Map<String, Object> map, ObjectOutput out) throws IOException {
        // A short count, then each Length with its own tag; -32768 marks a null list.
        out.writeShort(list != null ? (int) (short) list.size() : -32768);
        if (list != null) {
            for (Length length : (List<Length>) list) {
                writeLength(length, map, out);
            }
            return;
        }
    }

    private static SvgPaint readPaint(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // The id picks the paint reader in readObjectOfType, and the cast checks the result is an
        // SvgPaint.
        return (SvgPaint) readObjectOfType(readSerializableId(in), map, in);
    }

    private static void writeChildren(List list, Map<String, Object> map, ObjectOutput out) throws IOException {
        // Children are written polymorphically in list order and read back in that order by
        // readChildren.
        out.writeShort(list != null ? (int) (short) list.size() : -32768);
        if (list != null) {
            for (SvgObject child : (List<SvgObject>) list) {
                writeSvgObject(child, map, out);
            }
            return;
        }
    }

    private static CurrentColor readCurrentColor(Map<String, Object> map, ObjectInput in) throws IOException {
        // Only the tag is in the stream; the result is the shared instance from
        // CurrentColor.getInstance().
        return !expectType(in, ID_CURRENT_COLOR) ? null : CurrentColor.getInstance();
    }

    private static PaintReference readPaintReference(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // The href is read before the fallback paint, and the fallback may itself be another paint
        // reference.
        return !expectType(in, ID_PAINT_REFERENCE) ? null : new PaintReference(readString(map, in), readPaint(map, in));
    }

    private static Length readLength(Map<String, Object> map, ObjectInput in) throws IOException {
        // The value float is read before the unit byte, in argument order.
        return !expectType(in, ID_LENGTH) ? null : new Length(in.readFloat(), readUnit(map, in));
    }

    private static LengthBox readLengthBox(Map<String, Object> map, ObjectInput in) throws IOException {
        // Four nested lengths, read top, right, bottom, left.
        return !expectType(in, ID_LENGTH_BOX) ? null : new LengthBox(readLength(map, in), readLength(map, in), readLength(map, in), readLength(map, in));
    }

    private static SvgObject readSvgObject(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Children and other polymorphic fields enter through here; a tag of ID_NONE yields null.
        return (SvgObject) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgElementBase readElementBase(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (SvgElementBase) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgElement readElement(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (SvgElement) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgConditionalElement readConditionalElement(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (SvgConditionalElement) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgContainer readContainer(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        // Parent links are read through this reader, so a parent already registered resolves to
        // the same instance.
        return (SvgContainer) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgConditionalContainer readConditionalContainer(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (SvgConditionalContainer) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgPreserveAspectRatioContainer readPreserveAspectRatioContainer(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (SvgPreserveAspectRatioContainer) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgViewBoxContainer readViewBoxContainer(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (SvgViewBoxContainer) readObjectOfType(readSerializableId(in), map, in);
    }

    private static SvgRootElement readSvgRootElement(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        SvgRootElement element;
        if (!expectType(in, ID_SVG_ROOT_ELEMENT)) {
            element = null;
        } else {
            String idKey = readIdKey(map, in);
            element = (SvgRootElement) readReference(idKey, map, in);
            if (element == null) {
                element = new SvgRootElement();
                registerReference(idKey, element, map, in);
                // Inherited fields via readFields, then x, y, width, height and version, matching
                // writeSvgRootElement.
                readFields(element, map, in);
                element.x = readLength(map, in);
                element.y = readLength(map, in);
                element.width = readLength(map, in);
                element.height = readLength(map, in);
                element.version = readString(map, in);
            }
        }
        return element;
    }

    private static Group readGroup(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (Group) readObjectOfType(readSerializableId(in), map, in);
    }

    private static Defs readDefs(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Defs defs;
        if (!expectType(in, ID_DEFS)) {
            defs = null;
        } else {
            String idKey = readIdKey(map, in);
            defs = (Defs) readReference(idKey, map, in);
            if (defs == null) {
                defs = new Defs();
                registerReference(idKey, defs, map, in);
                // Defs add nothing past the inherited fields.
                readFields(defs, map, in);
            }
        }
        return defs;
    }

    private static GraphicsElement readGraphicsElement(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        return (GraphicsElement) readObjectOfType(readSerializableId(in), map, in);
    }

    private static Use readUse(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Use use;
        if (!expectType(in, ID_USE)) {
            use = null;
        } else {
            String idKey = readIdKey(map, in);
            use = (Use) readReference(idKey, map, in);
            if (use == null) {
                use = new Use();
                registerReference(idKey, use, map, in);
                readFields(use, map, in);
                // href, then x, y, width, height, matching writeUse.
                use.href = readString(map, in);
                use.x = readLength(map, in);
                use.y = readLength(map, in);
                use.width = readLength(map, in);
                use.height = readLength(map, in);
            }
        }
        return use;
    }

    private static Path readPath(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Path path;
        if (!expectType(in, ID_PATH)) {
            path = null;
        } else {
            // No identity key is read, matching writePath, so every occurrence builds a new Path.
            path = new Path();
            readFields(path, map, in);
            path.definition = readPathData(map, in);
            path.pathLength = in.readFloat();
        }
        return path;
    }

    private static Rect readRect(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Rect rect;
        if (!expectType(in, ID_RECT)) {
            rect = null;
        } else {
            String idKey = readIdKey(map, in);
            rect = (Rect) readReference(idKey, map, in);
            if (rect == null) {
                rect = new Rect();
                registerReference(idKey, rect, map, in);
                readFields(rect, map, in);
                // Six lengths in the order x, y, width, height, rx, ry.
                rect.x = readLength(map, in);
                rect.y = readLength(map, in);
                rect.width = readLength(map, in);
                rect.height = readLength(map, in);
                rect.rx = readLength(map, in);
                rect.ry = readLength(map, in);
            }
        }
        return rect;
    }

    private static Circle readCircle(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Circle circle;
        if (!expectType(in, ID_CIRCLE)) {
            circle = null;
        } else {
            String idKey = readIdKey(map, in);
            circle = (Circle) readReference(idKey, map, in);
            if (circle == null) {
                circle = new Circle();
                registerReference(idKey, circle, map, in);
                readFields(circle, map, in);
                // Centre then radius, matching writeCircle.
                circle.cx = readLength(map, in);
                circle.cy = readLength(map, in);
                circle.radius = readLength(map, in);
            }
        }
        return circle;
    }

    private static Ellipse readEllipse(Map<String, Object> map, ObjectInput in) throws IOException, ClassNotFoundException {
        Ellipse ellipse;
        if (!expectType(in, ID_ELLIPSE)) {
            ellipse = null;
        } else {
            String idKey = readIdKey(map, in);
            ellipse = (Ellipse) readReference(idKey, map, in);
            if (ellipse == null) {
                ellipse = new Ellipse();
                registerReference(idKey, ellipse, map, in);
                readFields(ellipse, map, in);
                // Centre then radii: cx, cy, rx, ry.
                ellipse.cx = readLength(map, in);
                ellipse.cy = readLength(map, in);
                ellipse.rx = readLength(map, in);
                ellipse.ry = readLength(map, in);
            }
        }
        return ellipse;
    }
}
