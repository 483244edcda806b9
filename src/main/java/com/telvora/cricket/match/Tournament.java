/*
 * Represents a tournament resolved for one league: the constructors store the configuration and
 * hand it to BracketBuilder, which generates the brackets and the minimum unlock level once,
 * during construction. The copy methods build a fresh Tournament with another format or bracket
 * team, so brackets are regenerated rather than shared. Team and bracket data come from
 * CricketApplication's game data on first use and are cached in transient fields. computeAward
 * combines the bracket winners and the average bracket progress into one award.
 */
package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;

import java.util.Iterator;
import java.util.List;

/**
 * Fully resolved tournament with data. 
 */
public class Tournament {

    public static final int UNSET_ID = -2;

    public static final int NONE_ID = -1;

    private final int id;
    private final String name;
    private final TournamentType type;
    private final List brackets;
    private final League league;
    private final TeamSize awardSize;
    private final AwardType awardType;
    private final List matches;
    private final AwardType bracketAwardType;
    private final AwardType bracketMatchAwardType;
    private final transient LevelInfo limits;
    private MatchFormat2 format = null;

    private transient TeamEventFilter bracketCache = null;

    private transient DeliveryLookup teamCache = null;

    /**
     * Only the copy methods use this overload, which also passes a bracket team to BracketBuilder.
     */
    private Tournament(int id, String name, TournamentType type, League league, MatchFormat2 format,
            Team bracketTeam, TeamSize awardSize, AwardType awardType,
            AwardType bracketAwardType, AwardType bracketMatchAwardType, List matches) {
        super();
        this.id = id;
        this.name = name;
        this.league = league;
        this.type = type;
        this.format = format;
        this.awardSize = awardSize;
        this.awardType = awardType;
        this.bracketAwardType = bracketAwardType;
        this.bracketMatchAwardType = bracketMatchAwardType;
        this.matches = matches;
        BracketBuilder generator = new BracketBuilder(this, bracketTeam, bracketAwardType,
                bracketMatchAwardType, matches);
        brackets = generator.getBrackets();
        limits = generator.getMinUnlockLevel();

    }

    public Tournament(int id, String name, TournamentType type, League league, MatchFormat2 format,
            TeamSize awardSize, AwardType awardType, AwardType bracketAwardType,
            AwardType bracketMatchAwardType, List matches) {
        super();
        this.id = id;
        this.name = name;
        this.type = type;
        this.league = league;
        this.format = format;
        this.awardSize = awardSize;
        this.awardType = awardType;
        this.bracketAwardType = bracketAwardType;
        this.bracketMatchAwardType = bracketMatchAwardType;
        this.matches = matches;
        BracketBuilder generator = new BracketBuilder(this, bracketAwardType,
                bracketMatchAwardType, matches);
        brackets = generator.getBrackets();
        limits = generator.getMinUnlockLevel();

    }

    /**
     * Takes the format from config.getFormatRules(), so each tournament built this way gets the
     * rules object returned by that call.
     */
    public Tournament(TournamentConfig config, League league, List matches) {
        this(config.getId(), config.getName(), config.getType(), league,
                config.getFormatRules(), config.getAwardSize(), config.getAwardType(),
                config.getBracketAwardType(), config.getBracketMatchAwardType(), matches);

    }

    public int getId() {
        return id;
    }

    /**
     * The brackets are rebuilt for the new format and bracket team; the other settings are carried
     * over from this tournament.
     */
    public Tournament copyWithFormat(MatchFormat2 newFormat, Team bracketTeam) {
        return new Tournament(id, name, type, league, newFormat, bracketTeam, awardSize, awardType,
                bracketAwardType, bracketMatchAwardType, matches);
    }

    public Tournament copyWithTeam(Team bracketTeam) {
        return new Tournament(id, name, type, league, format, bracketTeam, awardSize, awardType,
                bracketAwardType, bracketMatchAwardType, matches);

    }

    public SingleMatchBracket createMatch(Team playerTeam, Team bracketTeam) {
        return BracketBuilder.buildSingle(this, playerTeam, bracketTeam, awardSize,
                bracketAwardType, bracketMatchAwardType, matches);
    }

    /**
     * Replacing the format here leaves the brackets and limits built by the constructor as they
     * were; copyWithFormat rebuilds them instead.
     */
    public void setFormat(MatchFormat2 format) {
        this.format = format;
    }

    /**
     * The check is strictly below, so a user whose level count equals the limit can play.
     */
    public boolean isLocked(Player2 user) {
        // For example, with a limit of 5 a user at level 4 is locked and a user at level 5 is not.
        return user.getLevelCount() < limits.getLevel();
    }

    public String getName() {
        return name;
    }

    public TournamentType getType() {
        return type;
    }

    public League getLeague() {
        return league;
    }

    public List getBrackets() {
        return brackets;
    }

    public MatchFormat2 getFormat() {
        return format;
    }

    public DeliveryLookup getTeamData() {
        // Fetched on the first call and reused afterwards, so later changes in game data are not
        // picked up by this instance.
        if (teamCache == null) {
            teamCache = CricketApplication.getGameData().getBonusSet(this);
        }
        return teamCache;
    }

    public TeamEventFilter getBracketData() {
        if (bracketCache == null) {
            bracketCache = CricketApplication.getGameData().getChallengeSetFor(this);
        }
        return bracketCache;
    }

    public Award computeAward() {
        // Each bracket's winner is folded through Award.minOf starting from null; with no
        // brackets, or if the fold stays null, the tier is NONE.
        Award max = null;
        for (Iterator iter = brackets.iterator(); iter.hasNext();) {
            Bracket bracket = (Bracket) iter.next();
            max = Award.minOf(max, bracket.getWinner());
        }
        AwardTier tier = max != null ? max.getLevel() : AwardTier.NONE;
        // A GOLD result becomes CRYSTAL only when getAverageRating returns 100, which needs
        // progress totalling at least 100 per bracket.
        if (tier == AwardTier.GOLD && getAverageRating() >= 100) {
            tier = AwardTier.CRYSTAL;
        }
        return new Award(tier, awardType, awardSize);
    }

    public TeamSize getAwardSize() {
        return awardSize;
    }

    public AwardType getAwardType() {
        return awardType;
    }

    /**
     * Average progress of all brackets, capped at 100; 100 when there are no brackets.
     */
    public int getAverageRating() {
        // Three brackets at 100, 80 and 60 give 240 / 3 = 80; integer division truncates, so 100
        // and 99 give 99. Once the total reaches 100 per bracket the result is pinned at 100, so
        // 120 and 100 give 100.
        if (brackets.size() != 0) {
            int total = 0;
            for (Iterator iter = brackets.iterator(); iter.hasNext();) {
                Bracket bracket = (Bracket) iter.next();
                total += bracket.getProgressPercent();
            }
            return total >= brackets.size() * 100 ? 100 : total / brackets.size();
        } else {
            return 100;
        }
    }

    public LevelInfo getLimits() {
        return limits;
    }

}
