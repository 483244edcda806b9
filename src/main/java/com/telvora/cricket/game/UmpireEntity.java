/*
 * Draws the umpire and plays the signal that fits each delivery's outcome. onDeliveryStart writes
 * the signal length into PlayerState.umpireSignalTime, so the shared timeline getters leave room
 * for it. computeDuration then builds a modifier chain that waits until just after
 * getSignalStartTime and plays either one signal sheet or a forward and reverse pair. It returns
 * the chain's length. getDuration places the sprite and loops the idle sheet.
 */
package com.telvora.cricket.game;

import com.telvora.config.ColorMap;
import com.telvora.ui.scene.ModifierChain;
import com.telvora.ui.scene.TextureUtils;
import com.telvora.ui.scene.TrackPair;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class UmpireEntity
  extends InningsSprite
{
  private static final float NORMAL_SCALE = 1.05F;
  private static final float SCALE_STEP = 0.05F;
  private static final float HALF_DELAY = 0.5F;
  private final ModifierChain modifierQueue = new ModifierChain();
  
  public UmpireEntity(GameScene context, int groundFrame, ColorMap... colorMaps)
  {
    super("umpire", context, TextureUtils.getTextureFormat());
    // The literals equal AnimationNames.UMPIRE_ACTIVE_IDLE and UMPIRE; 135 is passed as the region
    // with groundFrame.
    setFrameDuration("umpire_active_idle", 4, 12000L);
    createSpriteWithRegionAtHidden("umpire", 135, groundFrame, colorMaps);
  }
  

  /**
   * Starts 0.05 s after getSignalStartTime, then waits almost one more second.
   */
  private void queueSignal(PlayerState state, ModifierChain queue, String sheet, int repeatTime)
  {
    queue.add(createDelayModifier(state.getSignalStartTime() + 0.05F));
    TrackPair signal = new TrackPair(sheet, true);
    // FOUR and BYE pass 0, which hides the primary track instead of setting a repeat count. The
    // not-out signal passes 1.
    if (repeatTime == 0) {
      signal.getPrimary().setVisible(false);
    } else {
      signal.getPrimary().setRepeatCount(repeatTime);
    }
    // 0.99999994 is the float just below 1. With the earlier 0.05, the delays after
    // getSignalStartTime total about 1.05, the value getSignalTime reserves.
    queue.add(delayThen(0.99999994F, signal));
  }
  

  private void queueSignalPair(PlayerState state, ModifierChain queue, String primarySheet, String activeSheet)
  {
    // Lifter comes from floatParamOr with 0.25 as its fallback. The delays after the first one
    // total (0.5 - Lifter) + 0.5 + Lifter, about 1.0, whatever Lifter is. With 0.25 they are 0.25,
    // 0.5 and 0.25, plus the 0.05 lead.
    float Lifter = floatParamOr(activeSheet, 0.25F);
    queue.add(createDelayModifier(state.getSignalStartTime() + 0.05F));
    TrackPair signal = new TrackPair(primarySheet, false);
    signal.getPrimary().setVisible(false);
    queue.add(delayThen(0.49999994F - Lifter, signal));
    queue.add(createDelayModifier(0.5F));
    TrackPair endTrack = new TrackPair(activeSheet, true);
    endTrack.getPrimary().setVisible(false);
    queue.add(delayThen(Lifter, endTrack));
  }
  

  @Override
  protected String getSheetName()
  {
    return "umpire_active_idle";
  }
  
  @Override
  public void onDeliveryStart(PlayerState state)
  {
    // 1.05 means a signal is due and 0 means none. hasUmpireSignal gates computeDuration on this,
    // and the time getters subtract it. Keep getSignalTime's cases in step with
    // computeDuration's switch.
    state.umpireSignalTime = getSignalTime(state);
  }
  

  @Override
  public float getDuration()
  {
    // Places the sprite only while its x is negative: centred on the camera, with y at 800 minus
    // scaledHeight(1.3) and the scale the context gives for that y. It always returns 0.
    if ((isAttached()) && (sprite.getX() < 0.0F)) {
      float X = context.cameraCenterX - halfWidth();
      float Y = 800.0F - scaledHeight(1.3F);
      float scale = context.spriteScaleAt(sprite, Y);
      sprite.setPosition(X, Y);
      sprite.setScale(scale);
      animateSequenceLoop("umpire_active_idle", true);
    }
    return 0.0F;
  }
  

  @Override
  public float computeDuration(PlayerState state)
  {
    float duration = 0.0F;
    // Skipped unless onDeliveryStart set umpireSignalTime.
    if ((isAttached()) && (state.hasUmpireSignal())) {
      modifierQueue.clear();
      // Any outcome not listed, or NORUN without one of the three fielding actions, leaves the
      // queue empty, so the method returns 0.
      switch (state.getOutcome()) {
      case SIX: 
        queueSignalPair(state, modifierQueue, "umpire_signals_six", "umpire_signals_six_reverse");
        break;
      case FOUR: 
        queueSignal(state, modifierQueue, "umpire_signals_four", 0);
        break;
      case RUNOUT: case BOWLED: case STUMPED: case CAUGHT: case LBW: case HITWICKET: 
        queueSignalPair(state, modifierQueue, "umpire_signals_out", "umpire_signals_out_reverse");
        break;
      case WIDE: 
        queueSignalPair(state, modifierQueue, "umpire_signals_wide", "umpire_signals_wide_reverse");
        break;
      case BYE: 
        queueSignal(state, modifierQueue, "umpire_signals_bye", 0);
        break;
      case LEGBYE: 
        queueSignalPair(state, modifierQueue, "umpire_signals_leg_bye", "umpire_signals_leg_bye_reverse");
        break;
      case NOBALL: 
        queueSignalPair(state, modifierQueue, "umpire_signals_no_ball", "umpire_signals_no_ball_reverse");
        break;
      case NORUN: 
        if (state.hasFielderAction()) {
          switch (state.getFieldingAction()) {
          case MISSEDSTUMPING: case OVERTHROWS: case LBWAPPEAL: 
            queueSignal(state, modifierQueue, "umpire_signals_not_out", 1);
            break;
          default:
            break;
          }
        }
        break;
      default:
        break;
      }
      if (!modifierQueue.isEmpty()) {
        // build is called only on a non-empty queue, and the built chain's duration becomes the
        // result.
        IEntityModifier registered = modifierQueue.build();
        sprite.registerEntityModifier(registered);
        if (registered != null) {
          duration = registered.getDuration();
        }
      }
    }
    return duration;
  }
  
  /**
   * Returns 1.05 for each outcome computeDuration signals and 0 for all others. NORUN counts only
   * with MISSEDSTUMPING, OVERTHROWS or LBWAPPEAL.
   */
  public float getSignalTime(PlayerState state) {
    float signalTime = 0.0F;
    switch (state.getOutcome()) {
    case SIX: 
    case FOUR: 
    case RUNOUT: 
    case BOWLED: 
    case STUMPED: 
    case CAUGHT: 
    case LBW: 
    case HITWICKET: 
    case WIDE: 
    case BYE: 
    case LEGBYE: 
    case NOBALL: 
      signalTime = 1.05F;
      break;
    case NORUN: 
      if (state.hasFielderAction()) {
        switch (state.getFieldingAction()) {
        case MISSEDSTUMPING: case OVERTHROWS: case LBWAPPEAL: 
          signalTime = 1.05F;
          break;
        default:
          break;
        }
      }
      break;
    default:
      break;
    }
    return signalTime;
  }
}
