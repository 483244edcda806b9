/*
 * Round-trips a hand-built SVG document through SvgSerializer. The document has nested groups, a
 * styled rect, a path, a text sequence and a CSS rule. The test checks values, enums and lists,
 * and that every parent, document and text-root link points at the objects the reader created. The
 * tree is wired by hand, setting document and parent on each node, so the test depends on the
 * serializer to write those links and rebuild them on read. A second test checks that bytes which
 * are not a serialized document read back as null.
 */
package com.telvora.svg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SvgSerializerTest {

    /**
     * Builds a style with a colour fill, an enum line cap and a one-name font list, so a single
     * style covers three kinds of value.
     */
    private static Style fill(int rgb) {
        Style style = new Style();
        style.fill = new Colour(rgb);
        style.strokeLineCap = LineCap.ROUND;
        // The font list is copied into an ArrayList and compared against a plain list after
        // reading.
        style.fontFamily = new ArrayList<>(Arrays.asList("serif"));
        return style;
    }

    @Test
    public void documentRoundTripsWithStylesPathsCssAndBackReferences() {
        SvgRoot root = new SvgRoot();
        root.title = "field";
        SvgRootElement svg = new SvgRootElement();
        svg.document = root;
        svg.width = new Length(100, Unit.PX);
        svg.viewBox = new Box(0, 0, 100, 50);
        root.rootElement = svg;

        Group group = new Group();
        group.document = root;
        group.parent = svg;
        group.id = "team";
        svg.children.add(group);

        Rect rect = new Rect();
        rect.document = root;
        rect.parent = group;
        rect.id = "uniform";
        rect.style = fill(0xff1565c0);
        rect.width = new Length(50, Unit.PERCENT);
        group.children.add(rect);

        Path path = new Path();
        path.document = root;
        path.parent = group;
        // The command bytes and coordinates are compared element by element after reading, with a
        // float tolerance of zero.
        path.definition = new PathDefinition(new byte[] {0, 1, 8}, new float[] {1.5f, 2, 30, 40.25f}, false);
        path.style = new Style();
        // The paint reference pairs an href with the CurrentColor singleton as its fallback.
        path.style.stroke = new PaintReference("#grad", CurrentColor.getInstance());
        group.children.add(path);

        Text text = new Text();
        text.document = root;
        text.parent = svg;
        svg.children.add(text);
        TextSequence title = new TextSequence("Title");
        title.document = root;
        title.parent = text;
        title.textRoot = text;
        text.children.add(title);

        SimpleSelector simple = new SimpleSelector(Combinator.CHILD, "rect");
        simple.attribs = new ArrayList<>(Arrays.asList(new Attrib("id", AttribOp.EQUALS, "bgA")));
        Selector selector = new Selector();
        selector.simpleSelectors = new ArrayList<>(Arrays.asList(simple));
        // The specificity is set but not checked after reading.
        selector.specificity = 101;
        root.cssRules = new Ruleset();
        root.cssRules.rules = new ArrayList<>(Arrays.asList(new Rule(selector, fill(0xffff0000))));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // writeSvg reports success as a boolean and writes into the in-memory stream that is read
        // back on the next line.
        assertTrue(SvgSerializer.writeSvg(root, out));
        SvgRoot back = SvgSerializer.readSvg(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("field", back.title);
        SvgRootElement svgBack = back.rootElement;
        // assertSame requires the back links to point at the objects just read, not at equal
        // copies.
        assertSame(back, svgBack.document);
        assertEquals(100f, svgBack.width.value, 0f);
        assertEquals(50f, svgBack.viewBox.height, 0f);

        Group groupBack = (Group) svgBack.children.get(0);
        assertEquals("team", groupBack.id);
        assertSame(svgBack, groupBack.parent);
        Rect rectBack = (Rect) groupBack.children.get(0);
        assertEquals("uniform", rectBack.id);
        assertSame(groupBack, rectBack.parent);
        assertEquals(0xff1565c0, ((Colour) rectBack.style.fill).value);
        assertEquals(LineCap.ROUND, rectBack.style.strokeLineCap);
        assertEquals(Arrays.asList("serif"), rectBack.style.fontFamily);
        assertEquals(Unit.PERCENT, rectBack.width.unit);

        Path pathBack = (Path) groupBack.children.get(1);
        assertArrayEquals(new byte[] {0, 1, 8}, pathBack.definition.commands);
        assertArrayEquals(new float[] {1.5f, 2, 30, 40.25f}, pathBack.definition.coords, 0f);
        PaintReference stroke = (PaintReference) pathBack.style.stroke;
        assertEquals("#grad", stroke.href);
        // The fallback must come back as the same CurrentColor instance, so the reader keeps it a
        // singleton.
        assertSame(CurrentColor.getInstance(), stroke.fallback);

        Text textBack = (Text) svgBack.children.get(1);
        TextSequence titleBack = (TextSequence) textBack.children.get(0);
        assertEquals("Title", titleBack.text);
        assertSame(textBack, titleBack.textRoot);
        // textSequences was never set on the original root, so the reader must collect every
        // TextSequence it rebuilds.
        assertEquals(Arrays.asList(titleBack), back.textSequences);

        Rule rule = back.cssRules.rules.get(0);
        SimpleSelector simpleBack = rule.selector.simpleSelectors.get(0);
        assertEquals(Combinator.CHILD, simpleBack.combinator);
        assertEquals("rect", simpleBack.tag);
        assertEquals("bgA", simpleBack.attribs.get(0).value);
        // size is never set on the original selector, yet it reads back as 1, one for its single
        // simple selector.
        assertEquals(1, rule.selector.size);
        assertEquals(0xffff0000, ((Colour) rule.style.fill).value);
    }

    @Test
    public void unreadableStreamGivesNull() {
        // Three bytes that are not a serialized document must give null rather than an exception.
        assertNull(SvgSerializer.readSvg(new ByteArrayInputStream(new byte[] {1, 2, 3})));
    }
}
