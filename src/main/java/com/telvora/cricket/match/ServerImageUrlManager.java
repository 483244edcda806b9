/*
 * Builds image URLs by turning match and team data into a comma-separated key, encrypting that key
 * with a shared AesCipher, hex-encoding the bytes and placing the hex between a fixed base URL and
 * a .png extension. Each public method starts the key with the registration id, the team's league
 * id and its own kind number, then appends a bracketed part from one of the append helpers. The
 * kind number keeps otherwise identical keys apart: the round image and the round thumbnail, for
 * example, differ only in kind 3 versus 5.
 */
package com.telvora.cricket.match;

import android.util.Log;

import com.telvora.serialization.AesCipher;

import java.math.BigInteger;

public class ServerImageUrlManager {

    private static final int KIND_1 = 1;
    private static final int KIND_2 = 2;
    private static final int KIND_3 = 3;
    private static final int KIND_5 = 5;
    private static final int KIND_6 = 6;
    private static final int KIND_7 = 7;
    private static final int KIND_8 = 8;
    /**
     * Only the builder's initial size; longer keys grow it as usual.
     */
    private static final int BUILDER_CAPACITY = 50;
    private static final String SEPARATOR = ",";
    private static final String OPEN_BRACKET = "[";
    private static final String CLOSE_BRACKET = "]";
    private static final String BASE_URL = "http://images.example/game/images/";
    private static final String IMAGE_EXTENSION = ".png";
    private static final String LOG_TAG = "ServerImageUrlManager";

    /**
     * One cipher instance is shared by every call through hashKey.
     */
    private static final AesCipher hasher = new AesCipher();

    private ServerImageUrlManager() {

    }

    private static final int ordinalOf(final AwardTier awardLevel) {
        return awardLevel.ordinal();
    }

    /**
     * Writes "registrationId,leagueId,kind", with a trailing comma when endWithSeparator is set so
     * that a bracketed part can follow. Example: 7, 3 and kind 2 with the flag set give "7,3,2,".
     */
    private static StringBuilder appendKey(final StringBuilder stringBuilder, final int registrationId,
            final int leagueId, final int kind, final boolean endWithSeparator) {
        stringBuilder.append(registrationId).append(SEPARATOR);
        stringBuilder.append(leagueId).append(SEPARATOR);
        stringBuilder.append(kind);
        if (endWithSeparator) {
            stringBuilder.append(SEPARATOR);
        }
        return stringBuilder;
    }

    private static StringBuilder appendTeamKey(final StringBuilder stringBuilder, final int registrationId,
            final Team team, final int kind, final boolean endWithSeparator) {
        return appendKey(stringBuilder, registrationId, team.getLeagueId(), kind, endWithSeparator);
    }

    /**
     * Appends "[teamId,tournamentId,tierOrdinal]", where the tier comes from the award the
     * tournament computes at call time, so the key and URL change as that award changes.
     */
    private static StringBuilder appendRoundKey(final StringBuilder stringBuilder, final Team team,
            final Tournament tournament, final boolean endWithComma) {
        stringBuilder.append(OPEN_BRACKET);
        stringBuilder.append(team.getId()).append(SEPARATOR);
        stringBuilder.append(tournament.getId()).append(SEPARATOR);
        stringBuilder.append(ordinalOf(tournament.computeAward().getLevel()));
        stringBuilder.append(CLOSE_BRACKET);
        if (endWithComma) {
            stringBuilder.append(SEPARATOR);
        }
        return stringBuilder;
    }

    /**
     * Like appendRoundKey but with two tournament ids; when active is null the shown id is
     * repeated, so the key always has four numbers. Example: team 12, shown 40, active null and
     * tier ordinal 1 give "[12,40,40,1]".
     */
    private static StringBuilder appendPairKey(final StringBuilder stringBuilder, final Team team,
            final Tournament shown, final Tournament active, final boolean endWithComma) {
        stringBuilder.append(OPEN_BRACKET);
        stringBuilder.append(team.getId()).append(SEPARATOR);
        stringBuilder.append(shown.getId()).append(SEPARATOR);
        stringBuilder.append((active == null) ? shown.getId() : active.getId()).append(SEPARATOR);
        stringBuilder.append(ordinalOf(shown.computeAward().getLevel()));
        stringBuilder.append(CLOSE_BRACKET);
        if (endWithComma) {
            stringBuilder.append(SEPARATOR);
        }
        return stringBuilder;
    }

    /**
     * Appends "[teamId,1]" for a winning innings team and "[teamId,0]" otherwise.
     */
    private static StringBuilder appendSideKey(final StringBuilder stringBuilder, final InningStats inning,
            final boolean hasWon, final boolean endWithComma) {
        stringBuilder.append(OPEN_BRACKET);
        stringBuilder.append(inning.getTeam().getId()).append(SEPARATOR);
        stringBuilder.append(hasWon ? 1 : 0);
        stringBuilder.append(CLOSE_BRACKET);
        if (endWithComma) {
            stringBuilder.append(SEPARATOR);
        }
        return stringBuilder;
    }

    /**
     * Treats the bytes as an unsigned number and pads with leading zeros to two uppercase hex
     * digits per byte, so leading zero bytes survive: bytes 0x00 and 0x0A give "000A" rather than
     * "A".
     */
    private static String toHex(final byte[] bytes) {
        final BigInteger bi = new BigInteger(1, bytes);
        return String.format("%0" + (bytes.length << 1) + "X", bi);
    }

    /**
     * Any exception from encryption is logged and the key becomes the literal "default", so every
     * failing input maps to the same URL instead of throwing.
     */
    private static String hashKey(final String key) {
        String hashKey = "default";
        try {
            hashKey = toHex(hasher.encrypt(key.toString()));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Caught exception while creating image link. exception=" + e);
        }
        return hashKey;
    }

    private static String buildImageUrl(final String key) {
        return BASE_URL + hashKey(key) + IMAGE_EXTENSION;
    }

    /**
     * The kind 2 key is the team key followed by "[teamId]", for example "7,3,2,[12]".
     */
    public static String teamImageUrl(final int registrationId, final Team team) {
        final StringBuilder stringBuilder = new StringBuilder(BUILDER_CAPACITY);
        appendTeamKey(stringBuilder, registrationId, team, KIND_2, true);
        stringBuilder.append(OPEN_BRACKET).append(team.getId()).append(CLOSE_BRACKET);
        return buildImageUrl(stringBuilder.toString());
    }

    public static String teamRoundImageUrl(final int registrationId, final Team team, final Tournament tournament) {
        final StringBuilder stringBuilder = new StringBuilder(BUILDER_CAPACITY);
        appendTeamKey(stringBuilder, registrationId, team, KIND_3, true);
        appendRoundKey(stringBuilder, team, tournament, false);
        return buildImageUrl(stringBuilder.toString());
    }

    public static String teamPairImageUrl(final int registrationId, final Team team,
            final Tournament shown, final Tournament active) {
        final StringBuilder stringBuilder = new StringBuilder(BUILDER_CAPACITY);
        appendTeamKey(stringBuilder, registrationId, team, KIND_6, true);
        appendPairKey(stringBuilder, team, shown, active, false);
        return buildImageUrl(stringBuilder.toString());
    }

    /**
     * Uses the user team from the match state for the league part, then nests the tournament id
     * and one bracket per innings in order. Example: "7,3,1,[40,[12,1],[15,0]]" when the
     * first-innings team won. The engine's state and its result must both be available.
     */
    public static String matchImageUrl(final int registrationId, final Tournament tournament,
            final MatchEngine matchEngine) {
        final StringBuilder stringBuilder = new StringBuilder(BUILDER_CAPACITY);
        appendTeamKey(stringBuilder, registrationId, matchEngine.getState().getUserTeam(), KIND_1, true);
        stringBuilder.append(OPEN_BRACKET);
        stringBuilder.append(tournament.getId()).append(SEPARATOR);
        appendSideKey(stringBuilder, matchEngine.getState().getFirstInningState(),
                matchEngine.getResult().isFirstInningsWinner(), true);
        appendSideKey(stringBuilder, matchEngine.getState().getSecondInningState(),
                matchEngine.getResult().isSecondInningsWinner(), false);
        stringBuilder.append(CLOSE_BRACKET);
        return buildImageUrl(stringBuilder.toString());
    }

    /**
     * Same key as teamRoundImageUrl except for kind 5.
     */
    public static String teamRoundThumbUrl(final int registrationId, final Team team, final Tournament tournament) {
        final StringBuilder stringBuilder = new StringBuilder(BUILDER_CAPACITY);
        appendTeamKey(stringBuilder, registrationId, team, KIND_5, true);
        appendRoundKey(stringBuilder, team, tournament, false);
        return buildImageUrl(stringBuilder.toString());
    }

    /**
     * Same key as teamPairImageUrl except for kind 7.
     */
    public static String teamPairThumbUrl(final int registrationId, final Team team,
            final Tournament shown, final Tournament active) {
        final StringBuilder stringBuilder = new StringBuilder(BUILDER_CAPACITY);
        appendTeamKey(stringBuilder, registrationId, team, KIND_7, true);
        appendPairKey(stringBuilder, team, shown, active, false);
        return buildImageUrl(stringBuilder.toString());
    }

    /**
     * Same key as teamPairImageUrl except for kind 8.
     */
    public static String teamPairFullUrl(final int registrationId, final Team team,
            final Tournament shown, final Tournament active) {
        final StringBuilder stringBuilder = new StringBuilder(BUILDER_CAPACITY);
        appendTeamKey(stringBuilder, registrationId, team, KIND_8, true);
        appendPairKey(stringBuilder, team, shown, active, false);
        return buildImageUrl(stringBuilder.toString());
    }
}
