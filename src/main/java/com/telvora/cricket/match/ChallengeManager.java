/*
 * Lazily loads and caches the game's shared data: league definitions from assets, the player
 * profile from the database, fixed challenge and reward tables, and tournament sections built from
 * league configs. getSections turns a league's tournament configs into Tournament objects whose
 * group brackets are chained into levels. That result is cached until another league is requested
 * or getOrCreateRecord clears it. Profiles, team records and bracket matches go through
 * CricketDatabaseHelper. Redeem codes are checked against RedeemCodeDatabase history and then
 * applied to a profile. getProfile needs getLeagues for a new profile's starting league, and
 * redeemCode needs the AppConfig that the constructor loads from manifest metadata.
 */
package com.telvora.cricket.match;

import static com.telvora.config.GameMode.BALLS;
import static com.telvora.config.GameMode.LEVELS;
import static com.telvora.cricket.match.GameUnit.BALL;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.app.resources.StringRes;
import com.telvora.config.ContextAwareComponent;
import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.ResourceManager;
import com.telvora.redeem.RedeemCode;
import com.telvora.redeem.RedeemCodeDatabase;
import com.telvora.redeem.RedeemCodeHistory;
import com.telvora.redeem.RedeemStatus;
import com.telvora.serialization.JsonFiles;
import com.telvora.socialsdk.ProviderRegistry;
import com.telvora.ui.scene.ShotHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChallengeManager extends ContextAwareComponent {
    /**
     * Instance built from the application context; the context passed on the first getInstance
     * call is the one kept.
     */
    private static ChallengeManager instance = null;
    /**
     * Separate instance created with a null context, independent of the instance above.
     */
    private static ChallengeManager defaultInstance;
    /**
     * Asset folder whose every file is read as league JSON by getLeagues.
     */
    private static final String LEAGUES_DIR = "gen/leagues";

    public static ChallengeManager getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new ChallengeManager(null);
        }
        return defaultInstance;
    }

    /**
     * Stores getApplicationContext() rather than the caller's context; any later call returns the
     * first instance and ignores its argument.
     */
    public static ChallengeManager getInstance(Context appContext) {
        if (instance == null) {
            instance = new ChallengeManager(appContext.getApplicationContext());
        }
        return instance;
    }

    private final CricketDatabaseHelper store;
    private final RedeemCodeDatabase redeemStore;

    /**
     * Loaded lazily by getProfile and replaced by setProfile.
     */
    private Player2 profile = null;
    /**
     * -1 means not yet read; redeemCode sets it from the newest history entry, or to the current
     * time when history is empty, then updates it after each successful redeem.
     */
    private long lastRedeemTime = -1;
    private LeagueCollection leagueData = null;
    /**
     * Stays null when loadAppInfo fails, which makes getAppInfo throw.
     */
    private AppConfig appInfo;
    /**
     * Holds the Tournament sections of one league only; getSections reads the league id of the
     * first entry to decide whether the cache still applies.
     */
    private List challengeCache = new ArrayList();
    /**
     * Shared by getBonusSet (keyed by tournament id) and getStandaloneBonusSet (keyed by -2), so
     * switching between them rebuilds the list each time.
     */
    private DeliveryLookup bonusSet = null;
    private List challenges = null;
    /**
     * Cached for one tournament id at a time and rebuilt when a different tournament is passed.
     */
    private TeamEventFilter challengeSet = null;

    /**
     * These three locks guard only profile loading, record creation and redeeming; other cached
     * fields are filled without locking.
     */
    private Object profileLock = new Object();
    private Object recordLock = new Object();
    private Object redeemLock = new Object();

    private ChallengeManager(Context appContext) {
        super(appContext);
        store = new CricketDatabaseHelper(appContext);
        redeemStore = new RedeemCodeDatabase(appContext);
        // loadAppInfo has to run before initSocialNetwork, because initSocialNetwork reads the
        // appInfo field that loadAppInfo sets.
        loadAppInfo(appContext);
        initSocialNetwork(appContext);
    }

    private void initSocialNetwork(Context appContext) {
        // Skips provider setup when loadAppInfo could not build an AppConfig.
        if (appInfo != null) {
            ProviderRegistry.getInstance().setUris(appInfo.getProviderUris());
        }
    }

    /**
     * Reads a class name from the manifest meta-data key and instantiates that class reflectively.
     * A missing key, an unknown class or a class that is not an AppConfig throws inside the try
     * block and is only logged, so the field stays null.
     */
    private void loadAppInfo(Context appContext) {
        try {
            final PackageManager packageManager = appContext.getPackageManager();
            // This local variable shadows the appInfo field; the field is assigned only at the
            // end, after setContext succeeds.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            final String propNameAppInfo = "CRICKET_APP_INFO_CLASS";
            String classname = appInfo.metaData.getString(propNameAppInfo);
            final Class<?> appInfoClass = Class.forName(classname);
            // newInstance requires a public no-argument constructor on the named class.
            AppConfig appConfig = (AppConfig) appInfoClass.newInstance();
            appConfig.setContext(appContext);
            this.appInfo = appConfig;
        } catch (Exception ex) {
            Log.e(tag, "Error.  Could not get the AppInfo for this product.\n" + Log.getStackTraceString(ex));
        }
    }

    /**
     * Emptying the cache makes the next getSections call rebuild all sections.
     */
    private void clearChallengeCache() {
        challengeCache.clear();
    }

    /**
     * Returns the target team count for one group. With 20 teams, LEVEL_3 and group index 1 of
     * size 5, the result is ceil(5/2) = 3. With 10 teams, LEVEL_2 group index 1 keeps 5. A group
     * of size 2 or less is never reduced.
     */
    private int halveForLevel(TournamentType type, int teamCount, int groupIndex, int groupSize) {
        // Leagues with 6 or fewer teams keep their group sizes.
        if (teamCount <= 6) {
            return groupSize;
        }

        boolean halve = false;
        if (teamCount < 17) {
            // More than 6 and fewer than 17 teams: only the first two levels are halved.
            switch (type) {
                case LEVEL_1:
                    halve = (groupIndex < 2);
                    break;
                case LEVEL_2:
                    // In this team range LEVEL_2 halves only group index 0, while LEVEL_1 halves
                    // indexes 0 and 1.
                    halve = (groupIndex < 1);
                    break;
                default:
                    break;
            }
        } else {
            // 17 or more teams: the first three levels are halved.
            switch (type) {
                case LEVEL_1:
                    halve = (groupIndex < 2);
                    break;
                case LEVEL_2:
                    halve = (groupIndex < 2);
                    break;
                case LEVEL_3:
                    halve = (groupIndex < 2);
                    break;
                default:
                    break;
            }
        }

        // Only groups larger than 2 are halved, rounding up.
        return (halve && groupSize > 2) ? (int) Math.ceil((double) groupSize / 2) : groupSize;
    }

    /**
     * Built once and then returned as the same list object on every call. It holds 32 events:
     * eight for each value 1 to 4 of the third argument, four with BATTING_TEAM and four with
     * FIELDING_TEAM. Sequence ids run from 1 to 32 in list order.
     */
    private List buildChallenges() {
        if (challenges == null) {
            challenges = new ArrayList();
            challenges.add(new MatchEvent(1, "Hit a 6", 1, TeamScope.BATTING_TEAM, BALLS, 6, BALL, 1, ScoringPresets.sixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(2, "6 or Out", 1, TeamScope.BATTING_TEAM, BALLS, 3, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(3, "Hit a 4", 1, TeamScope.BATTING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.fourTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(4, "No Ball + Free Hit", 1, TeamScope.BATTING_TEAM, BALLS, 3, BALL, 1, ScoringPresets.noBallTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(5, "Guaranteed Out", 1, TeamScope.FIELDING_TEAM, BALLS, 9, BALL, 1, ScoringPresets.wicketTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(6, "Out or 6", 1, TeamScope.FIELDING_TEAM, BALLS, 6, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(7, "Dot Ball", 1, TeamScope.FIELDING_TEAM, BALLS, 3, BALL, 1, ScoringPresets.noRunTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(8, "No 4 or 6", 1, TeamScope.FIELDING_TEAM, BALLS, 2, BALL, 1, ScoringPresets.fourSixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(9, "Hit a 6", 2, TeamScope.BATTING_TEAM, BALLS, 9, BALL, 1, ScoringPresets.sixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(10, "6 or Out", 2, TeamScope.BATTING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(11, "Hit a 4", 2, TeamScope.BATTING_TEAM, BALLS, 6, BALL, 1, ScoringPresets.fourTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(12, "No Ball + Free Hit", 2, TeamScope.BATTING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.noBallTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(13, "Guaranteed Out", 2, TeamScope.FIELDING_TEAM, BALLS, 12, BALL, 1, ScoringPresets.wicketTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(14, "Out or 6", 2, TeamScope.FIELDING_TEAM, BALLS, 8, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(15, "Dot Ball", 2, TeamScope.FIELDING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.noRunTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(16, "No 4 or 6", 2, TeamScope.FIELDING_TEAM, BALLS, 3, BALL, 1, ScoringPresets.fourSixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(17, "Hit a 6", 3, TeamScope.BATTING_TEAM, BALLS, 12, BALL, 1, ScoringPresets.sixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(18, "6 or Out", 3, TeamScope.BATTING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(19, "Hit a 4", 3, TeamScope.BATTING_TEAM, BALLS, 8, BALL, 1, ScoringPresets.fourTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(20, "No Ball + Free Hit", 3, TeamScope.BATTING_TEAM, BALLS, 6, BALL, 1, ScoringPresets.noBallTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(21, "Guaranteed Out", 3, TeamScope.FIELDING_TEAM, BALLS, 15, BALL, 1, ScoringPresets.wicketTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(22, "Out or 6", 3, TeamScope.FIELDING_TEAM, BALLS, 10, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(23, "Dot Ball", 3, TeamScope.FIELDING_TEAM, BALLS, 5, BALL, 1, ScoringPresets.noRunTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(24, "No 4 or 6", 3, TeamScope.FIELDING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.fourSixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(25, "Hit a 6", 4, TeamScope.BATTING_TEAM, BALLS, 9, BALL, 1, ScoringPresets.sixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(26, "6 or Out", 4, TeamScope.BATTING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(27, "Hit a 4", 4, TeamScope.BATTING_TEAM, BALLS, 6, BALL, 1, ScoringPresets.fourTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(28, "No Ball + Free Hit", 4, TeamScope.BATTING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.noBallTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(29, "Guaranteed Out", 4, TeamScope.FIELDING_TEAM, BALLS, 12, BALL, 1, ScoringPresets.wicketTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(30, "Out or 6", 4, TeamScope.FIELDING_TEAM, BALLS, 8, BALL, 1, ScoringPresets.dismissalRateTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(31, "Dot Ball", 4, TeamScope.FIELDING_TEAM, BALLS, 4, BALL, 1, ScoringPresets.noRunTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
            challenges.add(new MatchEvent(32, "No 4 or 6", 4, TeamScope.FIELDING_TEAM, BALLS, 3, BALL, 1, ScoringPresets.fourSixTable(), ShotHint.NO_SHOT_HINT_SPECIFIED, 1));
        }
        return challenges;
    }

    /**
     * Linear scan by getSequence over the fixed list; returns null for any id outside 1 to 32.
     */
    public MatchEvent getChallengeById(int id) {
        MatchEvent found = null;
        for (Object o : buildChallenges()) {
            final MatchEvent event = (MatchEvent) o;
            if (event.getSequence() == id) {
                found = event;
                break;
            }
        }
        return found;
    }

    /**
     * The filter always receives the full challenge list; only the tournament id decides whether
     * the cached filter is reused.
     */
    public TeamEventFilter getChallengeSetFor(Tournament tournament) {
        final int teamId = tournament.getId();
        if (challengeSet == null || challengeSet.getTeamId() != teamId) {
            challengeSet = new TeamEventFilter(teamId, buildChallenges());
        }
        return challengeSet;
    }

    /**
     * Builds 13 rewards with ids 5 to 17. The first uses -2 as its second argument and the rest
     * use 1 to 4 in groups of three. The list is rebuilt whenever the stored id differs from this
     * tournament's id, including after getStandaloneBonusSet has run.
     */
    public DeliveryLookup getBonusSet(Tournament tournament) {
        final int teamId = tournament.getId();
        if (bonusSet == null || bonusSet.getTeamId() != teamId) {
            List rewards = new ArrayList();
            rewards.add(new Reward(5, -2, RewardType.CONVERSION, BALLS, 2));
            rewards.add(new Reward(6, 1, RewardType.ACHIEVED_TARGET, BALLS, 4));
            rewards.add(new Reward(7, 1, RewardType.COMPLETED_GAME, BALLS, 2));
            rewards.add(new Reward(8, 1, RewardType.SOCIAL_POSTING, BALLS, 4));
            rewards.add(new Reward(9, 2, RewardType.ACHIEVED_TARGET, BALLS, 6));
            rewards.add(new Reward(10, 2, RewardType.COMPLETED_GAME, BALLS, 4));
            rewards.add(new Reward(11, 2, RewardType.SOCIAL_POSTING, BALLS, 4));
            rewards.add(new Reward(12, 3, RewardType.ACHIEVED_TARGET, BALLS, 8));
            rewards.add(new Reward(13, 3, RewardType.COMPLETED_GAME, BALLS, 6));
            rewards.add(new Reward(14, 3, RewardType.SOCIAL_POSTING, BALLS, 4));
            rewards.add(new Reward(15, 4, RewardType.ACHIEVED_TARGET, BALLS, 4));
            rewards.add(new Reward(16, 4, RewardType.COMPLETED_GAME, BALLS, 4));
            rewards.add(new Reward(17, 4, RewardType.SOCIAL_POSTING, BALLS, 4));
            bonusSet = new DeliveryLookup(teamId, rewards);
        }
        return bonusSet;
    }

    /**
     * Considers only sections where isLocked is false and the award is available, and picks the one
     * with the highest level. On a tie the earlier section is kept. Returns null when no section
     * qualifies.
     */
    public Tournament findBestAvailableSection(League league) {
        LevelInfo best = null;
        Tournament answer = null;
        final Player2 userInfo = getProfile();
        final List sections = getSections(league);
        for (Object item : sections) {
            final Tournament section = (Tournament) item;
            if (!section.isLocked(userInfo) && section.computeAward().hasLevel()) {
                final LevelInfo limits = section.getLimits();
                if (best == null || limits.getLevel() > best.getLevel()) {
                    best = limits;
                    answer = section;
                }
            }
        }
        return answer;
    }

    /**
     * Same selection as findBestAvailableSection but without the award check. The strict
     * greater-than keeps the earliest section on a level tie, and the result is null when every
     * section is locked.
     */
    public Tournament findBestSection(League league) {
        LevelInfo best = null;
        Tournament answer = null;
        final Player2 userInfo = getProfile();
        final List sections = getSections(league);
        for (Object item : sections) {
            final Tournament section = (Tournament) item;
            if (!section.isLocked(userInfo)) {
                final LevelInfo limits = section.getLimits();
                if (best == null || limits.getLevel() > best.getLevel()) {
                    best = limits;
                    answer = section;
                }
            }
        }
        return answer;
    }

    /**
     * Goes through getSections, so it may rebuild the cache for this league; returns null when no
     * section has the id.
     */
    public Tournament getSectionById(League league, int sectionId) {
        Tournament section = null;
        for (Object item : getSections(league)) {
            final Tournament each = (Tournament) item;
            if (each.getId() == sectionId) {
                section = each;
                break;
            }
        }
        return section;
    }

    /**
     * -1 - 1 evaluates to -2, which serves as this set's key. Because it writes the same field as
     * getBonusSet, calling one after the other replaces the cached list.
     */
    public DeliveryLookup getStandaloneBonusSet() {
        if (bonusSet == null || bonusSet.getTeamId() != -1 - 1) {
            List rewards = new ArrayList();
            rewards.add(new Reward(1, -1 - 1, RewardType.CONVERSION, BALLS, 2));
            rewards.add(new Reward(2, -1 - 1, RewardType.SOCIAL_POSTING, BALLS, 4));
            bonusSet = new DeliveryLookup(-1 - 1, rewards);
        }
        return bonusSet;
    }

    /**
     * Goes through getProfile, so it may create and save a default profile first.
     */
    public SuggestedBracketMatch getSummary() {
        return store.loadLatestBracket(getProfile());
    }

    /**
     * Returns null for a null league. Otherwise it returns the cache list itself, so a later
     * clearChallengeCache empties the list that callers already hold.
     */
    public List getSections(League league) {
        List answer;
        if (league == null) {
            answer = null;
        } else {
            if (challengeCache.size() == 0 || ((Tournament) challengeCache.get(0)).getLeague().getId() != league.getId()) {
                clearChallengeCache();

                // Start with system 1 and generate system ids sequentially.
                int nextSystemId = 1;
                // Maps each tournament id, as a string, to its list of BracketConfig objects.
                Map brackets = new HashMap();
                final List leagueTeams = league.getTeams();
                // The player's team comes from CricketApplication's game data, not from
                // getProfile; filterTeams drops it for bracketed tournament types.
                final Team entryTeam = CricketApplication.getGameData().getProfile().getPlayerTeam();
                // Both variables live outside the loop, so the level chain and the group linking
                // continue across tournaments instead of restarting for each one.
                LevelInfo levelInfo = null;
                BracketConfig prevBracket = null;
                for (Object o : league.getTournamentInfos()) {
                    final TournamentConfig config = (TournamentConfig) o;
                    final List bracketsList = new ArrayList();
                    final int tournnamentId = config.getId();
                    final String tournamentName = config.getName();
                    final TournamentType type = config.getType();

                    // A head-to-head tournament gets a single bracket holding all league teams.
                    if (type.isHeadToHead) {
                        // nextSystemId is read here and incremented on the next line, so this
                        // level and its bracket share one id. Head-to-head levels use level 0 and
                        // do not advance levelInfo or prevBracket.
                        final LevelInfo headToHeadLevel = new LevelInfo(0, tournamentName, tournnamentId, nextSystemId);
                        final BracketConfig join = new BracketConfig(nextSystemId++, tournamentName, config, leagueTeams.size(), leagueTeams.size(), headToHeadLevel);
                        bracketsList.add(join);
                    } else {
                        // The group sizes are calculated by the distribution calculator.
                        final List filteredTeams = filterTeams(config.getType(), leagueTeams, entryTeam);
                        final int leagueTeamCount = filteredTeams.size();
                        // Returns one size per group; the loop creates one bracket and one level
                        // for each entry.
                        final int[] splitAcross = DistributionCalculator.sizes(config, leagueTeamCount);
                        for (int i = 0; i < splitAcross.length; i++) {

                            final int systemId = nextSystemId++;
                            // Group index 0 becomes "Group A" and index 2 becomes "Group C".
                            final String setName = "Group " + (char) ((int) 'A' + i);
                            final int teamCount = splitAcross[i];
                            final int totalFilteredTeamCount = leagueTeamCount;
                            // Halving is decided from the filtered team count of the whole
                            // tournament, not from this group's size.
                            final int targetTeamCount = halveForLevel(type, totalFilteredTeamCount, i, teamCount);

                            // Build a chain of levels.  Each level has a parent.
                            if (levelInfo == null) {
                                // Only the first group in the whole league starts the chain at
                                // level 1 under the tournament name; every later group gets the
                                // next level, named after its group.
                                levelInfo = new LevelInfo(1, tournamentName, tournnamentId, systemId);
                            } else {
                                levelInfo = LevelInfo.nextLevel(levelInfo, setName, tournnamentId, systemId);
                            }
                            final BracketConfig join = new BracketConfig(systemId, setName, config, teamCount, targetTeamCount, levelInfo);
                            bracketsList.add(join);

                            // Link the previous group to this level.
                            if (prevBracket != null) {
                                prevBracket.setAwardLevelUp(levelInfo);
                            }

                            // Remember this group so the next one can be linked to it.
                            prevBracket = join;
                        }
                    }
                    brackets.put(String.valueOf(tournnamentId), bracketsList);
                }
                // This second pass runs after all brackets are linked, and it adds sections in the
                // same order as getTournamentInfos.
                for (Object o : league.getTournamentInfos()) {
                    final TournamentConfig config = (TournamentConfig) o;
                    final Tournament section = new Tournament(config, league, (List) brackets.get(String.valueOf(config.getId())));
                    challengeCache.add(section);
                }
            }
            answer = challengeCache;
        }
        return answer;
    }

    /**
     * A null user is ignored; otherwise the database is updated before the in-memory profile is
     * replaced.
     */
    public void setProfile(Player2 user) {
        if (user != null) {
            store.updateUser(user);
            profile = user;
        }
    }

    /**
     * Null arguments return INVALID without a toast. The whole check runs under redeemLock, so two
     * calls cannot both pass the history check for the same code. A code already in history
     * returns DUPLICATE before it is decoded.
     */
    public RedeemStatus redeemCode(Player2 profile, String redeemCode) {
        RedeemStatus status = RedeemStatus.INVALID;
        if (profile != null && redeemCode != null) {
            synchronized (redeemLock) {
                boolean valid = false;
                RedeemCodeHistory already = redeemStore.findHistory(redeemCode);
                if (already != null) {
                    status = RedeemStatus.DUPLICATE;
                    Toast.makeText(appContext, StringRes.redeem_code_duplicate, Toast.LENGTH_SHORT).show();
                } else {
                    if (lastRedeemTime < 0) {
                        List history = redeemStore.listHistory(false);
                        // The first entry of listHistory(false) is taken as the most recent
                        // redeem.
                        lastRedeemTime = history.size() > 0 ? ((RedeemCodeHistory) history.get(0)).getAppliedDate() : System.currentTimeMillis();
                    }

                    // getAppInfo throws IllegalStateException here if the AppConfig was never
                    // loaded.
                    final RedeemCode code = new RedeemCode(getAppInfo().getAppId(), redeemCode);
                    status = code.getStatus();
                    switch (status) {
                        case EXPIRED:
                            Toast.makeText(appContext, StringRes.redeem_code_expired, Toast.LENGTH_SHORT).show();
                            break;
                        case INVALID:
                            Toast.makeText(appContext, StringRes.redeem_code_invalid, Toast.LENGTH_SHORT).show();
                            break;
                        case VALID:
                            // A VALID code is accepted when the current time is at or after
                            // lastRedeemTime, or when the code's expiration is at or after it.
                            // With lastRedeemTime 1000, a clock reading 900 and an expiration of
                            // 950, both tests fail and the status becomes EXPIRED.
                            valid = System.currentTimeMillis() >= lastRedeemTime || code.getExpirationMillis() >= lastRedeemTime;
                            if (!valid) {
                                Toast.makeText(appContext, StringRes.redeem_code_expired, Toast.LENGTH_SHORT).show();
                                status = RedeemStatus.EXPIRED;
                            }
                            break;
                        // Any other status from the code is reported as INVALID.
                        default:
                            status = RedeemStatus.INVALID;
                            Toast.makeText(appContext, StringRes.redeem_code_invalid, Toast.LENGTH_SHORT).show();
                            break;
                    }
                    if (valid) {
                        // The code is recorded before it is applied, so a repeat entry hits the
                        // duplicate check; lastRedeemTime advances only on success.
                        redeemStore.recordRedeemCode(code);
                        lastRedeemTime = System.currentTimeMillis();
                        code.applyTo(profile);
                        // LEVELS codes report a level unlock; every other category is reported as
                        // balls earned.
                        if (code.getType().category == LEVELS) {
                            Toast.makeText(appContext, "Level " + code.getUnits() + " has been unlocked.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(appContext,
                                    "You Earned " + ResourceManager.getInstance(appContext).getBallsText(code.getUnits()) + " for entering a Redeem Code.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * A null record is ignored.
     */
    public void saveRecord(UserTeam record) {
        if (record != null) {
            store.updateTeamData(record);
        }
    }

    /**
     * A null token is ignored.
     */
    public void saveToken(BracketMatchData token) {
        if (token != null) {
            store.updateBracketMatch(token);
        }
    }

    public Player2 getProfile() {
        if (profile == null) {
            synchronized (profileLock) {
                // The second check inside the lock keeps two threads from both loading or creating
                // a profile.
                if (profile == null) { // Double lock to eliminate blocking in the normal reading case.
                    profile = store.loadUser();
                    if (profile == null) {
                        // A first-run profile takes the top league's id from getLeagues, which
                        // reads the league assets if they are not loaded yet, and is saved right
                        // away.
                        profile = new Player2(1, 150, getLeagues().getTopLeague().getId(), -1);
                        store.saveUser(profile);
                    }
                }
            }
        }
        return profile;
    }

    /**
     * Each file under the folder is passed to setJson. A file that fails is logged and skipped,
     * and a failed directory listing leaves an empty collection. The collection is cached either
     * way, so loading is not retried.
     */
    public LeagueCollection getLeagues() {
        if (leagueData == null) {
            leagueData = new LeagueCollection();
            try {
                for (String fileName : appContext.getAssets().list(LEAGUES_DIR)) {
                    final String path = LEAGUES_DIR + "/" + fileName;
                    try {
                        JSONObject json = JsonFiles.readJsonAsset(appContext, path);
                        leagueData.setJson(json);
                    } catch (Exception ex) {
                        Log.e(tag, "Error when loading league data from path '" + path + "'", ex);
                    }
                }
            } catch (Exception ex) {
                Log.e(tag, "Error when loading league data from path '" + LEAGUES_DIR + "'", ex);
            }
        }
        return leagueData;
    }

    public AppConfig getAppInfo() {
        if (appInfo == null) {
            // Reached when loadAppInfo failed or was given a null context.
            throw new IllegalStateException("The app info object should already be set by the splash screen.");
        }
        return appInfo;
    }

    /**
     * Returns null for a null string; otherwise it loads the stored match or creates and saves a
     * new one.
     */
    public BracketMatchData getOrCreateToken(String tokenString) {
        BracketMatchData token = null;
        if (tokenString != null) {
            token = store.loadBracketMatch(tokenString);
            if (token == null) {
                token = new BracketMatchData(tokenString);
                store.saveBracketMatch(token);
            }
        }
        return token;
    }

    /**
     * The lock makes the load-or-create step atomic, so concurrent callers with the same key get
     * one stored record. The challenge cache is cleared on every call, even when the record
     * already existed, so the next getSections rebuilds the sections.
     */
    public UserTeam getOrCreateRecord(int groupId, int teamId, int number) {
        // Protect read and write ops so that we don't get two instances of the data.
        synchronized (recordLock) {
            final String tokenString = UserTeam.keyOf(groupId, teamId, number);
            UserTeam alreadyDone = store.loadTeamData(tokenString);
            if (alreadyDone == null) {
                // A new record gets 1 as its last constructor argument.
                alreadyDone = new UserTeam(groupId, teamId, number, 1);
                store.saveTeamData(alreadyDone);
            }
            clearChallengeCache();
            return alreadyDone;
        }
    }

    /**
     * Keeps the league's team order. Bracketed types drop the player's team, and multi-round types
     * drop teams with no grouping; a type with both flags applies both rules.
     */
    private List filterTeams(TournamentType type, List leagueTeams, Team entryTeam) {
        List filteredTeams = new ArrayList();
        for (Object leagueTeam : leagueTeams) {
            final Team team = (Team) leagueTeam;
            if ((type.isBracketed && team.equals(entryTeam)) || (type.isMultiRound && !team.hasGrouping())) {
                continue;
            }
            filteredTeams.add(team);
        }
        return filteredTeams;
    }
}
