/*
 * Text label drawn in the owner's scene next to a given point, with its own font texture. The
 * constructor loads a power-of-two atlas and a bold white font, then attaches an empty label
 * offscreen. showAt updates the text, scales it and places it to the right of the point. When it
 * would run past the camera's right edge, it goes to the left instead.
 */
package com.telvora.ui.scene;

import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES20;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextLabel
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    public static final int DEFAULT_FONT_SIZE = 16;
    public static final int DEFAULT_TEXTURE_WIDTH = 256;
    public static final int DEFAULT_TEXTURE_HEIGHT = 128;
    /**
     * Character capacity given to the ChangeableText.
     */
    private static final int MAX_TEXT_LENGTH = 100;
    /**
     * Gap between the point and the label; twice this is the room needed on the right.
     */
    private static final float MARGIN = 10f;

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private String text = null;
    private BitmapTextureAtlas atlas;
    private Font font;
    private final ChangeableText label;
    /**
     * Read once, at construction; showAt never sees later changes to the camera size.
     */
    private final float cameraWidth;
    private final float baseX;
    private final float baseY;
    /**
     * showAt multiplies it by the scale, so it is in unscaled units.
     */
    private float offsetX = 0f;
    private float offsetY = 0f;

    public TextLabel(final BaseScene owner, final float baseX, final float baseY)
    {
        this(owner, baseX, baseY, DEFAULT_TEXTURE_WIDTH, DEFAULT_TEXTURE_HEIGHT, DEFAULT_FONT_SIZE);
    }

    public TextLabel(final BaseScene owner, final float baseX, final float baseY, final int textureWidth, final int textureHeight, final int fontSize)
    {
        cameraWidth = owner.getCamera().getWidth();

        this.baseX = baseX;
        this.baseY = baseY;

        // Sizes are rounded up to powers of two: the defaults 256 and 128 stay as they are, while
        // 200 would become 256.
        atlas = new BitmapTextureAtlas(TextureUtils.nextPowerOfTwo(textureWidth), TextureUtils.nextPowerOfTwo(textureHeight), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        font = new Font(atlas, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize, true, Color.WHITE);

        // The texture and the font are both loaded before the label uses them.
        owner.getActivity().getEngine().getTextureManager().loadTexture(atlas);
        owner.getActivity().getFontManager().loadFont(font);

        // Starts far outside the view, at (-800, -800), with empty text until showAt places it.
        label = new ChangeableText(-800.0f, -800.0f, font, "", MAX_TEXT_LENGTH);
        label.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        owner.getScene().attachChild(label);
    }

    public void setOffsetX(float distance)
    {
        offsetX = distance;
    }

    public void showAt(String newText, float x, float y, float scale)
    {
        // Null hides the label and leaves the last text and position as they were.
        if (newText == null)
            label.setVisible(false);
        else
        {
            // The text is replaced only when it changes.
            if (!newText.equals(text))
            {
                label.setText(newText);
                text = newText;
            }

            final float scaledBaseX = baseX * scale;
            final float scaledBaseY = baseY * scale;

            final float width = label.getWidth() * scale;
            final float height = label.getHeight() * scale;

            // Room left between the label's right edge and the camera's right edge. Example: a
            // camera width of 800, x 700, baseX 40, scale 1 and label width 100 give delta 800 -
            // 840 = -40.
            final float delta = cameraWidth - (x + scaledBaseX + width);
            final boolean changeSides = delta < MARGIN + MARGIN;//true if the text view would cross outside of the camera boundary

            // In that example, delta is under 20, so the label goes to the left: 700 - 10 - 100 =
            // 590. Otherwise it would sit at x + scaledBaseX + 10.
            x = changeSides ? x - MARGIN - width + offsetX * scale : x + scaledBaseX + MARGIN + offsetX * scale;
            // Centres the label vertically on y, shifted by 30 percent of the scaled base Y.
            y = scaledBaseY * 0.30f - height / 2 + y;

            label.setPosition(x, y);
            label.setScale(scale);
            label.setVisible(true);
        }
    }

    public void setOffsetY(float distance)
    {
        offsetY = distance;
    }

    public void detach()
    {
        // Removes the label from the scene; the font and the texture stay loaded.
        label.detachSelf();
    }

    public void hide()
    {
        label.setVisible(false);
    }
}
