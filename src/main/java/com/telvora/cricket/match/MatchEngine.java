package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;
import com.telvora.serialization.JsonHolder;

import java.util.LinkedList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the rules of a cricket simulation.
 */
public class MatchEngine implements JsonHolder {

    /**
     * Keys of the JSON form written by getJson and read back by setJson; renaming one stops saved
     * matches from restoring.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_MISSION = "mission";
    private static final String KEY_RESULT = "result";
    private static final String KEY_COMPUTER_PLAYS_USER_TEAM = "computerPlaysUserTeam";
    private static final String KEY_NEXT_POSITION_CHART = "nextPositionChart";
    private MatchFormat2 format;
    private MatchMission mission;
    private MatchResult result;
    /**
     * Transient fields are not written automatically; the constructors rebuild ballResolver and
     * random, and wicketOutcomes is built on first use. nextPositionChart is transient, but
     * getJson writes it explicitly under its own key.
     */
    private transient OutcomeCalculator ballResolver;
    private MatchState state;
    private boolean computerPlaysUserTeam = false;
    /**
     * The power play in progress, or null when none is active; hasActivePowerPlay tests only this
     * field.
     */
    private PowerPlay currentOver = null;
    private transient PlayerPositions nextPositionChart = null;
    private transient WeightedOutcomes wicketOutcomes = null;
    private transient Random random;

    /**
     * Constructor
     *
     * @param format       the format for the match
     * @param battingOrder determines whether the computer or the user bats first in the first
     *                     innings
     */
    public MatchEngine(MatchFormat2 format,
                       BattingOrder battingOrder,
                       MatchMission mission,
                       Team team1,
                       Team team2) {
        // Delegates with computerPlaysUserTeam false, so the user's custom lineup can still be
        // applied.
        this(format, battingOrder, mission, team1, team2, false);
    }

    /**
     * Constructor
     *
     * @param format                  the format for the match
     * @param battingOrder            determines whether the computer or the user bats first in the
     *                                first innings
     * @param computerPlaysUserTeam   indicates whether the computer should play the user's team on
     *                                its behalf
     */
    public MatchEngine(MatchFormat2 format,
                       BattingOrder battingOrder,
                       MatchMission mission,
                       Team team1,
                       Team team2,
                       boolean computerPlaysUserTeam) {
        super();

        this.format = format;
        this.mission = mission;
        this.computerPlaysUserTeam = computerPlaysUserTeam;

        // Allows users custom teams
        TeamLineup firstBattingLineup = null;

        // A custom lineup is only considered when the user manages their own team. It is only used
        // when the custom team id matches team1's id.
        if (!computerPlaysUserTeam) {
            Player2 player = CricketApplication.getGameData().getProfile();

            if (player.isInLeague() && player.isCompleted()) {
                int teamId = player.getTeamId();

                if (teamId == team1.getId()) {
                    firstBattingLineup = player.getSetting();
                }
            }
        }

        // The custom lineup always goes with team1, the user side: it takes the first lineup slot
        // when the user bats first and the second slot otherwise.
        if (battingOrder.isUserBatFirst()) {
            this.state = new MatchState(format, team1, TeamSide.USER, firstBattingLineup, team2,
                    TeamSide.OPPONENT,
                    null);
        } else {
            this.state = new MatchState(format, team2, TeamSide.OPPONENT, null, team1,
                    TeamSide.USER,
                    firstBattingLineup);
        }

        this.result = new MatchResult(MatchStatus.NOT_STARTED, this.state);
        this.ballResolver = new OutcomeCalculator(this);
        // Seeded from the clock, so outcomes differ from run to run, including after a match is
        // restored from JSON.
        this.random = new Random(System.currentTimeMillis());
    }

    /**
     * Constructor. Restores a match from its JSON form.
     */
    public MatchEngine(JSONObject jsonObject) throws JSONException {
        super();
        // Restores format, mission, result, state and the next position chart before the transient
        // fields are rebuilt below.
        this.setJson(jsonObject);

        this.ballResolver = new OutcomeCalculator(this);
        this.random = new Random(System.currentTimeMillis());
    }

    /**
     * Built once, cached in wicketOutcomes and reused for every no ball.
     */
    private WeightedOutcomes buildWicketOutcomes() {
        if (wicketOutcomes == null) {
            // Zero weights for every dismissal except a run out
            WeightedOutcomesBuilder builder = TypeListFactory.createWeightedOutcomesBuilder();
            builder
                    .addCountOverlay(OutcomeType.LBW, 0, true)
                    .addCountOverlay(OutcomeType.HITWICKET, 0, true)
                    .addCountOverlay(OutcomeType.BOWLED, 0, true)
                    .addCountOverlay(OutcomeType.CAUGHT, 0, true);
            wicketOutcomes = builder.build();
        }

        return wicketOutcomes;
    }

    /**
     * Finds the next batsman who is not out.
     */
    private Player pickNextBatsman(Player currentBatsman, Player currentNonStriker) {

        Player bestLivePlayer = null;

        // At most 11 draws, one per player in a side, so the loop ends even when every remaining
        // player is out. A null from nextBatsman ends the search early.
        for (int i = 0; i < 11; i++) {
            Player nextPlayer = state.getBattingLineup().nextBatsman();

            if (nextPlayer != null) {
                PlayerStats stats = getPlayerStats(nextPlayer);

                if (!stats.isOut) {
                    bestLivePlayer = nextPlayer;
                    break;
                }
            } else {
                break;
            }
        }

        // Falls back to whichever of the current pair is not out if no
        // replacement could be found
        if (bestLivePlayer == null) {
            // Still null when both current batsmen are out.
            bestLivePlayer = pickSurvivingBatsman(currentBatsman, currentNonStriker);
        }
        return bestLivePlayer;
    }

    /**
     * Starts a new inning.
     *
     * @param innings identifies whether this is the first inning or second inning
     */
    private void startInnings(Innings innings) {
        state.setCurrentInning(innings);

        // Queues the format's power plays:
        LinkedList<BallModifier> powerPlays = format.getPowerPlays();

        // Power plays are queued in the format's order with their index, and nextBall takes them
        // from the front.
        for (int i = 0; i < powerPlays.size(); i++) {
            // Initialize the power player manager with the power play
            BallModifier powerPlay = powerPlays.get(i);
            state.addPowerPlayManager(new PowerPlay(i, powerPlay.totalOvers));
        }

        // If the first innings of the match is starting then
        // subscribe to the end of power plays:
        if (innings == Innings.FIRST) {
            // Subscribes only when the first innings starts, so the second innings adds no second
            // subscription. applyBall unsubscribes when the match ends.
            EventBus.getInstance().subscribe(
                    this,
                    "powerPlayEnded",
                    EventType.POWER_PLAY_ENDED,
                    null);
        }

        // Drops any power play still active from the previous innings.
        currentOver = null;
        // The opening pair are the next two batsmen drawn, and the bowler is drawn with 0 percent
        // of the innings complete.
        nextPositionChart = new PlayerPositions(state.getUserTeam()
                .getLeagueId());
        nextPositionChart.batsman = state.getBattingLineup()
                .nextBatsman();
        nextPositionChart.nonStriker = state.getBattingLineup()
                .nextBatsman();
        nextPositionChart.bowler = state.getBowlingLineup()
                .nextBowlerForOver(0);

        // Looks up the bowler's stats entry
        this.getPlayerStats(nextPositionChart.bowler);

        // Reset aggression at start of innings
        nextPositionChart.batsman.aggression = Aggression.NORMAL;
        nextPositionChart.nonStriker.aggression = Aggression.NORMAL;
        nextPositionChart.bowler.bowlingType = BowlingFocus.NORMAL;

        EventBus.getInstance().notify(EventType.MATCH_UPDATED, this);
    }

    /**
     * Sets the striker's aggression when the computer manages the batting side and the bowler's
     * type when it manages the fielding side. With computerPlaysUserTeam set, both are always set.
     */
    private void setBattingStrategies(PlayerPositions positions) {
        InningStats inningStats = state.getCurrentInningData();
        InningStats opposingInning = state.getOtherInningState();

        // Sets striker and non-striker aggression accordingly
        if (computerPlaysUserTeam || inningStats.getManager() == TeamSide.OPPONENT) {
            // Computer team batting, automatically set aggression based on
            // wickets remaining and balls remaining (also based on whether a power play
            // is active.)

            float ballsRemaining = getCurrentTeamScore().getBallsRemaining();
            float wicketsRemaining = getCurrentTeamScore().getWicketsLeft();
            // Fraction of the innings still to bowl, e.g. 24 of 120 balls remaining gives 0.2.
            float oversLeftRatio = (float) getCurrentTeamScore().getBallsRemaining() / (float) getCurrentTeamScore().getMaxBalls();
            // Wickets in hand per remaining ball, e.g. 5 wickets with 40 balls left gives 0.125.
            // With no balls left, this float division yields infinity or NaN rather than throwing.
            float wktsPerBall = wicketsRemaining / ballsRemaining;

            // Rating bands: above 37 is top order, above 28 second tier, above 19 third, above 13
            // fourth, and anything lower is the tail. Each flag excludes the higher bands, so
            // exactly one is true.
            boolean topOrder = positions.batsman.skills.batsmanBattingAverage > 37f;
            boolean secondTier = !topOrder && positions.batsman.skills.batsmanBattingAverage > 28f;
            boolean thirdTier = !topOrder && !secondTier && positions.batsman.skills.batsmanBattingAverage > 19f;
            boolean fourthTier = !topOrder && !secondTier && !thirdTier && positions.batsman.skills.batsmanBattingAverage > 13f;
            boolean tailOrder = !topOrder && !secondTier && !thirdTier && !fourthTier;

            // The first matching rule wins, so the free hit and power play rules override the ball
            // and wicket ratios. For example, a top-order batsman with 4 wickets in hand and 24 or
            // fewer balls left attacks.
            if (state.getCurrentInningState().isLastBallNoBall()) {
                // Free hit after a no ball
                positions.batsman.aggression = Aggression.AGGRESSIVE;
            } else if (hasActivePowerPlay() && (topOrder || secondTier || thirdTier) && (wktsPerBall) > 0.12F) {
                positions.batsman.aggression = Aggression.AGGRESSIVE;
            } else if (topOrder && ballsRemaining <= (wicketsRemaining * 6)
                || secondTier && ballsRemaining <= (wicketsRemaining * 5)
                || (fourthTier || thirdTier) && ballsRemaining <= (wicketsRemaining * 3)) {
                // Few balls left for the wickets in hand
                positions.batsman.aggression = Aggression.AGGRESSIVE;
            } else if ((fourthTier || tailOrder) && ballsRemaining <= (wicketsRemaining * 3)) {
                // Fourth-tier batsmen already matched the previous branch, so only the tail
                // reaches this one.
                positions.batsman.aggression = Aggression.NORMAL;
            } else if (topOrder && wktsPerBall > 0.12F || secondTier && wktsPerBall > 0.13F || thirdTier && wktsPerBall > 0.16F) {
                // Plenty of wickets in hand for the balls left
                positions.batsman.aggression = Aggression.AGGRESSIVE;
            } else if (oversLeftRatio <= .2F && wktsPerBall < 0.07F) {
                // Late in the innings with few wickets in hand
                positions.batsman.aggression = Aggression.DEFENSIVE;
            } else if (oversLeftRatio > .2F
                && (topOrder && wktsPerBall < 0.08F
                || secondTier && wktsPerBall < 0.09F
                || thirdTier && wktsPerBall < 0.12F
                || fourthTier && wktsPerBall < 0.14F)) {
                // Lost too many early wickets, keep safe:
                positions.batsman.aggression = Aggression.DEFENSIVE;
            } else if (tailOrder) {
                positions.batsman.aggression = Aggression.DEFENSIVE;
            }
            else {
                positions.batsman.aggression = Aggression.NORMAL;
            }
        }

        // Sets bowling types
        if (computerPlaysUserTeam || opposingInning.getManager() == TeamSide.OPPONENT) {
            PlayerStats stats = this.getPlayerStats(positions.batsman);
            // Adding one to both counts avoids dividing by zero for a new batsman, who starts at
            // 1.0. For example, 2 variant balls out of 8 faced gives 3/9, about 0.33.
            float varyBallPercentFaced = ((float) (stats.variantBallsFaced + 1) / (float) (stats.ballsFaced + 1));
            boolean executeVariations = false;

            // Variations are only tried while under a third of this batsman's balls were variants.
            // Either branch then gives an even chance.
            if (varyBallPercentFaced < 0.33) {
                if (positions.bowler.bowlingType != BowlingFocus.NORMAL) {
                    executeVariations = random.nextInt(2) == 0;
                } else {
                    executeVariations = random.nextInt(2) != 0;
                }
            }

            // Without a variation the bowler reverts to NORMAL.
            positions.bowler.bowlingType = executeVariations
                ? positions.bowler.getBowlingType()
                : BowlingFocus.NORMAL;
        }
    }

    /**
     * When a replacement bowler is needed a new bowler which is not already in
     * the current position must be returned.
     *
     * @param currentBowler the bowler to be replaced
     * @return the new bowler or null if no eligible bowler was found
     */
    private Player pickReplacementBowler(Player currentBowler) {
        Player player = null;

        // Whole-number percentage of the innings bowled, e.g. 45 of 120 balls gives 37. It is
        // passed to nextBowlerForOver.
        int overPercentComplete = (getCurrentTeamScore().getBallsFaced() * 100)
            / getCurrentTeamScore().getMaxBalls();

        // Returns a bowler other than currentBowler who has not used up his allowance, or null
        // after 11 unsuccessful draws.
        for (int i = 0; i < 11; i++) {
            player = state.getBowlingLineup().nextBowlerForOver(
                overPercentComplete);

            if ((player != null) && !player.equals(currentBowler)) {
                PlayerStats stats = getPlayerStats(player);

                if (stats.ballsBowled < this.getMaxBalls()) {
                    break;
                }
            }

            // Cleared so that a rejected draw is never returned when the loop runs out.
            player = null;
        }
        return player;
    }

    /**
     * Returns batsman1 if not out, otherwise batsman2 if not out, otherwise null.
     */
    private Player pickSurvivingBatsman(Player batsman1, Player batsman2) {
        Player bat = null;

        if (!getPlayerStats(batsman1).isOut) {
            bat = batsman1;
        } else if (!getPlayerStats(batsman2).isOut) {
            bat = batsman2;
        }
        return bat;
    }

    private void applyBall(PositionOutcome outcome) {
        // Stored first, so getActivePositionChart reflects this ball.
        getCurrentTeamScore().setLastBallEvent(outcome);

        OutcomeType outcomeType = outcome.outcomeEvent.type;

        // No balls and wides do not count toward the innings' balls faced.
        if (outcomeType != OutcomeType.NOBALL && outcomeType != OutcomeType.WIDE) {
            // Counts a ball faced:
            getCurrentTeamScore().incrementBallsFaced();
        }

        Player striker = outcome.positionChart.batsman;
        Player bowler = outcome.positionChart.bowler;

        // If wicket then increment batsman wickets down
        if (outcomeType.isDismissal) {
            // Every dismissal, run outs included, adds a wicket for the team.
            getCurrentTeamScore().incrementWicketsDown();

            // State that the batsman was out
            if (outcomeType == OutcomeType.RUNOUT) {
                // If current striker is not out then nonStriker is run out
                if (this.getPlayerStats(striker).isOut) {
                    getPlayerStats(striker).isOut = true;
                    getPlayerStats(striker).typeOfOut = OutcomeType.RUNOUT;
                } else {
                    // Nonstriker is out
                    getPlayerStats(outcome.positionChart.nonStriker).isOut = true;
                    getPlayerStats(outcome.positionChart.nonStriker).typeOfOut = OutcomeType.RUNOUT;
                }
            } else {
                getPlayerStats(striker).isOut = true;
                getPlayerStats(striker).typeOfOut = outcomeType;
            }
        }

        int outcomeRuns = outcomeType.runs;

        // The team total takes all runs, extras included.
        getCurrentTeamScore().addRuns(outcomeRuns);

        // Wides, LegByes and Byes do not contribute to batsman stats.
        if ((outcomeType != OutcomeType.WIDE) && (outcomeType != OutcomeType.LEGBYE)
            && (outcomeType != OutcomeType.BYE)) {
            // Updates the batsman who faced this ball:
            getPlayerStats(striker).battingScore += outcomeRuns;

            // Sets the sixes/fours for the batsman
            if (outcomeType == OutcomeType.SIX) {
                getPlayerStats(striker).sixes++;
            } else if (outcomeType == OutcomeType.FOUR) {
                getPlayerStats(striker).fours++;
            }
        }

        // Counts the ball for the striker
        if ((outcomeType != OutcomeType.WIDE) && (outcomeType != OutcomeType.BYE)) {
            getPlayerStats(striker).ballsFaced++;
        }

        if (bowler.bowlingType != BowlingFocus.NORMAL) {
            getPlayerStats(striker).variantBallsFaced++;
        }

        // Increments wickets taken of the bowler (but not for a run out)
        if (outcomeType.isDismissal && (outcomeType != OutcomeType.RUNOUT)) {
            getPlayerStats(bowler).wicketsTaken++;
        }

        // The bowler's runs conceded include every run on the ball, byes and leg byes among them.
        getPlayerStats(bowler).runsConceded += outcomeRuns;

        if (outcomeType.isExtra) {
            getPlayerStats(bowler).extrasConceded += outcomeType.runs;
        }

        // Wides and no balls bowled as extras do not count towards the
        // bowler's balls
        boolean isWideOrNoBall = outcomeType.isExtra
            && ((outcomeType == OutcomeType.NOBALL) || (outcomeType == OutcomeType.WIDE));

        boolean isWideBall = false;

        // Only legal deliveries count toward the bowler's allowance and the over changes made in
        // buildNextPosition.
        if (!isWideOrNoBall) {
            getPlayerStats(bowler).ballsBowled++;
            isWideBall = true;
        }

        // After a no ball only a run out can take a wicket on the next ball
        if (outcomeType == OutcomeType.NOBALL) {
            // Applied to the state for the next ball; collectWeightedOutcomes clears the weights
            // after use.
            state.applyOutcomeWeights(this.buildWicketOutcomes());
        }

        // If batsman is out
        if (outcomeType.isDismissal) {
            EventBus.getInstance().notify(EventType.WICKET, this);
        }

        // Ends the match once the result is decided
        if (isChaseDecided()) {
            state.setStatus(MatchStatus.COMPLETED);
            this.result.onMatchEnded();

            EventBus.getInstance().notify(EventType.MATCH_ENDED, this);
            EventBus.getInstance().unsubscribe(this);
        } else if (!isInningsOver() && isWideBall) {
            nextPositionChart = buildNextPosition(outcome);
        }

        // Only legal balls count towards an active power play
        if (outcomeType != OutcomeType.NOBALL && outcomeType != OutcomeType.WIDE) {
            if (currentOver != null) {
                currentOver.addBall();
            }
        }

        EventBus.getInstance().notify(EventType.MATCH_UPDATED, this);
    }

    private PlayerPositions buildNextPosition(PositionOutcome outcome) {
        PlayerStats bowlerStats = getPlayerStats(outcome.positionChart.bowler);
        int bowlerBallsBowled = bowlerStats.ballsBowled;
        OutcomeType ballOutcome = outcome.outcomeEvent.type;

        // Creates the current player in position. This is an
        // updated full data copy of the previous position.
        PlayerPositions next = new PlayerPositions(state
            .getUserTeam().getLeagueId());
        next.bowler = outcome.positionChart.bowler;
        next.batsman = outcome.positionChart.batsman;
        next.nonStriker = outcome.positionChart.nonStriker;

        // If the bowler has finished an over or his allowance then
        // the bowler has to change.
        boolean fullOver = bowlerBallsBowled > 0 && ((bowlerBallsBowled % 6 == 0) || (bowlerBallsBowled == getMaxBalls()));
        boolean moreBallsInInnings = getCurrentTeamScore().getBallsRemaining() >= 6;

        if (bowlerBallsBowled > 0 && moreBallsInInnings && fullOver) {
            next.bowler = this.pickReplacementBowler(outcome.positionChart.bowler);

            if (next.bowler != null) {
                next.bowler.bowlingType = BowlingFocus.NORMAL;
            }
        }

        // Switches ends when an odd number of runs are scored,
        // or, when the over ends:
        boolean batsmenSwitchEnds = ballOutcome.endsAtOtherEnd();
        // At the end of an over the batsmen swap for the new over, and an odd-run finish cancels
        // that swap. For example, a single off the sixth ball keeps the same striker.
        boolean isLastBallOfOver = getCurrentTeamScore().getBallsFaced() % 6 == 0;
        boolean swapStrikers = isLastBallOfOver ? !batsmenSwitchEnds : batsmenSwitchEnds;

        if (swapStrikers) {
            next.batsman = outcome.positionChart.nonStriker;
            next.nonStriker = outcome.positionChart.batsman;
        }

        // Replaces the dismissed batsman in the next position
        if (ballOutcome.isDismissal) {
            // Sets the next batsman
            Player newStriker = pickNextBatsman(outcome.positionChart.batsman, outcome.positionChart.nonStriker);

            // Checks the ends after the swap above.
            if (getPlayerStats(next.batsman).isOut) {
                next.batsman = newStriker;
                next.batsman.aggression = Aggression.NORMAL;
            } else if (getPlayerStats(next.nonStriker).isOut) {
                next.nonStriker = newStriker;
                next.nonStriker.aggression = Aggression.NORMAL;
            }
        }

        // Any empty position aborts the ball. The message lists every empty position plus the
        // current innings state.
        if ((next.batsman == null) || (next.nonStriker == null)
            || (next.bowler == null)) {
            // Alerts the system that something went wrong:
            String nextPlayMssg = "The next play cannot be properly played because of an illegal state.";

            if (next.batsman == null) {
                String battingSquadName = state.getBowlingTeam().getName();
                nextPlayMssg = nextPlayMssg + " A " + battingSquadName
                    + " batsman postiion is not filled.";

                TeamLineup lineup = state.getBattingLineup();
                lineup.onLineupSet(battingSquadName + " batsman", lineup.getBatsmen());
            }

            if (next.nonStriker == null) {
                String battingSquadName = state.getBowlingTeam().getName();
                nextPlayMssg = nextPlayMssg + " A " + battingSquadName
                    + " nonstriker postiion is not filled.";

                TeamLineup lineup = state.getBattingLineup();
                lineup.onLineupSet(battingSquadName + " batsman", lineup.getBatsmen());
            }

            if (next.bowler == null) {
                String battingSquadName = state.getBowlingTeam().getName();
                nextPlayMssg = nextPlayMssg + " A " + battingSquadName
                    + " bowler postiion is not filled.";

                TeamLineup lineup = state.getBowlingLineup();
                lineup.onLineupSet(battingSquadName + " bowlers", lineup.getBowlers());
            }

            nextPlayMssg += " MatchStateData=" + state.getCurrentInningState();

            IllegalStateException e = new IllegalStateException(nextPlayMssg);

            throw e;
        }

        return next;
    }

    private void ensureStarted() {
        if (state.getStatus() == MatchStatus.NOT_STARTED) {
            throw new IllegalStateException(
                "Cannot perform task. The Match has not been started.");
        }
    }

    /**
     * @return true if the second innings has decided the match
     */
    private boolean isChaseDecided() {
        // Only the second innings can decide the match.
        if (getCurrentInnings() != Innings.SECOND) {
            // Chase is not decided
            return false;
        } else {
            InningStats firstInning = state.getFirstInningState();
            InningStats presentInning = state.getSecondInningState();
            int ballsRemaining = presentInning.getBallsRemaining();

            // Target 150: reaching 151 wins, while 150 with no balls left ties. Losing all wickets
            // also ends the chase at any score.
            return presentInning.getRuns() > firstInning.getRuns() ||
                // Scores equal and second innings is over
                ((presentInning.getRuns() == firstInning.getRuns()
                    && ballsRemaining == 0) ||
                    // All wickets are down
                    presentInning.getWicketsDown() == presentInning.getMaxWickets() ||
                    // First innings exceeds runs and runs remaining can no longer be made
                    (firstInning.getRuns() > presentInning.getRuns() && ballsRemaining == 0));
        }
    }

    /**
     * @return The maximum number of balls bowled by a bowler.
     */
    private int getMaxBalls() {
        // For example, 4 overs per bowler gives 24 balls.
        return format.getMaxOversPerBowler() * 6;
    }

    //region Public methods

    public PlayerStats getPlayerStats(Player player) {
        return state.getScorecard().getPlayerStats(player);
    }

    public String formatOvers(int ballsBowled) {
        return CricketUtils.formatBalls(ballsBowled);
    }

    /**
     * @return The result of the match, e.g. Warriors beat Thunder by 2 wkts.
     * When social is true, team names are prefixed with # and stripped of whitespace.
     */
    public String describeResult(boolean social) {
        String result;

        InningStats teamOne = state.getFirstInningState();
        InningStats teamTwo = state.getSecondInningState();

        String teamOneName = teamOne.getTeam().getName();
        String teamTwoName = teamTwo.getTeam().getName();

        if (social) {
            // Removes all whitespace, e.g. "Red Lions" becomes "#RedLions".
            teamOneName = "#" + teamOneName.replaceAll("\\s", "");
            teamTwoName = "#" + teamTwoName.replaceAll("\\s", "");
        }

        // An incomplete match always gets the in-progress text, whatever the score.
        if (isComplete()) {
            // Sets the result of the match:

            if (teamTwo.getRuns() == teamOne.getRuns()) {
                // Tie:
                result = teamOneName + " and " + teamTwoName + " tied!";
            } else if (teamTwo.getRuns() > teamOne.getRuns()) {
                // Team two chased the target
                int wicketsLeft = teamTwo.getMaxWickets() - teamTwo.getWicketsDown();

                result = teamTwoName + " beat "
                    + teamOneName + " by " + wicketsLeft + " "
                    + ((wicketsLeft == 1) ? "wkt" : "wkts") + ".";
            } else {
                // Team one defended its total
                int runsDeficit = teamOne.getRuns() - teamTwo.getRuns();

                result = teamOneName + " beat " + teamTwoName
                    + " by " + runsDeficit + " "
                    + ((runsDeficit == 1) ? "run" : "runs") + ".";
            }
        } else {
            result = "Match between " + teamOneName
                + " and " + teamTwoName + " is still in progress.";
        }

        return result;
    }

    public void setMission(MatchMission mission) {
        this.mission = mission;
    }

    public void addPendingEvent(MatchEvent event) {
        // Tagged with the current innings; collectWeightedOutcomes removes it once trigger returns
        // false.
        PowerUp arrivingPowerUp = new PowerUp(event, state.getCurrentInning());
        this.state.addPowerUp(arrivingPowerUp);
    }

    public void recordBall(PositionOutcome outcome) {
        ensureStarted();

        // Balls recorded after the innings ends are ignored.
        if (!isInningsOver()) {
            applyBall(outcome);
        }
    }

    /**
     * Restores the match from its JSON form.
     *
     * @param jsonObject JSONObject
     */
    @Override
    public void setJson(JSONObject jsonObject) throws JSONException {
        String formatClassName = jsonObject
                .getString(KEY_TYPE);
        // Recreates the format from the class name written by getJson.
        this.format = MatchFormat2.create(formatClassName);

        if (jsonObject.has(KEY_MISSION)) {
            this.mission = new MatchMission(jsonObject.getJSONObject(KEY_MISSION));
        } else {
            this.mission = null;
        }

        this.result = new MatchResult(jsonObject.getJSONObject(KEY_RESULT));
        // The state comes from the result, so both share one MatchState, as they do after the main
        // constructor.
        this.state = result.getStateData();

        // This key is required; getBoolean throws JSONException when it is absent.
        this.computerPlaysUserTeam = jsonObject.getBoolean(KEY_COMPUTER_PLAYS_USER_TEAM);

        if (jsonObject.has(KEY_NEXT_POSITION_CHART)) {
            this.nextPositionChart = new PlayerPositions(jsonObject.getJSONObject(
                KEY_NEXT_POSITION_CHART));
        } else {
            this.nextPositionChart = null;
        }
    }

    public boolean hasActivePowerPlay() {
        return currentOver != null;
    }

    /**
     * Plays the next ball, applying any power play that is active or starts now.
     *
     * @return The outcome of the next ball, or null if the innings is over.
     */
    public PositionOutcome nextBall() {
        ensureStarted();

        // If the first innings is over then start the second innings
        this.prepareForNextBallEvent();

        PositionOutcome outcome = null;

        if (!isInningsOver()) {
            // An active power play reapplies its weights on every ball.
            if (currentOver != null) {
                // Applies any current power play for the over.
                WeightedOutcomes powerPlayOutcomes = currentOver.currentPowerPlay(format).combined();
                state.applyOutcomeWeights(powerPlayOutcomes);
            }

            // Updates power plays
            else if (state.getPowerPlayManagers().peek() != null) {
                int nextBall = getCurrentTeamScore().getBallsFaced();

                // Activates the power play if it kicks in on the next ball
                PowerPlay nextPowerUp = state.getPowerPlayManagers().peek();
                int startsAtBall;

                // Converts a 1-based start over to a 1-based ball number, e.g. over 3 starts at
                // ball 13. A start over of 0 means the first ball.
                if (nextPowerUp.currentPowerPlay(format).startOver != 0) {
                    startsAtBall = ((nextPowerUp.currentPowerPlay(format).startOver - 1) * 6)
                        + 1;
                } else {
                    startsAtBall = 1;
                }

                // nextBall counts the legal balls so far, so ball 13 is next once 12 have been
                // faced.
                if (nextBall + 1 == startsAtBall) {
                    // Starts the power play
                    currentOver = state.getPowerPlayManagers().poll();

                    currentOver.setInProgress(true);

                    // Applies any initial power play outcome weights:
                    WeightedOutcomes powerPlayOutcomes = currentOver.currentPowerPlay(format).combined();
                    state.applyOutcomeWeights(powerPlayOutcomes);
                }
            }

            outcome = new PositionOutcome();

            // Sets the batting strategy for this position before determining ball outcome
            setBattingStrategies(nextPositionChart);

            outcome.positionChart = nextPositionChart;
            // The resolver receives the outcome with its position chart already set.
            outcome.outcomeEvent = this.ballResolver.getOutcome(outcome);

            // Marks the dismissed batsman; on a run out the striker's
            // aggression decides which batsman is out
            if (outcome.outcomeEvent.type.isDismissal) {
                Player currentBatsman = outcome.positionChart.batsman;

                // On a run out, an aggressive striker is the one out and a defensive striker's
                // partner is out. Otherwise each batsman is out with even chance.
                if (outcome.outcomeEvent.type == OutcomeType.RUNOUT && currentBatsman.aggression != Aggression.AGGRESSIVE) {
                    if (currentBatsman.aggression == Aggression.DEFENSIVE) {
                        currentBatsman = outcome.positionChart.nonStriker;
                    } else {
                        boolean isEven = random.nextInt(100) % 2 == 0;

                        if (isEven) {
                            currentBatsman = outcome.positionChart.batsman;
                        } else {
                            currentBatsman = outcome.positionChart.nonStriker;
                        }
                    }
                }

                getPlayerStats(currentBatsman).isOut = true;
                getPlayerStats(currentBatsman).typeOfOut = OutcomeType.RUNOUT;
            }
        }

        return outcome;
    }

    //endregion

    //region Getters, setters

    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Stores the fully qualified class name, which setJson passes to MatchFormat2.create.
        jsonObject.put(KEY_TYPE, format.getClass().getName());

        // Mission and next position chart are optional keys; setJson treats an absent key as null.
        if (mission != null) {
            jsonObject.put(KEY_MISSION, mission.getJson());
        }

        jsonObject.put(KEY_RESULT, result.getJson());
        jsonObject.put(KEY_COMPUTER_PLAYS_USER_TEAM, this.computerPlaysUserTeam);

        if (nextPositionChart != null) {
            jsonObject.put(KEY_NEXT_POSITION_CHART, nextPositionChart.getJson());
        }

        return jsonObject;
    }

    /**
     * @return True if the innings is over, i.e if all the wickets are down,
     * all the balls have been bowled or the target has been passed.
     */
    public boolean isInningsOver() {
        float wicketsLeft = getCurrentTeamScore().getWicketsLeft();
        float ballsLeft = getCurrentTeamScore().getBallsRemaining();
        boolean oversBowled = wicketsLeft <= 0 || ballsLeft <= 0;
        // The innings is also over once the second innings total passes the first.
        boolean bonusAchieved = state.getSecondInningState().getRuns() > state.getFirstInningState().getRuns();

        return oversBowled || bonusAchieved;
    }

    public double getRunRate() {
        return (CricketUtils.ratioToOversRounded(
            getCurrentTeamScore().getRuns(),
            getCurrentTeamScore().getBallsFaced()));
    }

    public double getRequiredRunRate() {
        int runsToRequire = 0;
        double requiredRunRate = 0.0;

        // Any innings other than FIRST is treated as the chase.
        if (state.getCurrentInning() != Innings.FIRST) {
            // Match is in the second inning:
            runsToRequire = state.getFirstInningState().getRuns()
                - state.getSecondInningState().getRuns() + 1;

            if (runsToRequire >= 0) {
                requiredRunRate = CricketUtils.ratioToOvers(
                    runsToRequire, getCurrentTeamScore().getBallsRemaining());
            }
        }

        return requiredRunRate;
    }

    public int getRunsNeeded() {
        // For example, 150 against 120 needs 31. The result is zero outside the second innings or
        // once the target is passed.
        int runsNeeded = state.getFirstInningState().getRuns()
            + 1 - state.getSecondInningState().getRuns();

        return state.getCurrentInning() != Innings.SECOND || runsNeeded <= 0
            ? 0
            : runsNeeded;
    }

    public MatchFormat2 getFormat() {
        return format;
    }

    public boolean hasMission() {
        return this.mission != null;
    }

    public MatchMission getMission() {
        return mission;
    }

    public MatchState getState() {
        return state;
    }

    /**
     * Decides whether the match is over.
     *
     * @return Returns true if the match is completed
     */
    public boolean isComplete() {
        return state.isCompleted();
    }

    public InningStats getTeamOne() {
        return state.getFirstInningState();
    }

    public InningStats getTeamTwo() {
        return state.getSecondInningState();
    }

    public Innings getCurrentInnings() {
        return state.getCurrentInning();
    }

    public InningStats getCurrentTeamScore() {
        return state.getCurrentInningState();
    }

    public Team getBattingTeam() {
        return state.getBattingTeam();
    }

    public Team getBowlingTeam() {
        return state.getBowlingTeam();
    }

    public PlayerPositions getActivePositionChart() {
        // Prefers the position from the last ball played and falls back to the prepared position
        // before any ball.
        return getCurrentTeamScore().hasLastBallEvent()
            ? getCurrentTeamScore().getLastBallEvent().positionChart
            : nextPositionChart;
    }

    public void setUserTeamConcedesDefeat() {
        // Completes the match without the MATCH_ENDED notification that applyBall sends.
        state.setStatus(MatchStatus.COMPLETED);
        result.onMatchForfeiture();
        EventBus.getInstance().unsubscribe(this);
    }

    //endregion

    public void startMatch() {
        // Outcomes queued by the mission screen's test buttons script the user's match.
        if (!computerPlaysUserTeam && CannedOutcomeProvider.hasCannedOutcomes()) {
            ballResolver.setStrategy(new CannedOutcomeProvider(this));
        }
        // Has no effect once the match has started.
        if (state.getStatus() == MatchStatus.NOT_STARTED) {
            startInnings(Innings.FIRST);
            state.setStatus(MatchStatus.IN_PROGRESS);

            result.onMatchStarted();
        }
    }

    public PlayerPositions getNextPositionChart() {
        return nextPositionChart;
    }

    public WeightedOutcomes collectWeightedOutcomes() {
        // Iterates backwards so removing a power up does not skip the next entry.
        for (int i = state.getPowerUps().size() - 1; i >= 0; i--) {
            PowerUp powerUp = state.getPowerUps().get(i);

            if (!powerUp.trigger(state.getCurrentInning(), state.getOutcomeWeights())) {
                state.removePowerUp(powerUp);
            }
        }

        WeightedOutcomes outcomes = TypeListFactory.createWeightedOutcomes();
        outcomes.addOverlays(state.getOutcomeWeights());

        // Now that the power ups have updated the outcome weights it must
        // be wiped clean so that it can be rebuilt in preparation for the
        // next call.
        state.clearWeightedOutcomesForCurrentState();

        return outcomes;
    }

    public String getResultSummary() {
        return describeResult(false);
    }

    public MatchResult getResult() {
        // onMatchEnded runs again on every call once the match is complete.
        if (this.isComplete()) {
            result.onMatchEnded();
        }

        return result;
    }

    public void powerPlayEnded() {
        // Its name matches the string passed to subscribe in startInnings. Clearing currentOver
        // lets the next queued power play start.
        currentOver = null;
    }

    public void prepareForNextBallEvent() {
        // Only the end of the first innings starts another; after the second innings nothing
        // happens.
        if (isInningsOver()) {
            if (state.getCurrentInning() == Innings.FIRST) {
                startInnings(Innings.SECOND);
            }
        }
    }
}
