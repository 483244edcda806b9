/*
 * Collects one delivery's timeline values and outcome queries for the scene entities. setDelivery
 * installs a PositionOutcome and zeroes the per-delivery fields. Entities then fill those fields
 * in: UmpireEntity.onDeliveryStart writes umpireSignalTime, and WicketsEntity.onDeliveryStart
 * writes the stumps positions. The time getters chain onto getReleaseTime: travel time reaches
 * contact, and then shot offset, flight, caught-and-bowled, run, appeal and umpire signal times
 * are added in turn. Outcome queries read the delivery's outcome event, while player queries read
 * the match engine's active or next position chart.
 */
package com.telvora.cricket.game;

import com.telvora.cricket.match.BallOutcome;
import com.telvora.cricket.match.BowlingFocus;
import com.telvora.cricket.match.Innings;
import com.telvora.cricket.match.InningStats;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.PositionOutcome;
import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.cricket.match.TeamSide;

/**
 * Per-delivery scratch state shared by the scene entities. Entities write positions and timings
 * into the public fields, and the getters combine them. Most getters read match, delivery, bowlingStyle
 * or shot, so they throw until those are set.
 */
public class PlayerState {
  /**
   * Set once by the constructor; setDelivery leaves it in place.
   */
  public MatchEngine match = null;
  public PositionOutcome delivery = null;
  public BowlingStyle bowlingStyle = null;
  public BallContact ballContact = null;
  public BowlLength bowlLength = null;
  public float releaseX = 0.0F;
  public float releaseY = 0.0F;
  public float lateralOffset = 0.0F;
  public float heightOffset = 0.0F;
  /**
   * Read directly, with no getter, by getMaxReach, getAppealAndSignalTime and
   * getSignalEndAfterContact.
   */
  public float appealTime = 0.0F;
  public float crouchOffset = 0.0F;
  public float caughtAndBowledTime = 0.0F;
  public float catcherX = 0.0F;
  public float catcherY = 0.0F;
  public float catchOffsetX = 0.0F;
  public float catchOffsetY = 0.0F;
  public BattingTechnique shot = null;
  public ShotDirection shotDirection = null;
  public float startX = 0.0F;
  public float startY = 0.0F;
  public float batX = 0.0F;
  public float batY = 0.0F;
  public float bodyX = 0.0F;
  public float bodyY = 0.0F;
  public float runDuration = 0.0F;
  public float flightTime = 0.0F;
  public float throwDuration = 0.0F;
  public float throwDelay = 0.0F;
  public float speedX = 0.0F;
  public float speedY = 0.0F;
  public float speedZ = 0.0F;
  public float spinX = 0.0F;
  public float spinY = 0.0F;
  public float spinZ = 0.0F;
  public float swingX = 0.0F;
  public float swingY = 0.0F;
  /**
   * WicketsEntity side 1 waits this long before knocking its stumps over. A value at or below 0.01
   * counts as no hit.
   */
  public float farWicketTime = 0.0F;
  public float farStumpsX = 0.0F;
  public float farStumpsY = 0.0F;
  public float nearWicketTime = 0.0F;
  public float nearStumpsX = 0.0F;
  public float nearStumpsY = 0.0F;
  /**
   * UmpireEntity sets this to 1.05 when the outcome has a signal and 0 otherwise. hasUmpireSignal
   * compares it against 0.01.
   */
  public float umpireSignalTime = 0.0F;
  public float pitchFactor = 0.0F;
  public float gripHeight = 0.0F;
  public float releaseAngle = 0.0F;
  public float spinAngle = 0.0F;
  
  public PlayerState(MatchEngine match) {
    this.match = match;
  }
  
  public float getHeightOffset() { return heightOffset; }
  
  /**
   * Equals travel time plus flight time minus the caught-and-bowled time.
   */
  public float getCatchStanceTime() { return getTravelTime() + getFlightTime() - getCaughtAndBowledTime(); }
  
  /**
   * Exact compare with zero. setDelivery writes exactly 0, so any value an entity sets counts as
   * a caught-and-bowled.
   */
  public boolean hasCaughtAndBowled() {
    return caughtAndBowledTime != 0.0F;
  }
  
  public boolean isCaughtAndBowledOut() { return (hasCaughtAndBowled()) && (getOutcome().isDismissal); }
  
  public float getCaughtAndBowledTime() {
    return caughtAndBowledTime;
  }
  
  public float getCatcherX() { return catcherX; }
  
  public float getCatcherY() {
    return catcherY;
  }
  
  public float getCatchOffsetX() { return catchOffsetX; }
  
  public float getCatchOffsetY() {
    return catchOffsetY;
  }
  
  /**
   * Takes the score before this ball by subtracting the outcome's runs, and reports a crossing of
   * 50 or 100. Example: score 104 with 6 runs gives 98 before, so it returns true. Only those two
   * thresholds are checked, so going from 146 to 150 returns false.
   */
  public boolean isMilestone() { int score = match.getPlayerStats(getStriker()).battingScore;
    int preCelStr = score - getOutcome().runs;
    return ((score >= 50) && (preCelStr < 50)) || ((score >= 100) && (preCelStr < 100));
  }
  
  public Player getStriker() {
    return match.getActivePositionChart().batsman;
  }
  
  public Player getNextStriker() { return match.getNextPositionChart().batsman; }
  
  public BattingTechnique getShot() {
    return shot;
  }
  
  public ShotDirection getShotDirection() { return shotDirection; }
  
  public boolean isBatting() {
    // True for contact with either the bat or the batsman's body; any other contact value, or
    // null, gives false.
    return (ballContact == BallContact.BAT) || (ballContact == BallContact.BATSMAN);
  }
  
  /**
   * Reads the delivery's own position chart rather than the match's active chart that getStriker
   * uses.
   */
  public boolean isStrikerOut() { return match.getPlayerStats(delivery.positionChart.batsman).isOut; }
  
  /**
   * Contact time plus the shot's offset. It throws a NullPointerException while shot is null, as
   * it is right after setDelivery.
   */
  public float getShotTime()
  {
    return getReleaseTime() + getTravelTime() + shot.offset;
  }
  
  public float getMaxReach() {
    // Takes the larger of runDuration and the throw duration plus delay. Example: run 3, throw 1 + 1.5 =
    // 2.5, so th is 3.
    float th = getRunDuration() > getThrowDuration() + getThrowDelay() ? getRunDuration() : getThrowDuration() + getThrowDelay();
    // The shot's offset, caught-and-bowled time, appeal time and signal time are then added to the
    // larger duration.
    return th + getShot().offset + getCaughtAndBowledTime() + appealTime + getUmpireSignalTime();
  }
  
  public float getStartX() {
    return startX;
  }
  
  public float getStartY() { return startY; }
  
  public float getBatX() {
    return batX;
  }
  
  public float getBatY() { return batY; }
  
  public float getBodyX() {
    return bodyX;
  }
  
  public float getBodyY() { return bodyY; }
  
  public float getRunDuration() {
    return runDuration;
  }
  
  /**
   * Counts balls faced in the current team score, so 0 balls counts as even. isOddDelivery returns
   * the exact opposite.
   */
  public boolean isEvenDelivery() {
    return getMatchInfo().getBallsFaced() % 2 == 0;
  }
  
  /**
   * true gives the bowler of the active chart, false the bowler of the next chart.
   */
  public Player getBowler(boolean primary) {
    return primary ? getBowler() : getNextBowler();
  }
  
  public PositionOutcome getDelivery() {
    return delivery;
  }
  
  /**
   * Clears the per-delivery fields before entities refill them. startX, startY and shotDirection
   * are not touched here, so they keep their earlier values.
   */
  public void setDelivery(PositionOutcome potential) {
    delivery = potential;
    bowlingStyle = null;
    bowlLength = null;
    ballContact = null;
    releaseX = 0.0F;
    releaseY = 0.0F;
    lateralOffset = 0.0F;
    heightOffset = 0.0F;
    appealTime = 0.0F;
    crouchOffset = 0.0F;
    caughtAndBowledTime = 0.0F;
    catcherX = 0.0F;
    catcherY = 0.0F;
    catchOffsetX = 0.0F;
    catchOffsetY = 0.0F;
    shot = null;
    batX = 0.0F;
    batY = 0.0F;
    batX = 0.0F;
    batY = 0.0F;
    bodyX = 0.0F;
    bodyY = 0.0F;
    runDuration = 0.0F;
    flightTime = 0.0F;
    throwDuration = 0.0F;
    throwDelay = 0.0F;
    speedX = 0.0F;
    speedY = 0.0F;
    speedZ = 0.0F;
    spinX = 0.0F;
    spinY = 0.0F;
    spinZ = 0.0F;
    swingX = 0.0F;
    swingY = 0.0F;
    farWicketTime = 0.0F;
    farStumpsX = 0.0F;
    farStumpsY = 0.0F;
    nearWicketTime = 0.0F;
    nearStumpsX = 0.0F;
    nearStumpsY = 0.0F;
    umpireSignalTime = 0.0F;
    pitchFactor = 0.0F;
    gripHeight = 0.0F;
    releaseAngle = 0.0F;
    spinAngle = 0.0F;
  }
  
  public float getNearStumpsY() {
    return nearStumpsY;
  }
  
  /**
   * Exact compare with zero, unlike the 0.01 thresholds used by hasUmpireSignal and the wicket-hit
   * checks.
   */
  public boolean hasThrow() { return throwDuration != 0.0F; }
  
  public boolean hasUmpireSignal() {
    return umpireSignalTime > 0.01F;
  }
  
  public float getSignalStartTime() {
    // Equals getSignalEndTime minus umpireSignalTime. getDeliveryEndTime adds it back, so it equals
    // getSignalEndTime.
    return getReleaseTime() + getSignalEndAfterRelease() - getUmpireSignalTime();
  }
  
  public float getUmpireSignalTime() {
    return umpireSignalTime;
  }
  
  /**
   * Like getSignalStartTime, but also subtracts appealTime.
   */
  public float getAppealStartTime() { return getReleaseTime() + getSignalEndAfterRelease() - getAppealAndSignalTime(); }
  
  public float getAppealAndSignalTime() {
    return appealTime + umpireSignalTime;
  }
  
  public float getDeliveryEndTime() { return getSignalStartTime() + getUmpireSignalTime(); }
  
  public boolean isOddDelivery() {
    return getMatchInfo().getBallsFaced() % 2 != 0;
  }
  
  public Player getNonStriker() { return match.getActivePositionChart().nonStriker; }
  
  public Player getNextNonStriker() {
    return match.getNextPositionChart().nonStriker;
  }
  
  public boolean isNonStrikerOut() { return match.getPlayerStats(delivery.positionChart.nonStriker).isOut; }
  
  /**
   * runUpTime plus releaseTimeOffset. getRunUpTime and getReleaseTimeOffset return these two parts
   * separately.
   */
  public float getReleaseTime() {
    return bowlingStyle.runUpTime + bowlingStyle.releaseTimeOffset;
  }
  
  /**
   * Depends on the bowler's bowling type, so the active position chart must be set.
   */
  public float getTravelTime() {
    return bowlingStyle.travelTimeFor(getBowler().bowlingType);
  }
  
  public float getSpanX() {
    // Release point plus the offset entities add. Example: release 100 and lateral offset -8 give
    // 92.
    return getReleaseX() + getLateralOffset();
  }
  
  public float getSpanY() {
    return getReleaseY() + getHeightOffset();
  }
  
  public float getFlightTime() {
    return flightTime;
  }
  
  /**
   * Catcher's position plus the catch offset on each axis, both written by entities after
   * setDelivery.
   */
  public float getCatchX() { return getCatcherX() + getCatchOffsetX(); }
  
  public float getCatchY() {
    return getCatcherY() + getCatchOffsetY();
  }
  
  public float getThrowDuration() { return throwDuration; }
  
  public float getThrowDelay() {
    return throwDelay;
  }
  
  /**
   * Release time plus everything after release up to the end of the umpire's signal.
   */
  public float getSignalEndTime() { return getReleaseTime() + getSignalEndAfterRelease(); }
  
  public float getSignalEndAfterRelease() {
    return getTravelTime() + getSignalEndAfterContact();
  }
  
  /**
   * Expanded: signal end time = release time + travel time + run end after contact + appealTime +
   * umpireSignalTime.
   */
  public float getSignalEndAfterContact() { return getRunEndAfterContact() + appealTime + getUmpireSignalTime(); }
  
  /**
   * Shot offset is subtracted. Example: offset 2, flight 5, caught-and-bowled 1, run 3 gives 7.
   */
  public float getRunEndAfterContact() {
    return -getShot().offset + getFlightTime() + getCaughtAndBowledTime() + getRunDuration();
  }
  
  public boolean isAbnormalRelease() {
    // Uses the active chart's bowler. Any bowling type other than NORMAL counts.
    return getBowler(true).bowlingType != BowlingFocus.NORMAL;
  }
  
  public float getThrowArrivalAfterContact() {
    // Like getRunEndAfterContact, but with throw duration and delay in place of caught-and-bowled
    // and run time. Example: offset 2, flight 5, throw 1, delay 1.5 gives 5.5.
    return -getShot().offset + getFlightTime() + getThrowDuration() + getThrowDelay();
  }
  
  public boolean hasFarWicketHit() {
    return farWicketTime > 0.01F;
  }
  
  public float getFarWicketTime() { return farWicketTime; }
  
  public float getFarStumpsX() {
    return farStumpsX;
  }
  
  public float getFarStumpsY() { return farStumpsY; }
  
  public boolean hasNearWicketHit() {
    return nearWicketTime > 0.01F;
  }
  
  public float getNearWicketTime() { return nearWicketTime; }
  
  public float getNearStumpsX() {
    return nearStumpsX;
  }
  
  public BallOutcome getDeliveryDetail() { return delivery.outcomeEvent; }
  
  public Player getStriker(boolean primary) {
    return primary ? getStriker() : getNextStriker();
  }
  
  public OutcomeType getOutcome() {
    return delivery.outcomeEvent.type;
  }
  
  public Player getNonStriker(boolean primary) {
    return primary ? getNonStriker() : getNextNonStriker();
  }
  
  public boolean hasFielderAction() {
    // The secondary type can be null. Callers check this before switching on it, because a Java
    // switch on a null enum throws a NullPointerException.
    return getFieldingAction() != null;
  }
  
  /**
   * Returns true only for NORUN with MISSEDSTUMPING, OVERTHROWS or LBWAPPEAL. These are the same
   * cases in which UmpireEntity plays the not-out signal.
   */
  public boolean isNoRunDismissal() {
    boolean isDismissal = false;
    switch (getOutcome()) {
    case NORUN: 
      if (hasFielderAction()) {
        switch (getFieldingAction()) {
        case MISSEDSTUMPING: 
        case OVERTHROWS: 
        case LBWAPPEAL: 
          isDismissal = true;
          break;
        default:
          break;
        }
      }
      break;
    default:
      break;
    }
    return isDismissal;
  }
  
  public com.telvora.cricket.match.SecondaryOutcomeType getFieldingAction() {
    return delivery.outcomeEvent.secondaryType;
  }
  
  public InningStats getMatchInfo() {
    return match.getCurrentTeamScore();
  }
  
  public boolean isReplayActive() {
    // Reports whether the match state has an active power-up.
    return match.getState().hasActivePowerUp();
  }
  

  public boolean isUserControlled()
  {
    // Compares the current team score's manager with TeamSide.USER. isAiControlled is its exact
    // complement.
    return getMatchInfo().getManager() == TeamSide.USER;
  }
  
  public boolean isAiControlled() {
    return getMatchInfo().getManager() != TeamSide.USER;
  }
  

  /**
   * Needs a non-extra outcome and a ball count that is a multiple of six, zero included. Example:
   * 12 balls gives true and 13 gives false.
   */
  public boolean isRegularDelivery()
  {
    return (!getOutcome().isExtra) && (getMatchInfo().getBallsFaced() % 6 == 0);
  }
  
  public boolean isInningsOver() {
    return match.isInningsOver();
  }
  
  /**
   * Needs the current inning to be SECOND and either the innings to be over or the match to be
   * complete.
   */
  public boolean isSecondInnings() {
    return (match.getState().getCurrentInning() == Innings.SECOND) && ((match.isInningsOver()) || (match.isComplete()));
  }
  
  public boolean isPlayable() {
    // True when the innings is over or isSecondInnings holds.
    return (isInningsOver()) || (isSecondInnings());
  }
  
  public boolean isDelivered() {
    // Like isStandardBall, but a STUMPED outcome also passes without the six-ball count.
    return ((isRegularDelivery()) || (getOutcome() == OutcomeType.STUMPED)) && 
      (!isInningsOver()) && (!isSecondInnings());
  }
  
  public boolean isStandardBall() {
    return (isRegularDelivery()) && (!isInningsOver()) && (!isSecondInnings());
  }
  
  public Player getBowler() {
    return match.getActivePositionChart().bowler;
  }
  
  public Player getNextBowler() { return match.getNextPositionChart().bowler; }
  
  public BowlingStyle getBowlingStyle() {
    return bowlingStyle;
  }
  
  public BallContact getBallContact() { return ballContact; }
  
  public BowlLength getBowlLength() {
    return bowlLength;
  }
  
  /**
   * Throws while bowlingStyle is null, as do getReleaseTimeOffset and the time getters built on
   * them.
   */
  public float getRunUpTime() {
    return bowlingStyle.runUpTime;
  }
  
  public float getReleaseX() { return releaseX; }
  
  public float getReleaseY() {
    return releaseY;
  }
  
  public float getReleaseTimeOffset() { return bowlingStyle.releaseTimeOffset; }
  
  public float getLateralOffset() {
    return lateralOffset;
  }
}
