/*
 * Draws one set of stumps, at the far end for side 1 and the near end otherwise, and knocks it
 * over when the delivery hits that end. onDeliveryStart publishes the stumps position into
 * PlayerState for other entities. computeDuration reads that side's wicket time back, and if it
 * passes the 0.01 threshold, queues a wait of that length and then the knocked-over sheet with the
 * stumps sound. onDeliveryEnd plays the knocked-over reverse sheet after a hit, and the idle sheet
 * otherwise.
 */
package com.telvora.cricket.game;

import com.telvora.config.ColorMap;
import com.telvora.ui.scene.ModifierChain;
import com.telvora.ui.scene.TextureUtils;
import com.telvora.ui.scene.TrackPair;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class WicketsEntity
  extends InningsSprite
{
  /**
   * Only 1 is ever tested, so SIDE_RIGHT and any other value get the near-end setup.
   */
  public static final int SIDE_LEFT = 1;
  public static final int SIDE_RIGHT = 2;
  private static final String SOUND_FILE = "stumps.mp3";
  private static final float KNOCK_DELAY = 1.5F;
  private final ModifierChain modifierQueue = new ModifierChain();
  private final int side;
  private final float startX;
  private final float startY;
  private final float scale;
  
  public WicketsEntity(GameScene context, int side, int groundFrame, ColorMap... colorMaps)
  {
    super("wickets", context, TextureUtils.getTextureFormat());
    this.side = side;
    // Side 1 sets y to 375 minus scaledHeight(0.81), scale 1.05 and region 25. Any other side sets
    // y to 615 minus scaledHeight(1.11), scale 1.3 and region 100. Both centre horizontally on the
    // camera.
    if (side == 1) {
      startX = (this.context.cameraCenterX - halfWidth());
      startY = (375.0F - scaledHeight(0.81F));
      scale = 1.05F;
      createSpriteWithRegionAtHidden("stumps", 25, groundFrame, colorMaps);
    } else {
      startX = (this.context.cameraCenterX - halfWidth());
      startY = (615.0F - scaledHeight(1.11F));
      scale = 1.3F;
      createSpriteWithRegionAtHidden("stumps", 100, groundFrame, colorMaps);
    }
    loadSounds(new String[] { "stumps.mp3" });
  }
  

  private void queueKnockedOver(PlayerState state, ModifierChain queue)
  {
    float horizontal = getSideOffset(state);
    queue.add(createDelayModifier(horizontal));
    // The stumps sound and defaultName ride with the knocked-over track. Its 1.5 delay follows the
    // wicket-time wait queued above.
    TrackPair impactTrack = new TrackPair("wickets_knocked_over", false, "stumps.mp3", defaultName);
    impactTrack.getPrimary().setVisible(false);
    queue.add(delayThen(1.5F, impactTrack));
  }
  

  /**
   * Side 1 reads farWicketTime and the other side reads nearWicketTime, both with the 0.01 threshold.
   */
  private boolean isSideActive(PlayerState state)
  {
    return side == 1 ? state.hasFarWicketHit() : state.hasNearWicketHit();
  }
  

  private float getSideOffset(PlayerState state)
  {
    return side == 1 ? state.getFarWicketTime() : state.getNearWicketTime();
  }
  
  @Override
  protected String getSheetName()
  {
    return "wickets_active_idle";
  }
  
  @Override
  public void onDeliveryStart(PlayerState state)
  {
    // Publishes where the stumps stand. Side 1 writes farStumpsX and farStumpsY; the other side
    // writes nearStumpsX and nearStumpsY.
    if (side == 1) {
      state.farStumpsX = startX;
      state.farStumpsY = (startY - halfScaledHeight(1.1F));
    } else {
      state.nearStumpsX = startX;
      state.nearStumpsY = (startY - halfScaledHeight(1.3F));
    }
  }
  
  @Override
  public void onDeliveryEnd(PlayerState state)
  {
    // Both branches start their track after a 0.5 delay. Only the sheet differs, depending on
    // whether this side was hit.
    if (isSideActive(state)) {
      TrackPair deathTrack = new TrackPair("wickets_knocked_over_reverse", true);
      deathTrack.getPrimary().setVisible(false);
      sprite.registerEntityModifier(delayThen(0.5F, deathTrack));
    } else {
      TrackPair idleTrack = new TrackPair(getSheetName(), true);
      sprite.registerEntityModifier(delayThen(0.5F, idleTrack));
    }
  }
  

  @Override
  public float getDuration()
  {
    // Places the sprite at the constructor's position and scale only while its x is negative, then
    // loops the idle sheet. It always returns 0.
    if ((isAttached()) && (sprite.getX() < 0.0F)) {
      sprite.setPosition(startX, startY);
      sprite.setScale(scale);
      animateSequenceLoop("wickets_active_idle", true);
    }
    return 0.0F;
  }
  

  @Override
  public float computeDuration(PlayerState state)
  {
    float duration = 0.0F;
    if ((isAttached()) && 
      (isSideActive(state))) {
      modifierQueue.clear();
      queueKnockedOver(state, modifierQueue);
      if (!modifierQueue.isEmpty()) {
        IEntityModifier registered = modifierQueue.build();
        sprite.registerEntityModifier(registered);
        if (registered != null) {
          duration = registered.getDuration();
        }
      }
    }
    return duration;
  }
}
