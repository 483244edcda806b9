/*
 * Maps style and theme names to fixed int ids, one public static final constant per style, with no
 * methods or state. The 53 values fill every number from 2131165184 through 2131165236 with no
 * repeats, and the order of declaration does not follow the numbers. Beside the names it shares
 * with com.telvora.Styles, it also holds the HitWicket styles, FacebookButton, TwitterButton and
 * Theme_HitWicketCricket, which that class lacks.
 */
package com.app.resources;

public final class Styles {
    /**
     * The ActionBarCompat block is listed by name, not by value: ActionBarCompat is 2131165209,
     * ActionBarCompatItemBase 2131165210 and ActionBarCompatHomeItem 2131165215, so no entry can
     * be found by adding to another.
     */
    public static final int ActionBarCompat = 2131165209;
    public static final int ActionBarCompatHomeItem = 2131165215;
    public static final int ActionBarCompatItem = 2131165214;
    public static final int ActionBarCompatItemBase = 2131165210;
    public static final int ActionBarCompatProgressIndicator = 2131165211;
    public static final int ActionBarCompatTitle = 2131165213;
    public static final int ActionBarCompatTitleBase = 2131165212;
    /**
     * These names also appear in com.telvora.Styles with the same values. Change a value in
     * both classes at once, or callers that import different classes will disagree on what a style
     * id means.
     */
    public static final int AppTheme = 2131165189;
    /**
     * FacebookButton and TwitterButton (2131165226, 2131165227) exist only in this class, so code
     * that imports com.telvora.Styles cannot name them.
     */
    public static final int FacebookButton = 2131165226;

    /*
     * Application themes.
     */
    public static final int TelvoRa = 2131165190;

    public static final int TelvoRa_ActionBar = 2131165208;
    /*
     * Animation styles.
     */
    public static final int TelvoRa_Animation = 2131165199;
    /**
     * Each pop animation has Center, Left and Right variants; for PopDown these are 2131165203,
     * 2131165201 and 2131165202, so Center holds the highest value of the three even though it is
     * listed first.
     */
    public static final int TelvoRa_Animation_PopDown = 2131165200;
    public static final int TelvoRa_Animation_PopDown_Center = 2131165203;
    public static final int TelvoRa_Animation_PopDown_Left = 2131165201;
    public static final int TelvoRa_Animation_PopDown_Right = 2131165202;
    public static final int TelvoRa_Animation_PopUp = 2131165204;
    public static final int TelvoRa_Animation_PopUp_Center = 2131165207;
    public static final int TelvoRa_Animation_PopUp_Left = 2131165205;
    public static final int TelvoRa_Animation_PopUp_Right = 2131165206;
    /*
     * Widget styles.
     */
    public static final int TelvoRa_Widget = 2131165191;
    public static final int TelvoRa_Widget_PageIndicator = 2131165192;
    public static final int TelvoRa_Widget_QuickAction = 2131165193;
    public static final int TelvoRa_Widget_QuickAction_Bar = 2131165194;
    public static final int TelvoRa_Widget_QuickAction_Bar_Item = 2131165197;
    public static final int TelvoRa_Widget_QuickAction_Grid = 2131165195;
    public static final int TelvoRa_Widget_QuickAction_Grid_Item = 2131165198;
    public static final int TelvoRa_Widget_QuickAction_Item = 2131165196;
    /**
     * The 16 HitWicket styles take values between 2131165218 and 2131165235, interleaved with
     * FacebookButton and TwitterButton in that span, and only this class defines them.
     */
    public static final int HitWicketButton = 2131165218;

    public static final int HitWicketButtonWithStroke = 2131165219;
    public static final int HitWicketCustomRatingBar = 2131165235;
    public static final int HitWicketDarkTextWithStroke = 2131165222;
    public static final int HitWicketGameOverlayText = 2131165234;
    public static final int HitWicketGreyTextWithStroke = 2131165223;
    public static final int HitWicketInstructionalTextWithStroke = 2131165221;
    public static final int HitWicketLightTextWithStroke = 2131165220;
    public static final int HitWicketListItem = 2131165229;
    public static final int HitWicketListView = 2131165228;
    public static final int HitWicketSelectButton = 2131165224;
    public static final int HitWicketSelectButtonInverse = 2131165225;
    public static final int HitWicketSettingsButton = 2131165231;
    public static final int HitWicketSettingsHeader = 2131165230;
    public static final int HitWicketSettingsText = 2131165232;
    public static final int HitWicketToggleButton = 2131165233;
    public static final int Theme_TelvoRa = 2131165216;
    /**
     * Theme_HitWicketCricket, at 2131165236, is the largest value here and has no counterpart in
     * com.telvora.Styles.
     */
    public static final int Theme_HitWicketCricket = 2131165236;
    public static final int Theme_IAPTheme = 2131165184;
    public static final int Theme_NoBackground = 2131165217;
    public static final int TwitterButton = 2131165227;
    /**
     * The four Wallet entries run from 2131165185 to 2131165188 in reverse of their listing, just
     * above Theme_IAPTheme at 2131165184, the smallest value in the class.
     */
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131165187;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131165186;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131165185;
    public static final int WalletFragmentDefaultStyle = 2131165188;

}
