/*
 * Mirrors the app's color resources as static final int fields, each set from the R.color field of
 * the same name. The values are resource ids, not ARGB colors: a caller passes one to Android's
 * resource lookup, such as ContextCompat.getColor or Resources.getColor, to get the color int. No
 * field depends on another and the class has no methods, so there is no call order to keep. The
 * only tie is to R, so a renamed or deleted resource makes this class fail to compile.
 */
package com.app.resources;

/**
 * Store all the resources related to the Colors
 */

final public class ColorResources {

    /**
     * Theme-level names come first. They are plain ids like the rest, so a theme color is changed
     * in the color XML and reaches callers through R without touching this line.
     */
    static public final int primary = R.color.primary;
    static public final int primary_dark = R.color.primary_dark;
    static public final int accent = R.color.accent;
    /**
     * The title text and its shadow are two separate resources. A caller styling the action bar
     * title must resolve both ids, because nothing here links one to the other.
     */
    static public final int actionbar_title_color = R.color.actionbar_title_color;
    static public final int actionbar_title_shadow_color = R.color.actionbar_title_shadow_color;


    /*   Colour Palettes   */

    //Material Design Pallete

    static public final int red_50 = R.color.red_50;
    /**
     * Each hue ramp uses the same suffixes: 50, then 100 to 900 in steps of 100, then the accents
     * A100, A200, A400 and A700, fourteen names in all. red_50 just above opens this ramp.
     */
    static public final int red_100 = R.color.red_100;
    static public final int red_200 = R.color.red_200;
    static public final int red_300 = R.color.red_300;
    static public final int red_400 = R.color.red_400;
    static public final int red_500 = R.color.red_500;
    static public final int red_600 = R.color.red_600;
    static public final int red_700 = R.color.red_700;
    static public final int red_800 = R.color.red_800;
    static public final int red_900 = R.color.red_900;
    /**
     * The accent entries skip A300, A500 and A600. Code that builds a field name from a number
     * must keep to the four that exist, because the others have no matching R field.
     */
    static public final int red_A100 = R.color.red_A100;
    static public final int red_A200 = R.color.red_A200;
    static public final int red_A400 = R.color.red_A400;
    static public final int red_A700 = R.color.red_A700;

    /**
     * Pink repeats red's fourteen suffixes exactly, so a caller can switch hue by changing only
     * the prefix of the field it reads.
     */
    static public final int pink_50 = R.color.pink_50;
    static public final int pink_100 = R.color.pink_100;
    static public final int pink_200 = R.color.pink_200;
    static public final int pink_300 = R.color.pink_300;
    static public final int pink_400 = R.color.pink_400;
    static public final int pink_500 = R.color.pink_500;
    static public final int pink_600 = R.color.pink_600;
    static public final int pink_700 = R.color.pink_700;
    static public final int pink_800 = R.color.pink_800;
    static public final int pink_900 = R.color.pink_900;
    static public final int pink_A100 = R.color.pink_A100;
    static public final int pink_A200 = R.color.pink_A200;
    static public final int pink_A400 = R.color.pink_A400;
    static public final int pink_A700 = R.color.pink_A700;

    /**
     * Purple keeps the same layout. Its ids differ from pink's because every R.color entry gets
     * its own id, even where two XML values hold the same color.
     */
    static public final int purple_50 = R.color.purple_50;
    static public final int purple_100 = R.color.purple_100;
    static public final int purple_200 = R.color.purple_200;
    static public final int purple_300 = R.color.purple_300;
    static public final int purple_400 = R.color.purple_400;
    static public final int purple_500 = R.color.purple_500;
    static public final int purple_600 = R.color.purple_600;
    static public final int purple_700 = R.color.purple_700;
    static public final int purple_800 = R.color.purple_800;
    static public final int purple_900 = R.color.purple_900;
    static public final int purple_A100 = R.color.purple_A100;
    static public final int purple_A200 = R.color.purple_A200;
    static public final int purple_A400 = R.color.purple_A400;
    static public final int purple_A700 = R.color.purple_A700;

    /**
     * dark_purple is a ramp separate from purple, with fourteen ids of its own. Using
     * dark_purple_500 where purple_500 is meant compiles fine but shows whatever the
     * dark_purple_500 XML entry holds.
     */
    static public final int dark_purple_50 = R.color.dark_purple_50;
    static public final int dark_purple_100 = R.color.dark_purple_100;
    static public final int dark_purple_200 = R.color.dark_purple_200;
    static public final int dark_purple_300 = R.color.dark_purple_300;
    static public final int dark_purple_400 = R.color.dark_purple_400;
    static public final int dark_purple_500 = R.color.dark_purple_500;
    static public final int dark_purple_600 = R.color.dark_purple_600;
    static public final int dark_purple_700 = R.color.dark_purple_700;
    static public final int dark_purple_800 = R.color.dark_purple_800;
    static public final int dark_purple_900 = R.color.dark_purple_900;
    static public final int dark_purple_A100 = R.color.dark_purple_A100;
    static public final int dark_purple_A200 = R.color.dark_purple_A200;
    static public final int dark_purple_A400 = R.color.dark_purple_A400;
    static public final int dark_purple_A700 = R.color.dark_purple_A700;

    /**
     * Indigo follows the fourteen-name pattern. getColor on any of these ids returns the ARGB int
     * written in XML, so a value written as #80FF0000 comes back as 0x80FF0000, with the alpha
     * 0x80 in the top byte.
     */
    static public final int indigo_50 = R.color.indigo_50;
    static public final int indigo_100 = R.color.indigo_100;
    static public final int indigo_200 = R.color.indigo_200;
    static public final int indigo_300 = R.color.indigo_300;
    static public final int indigo_400 = R.color.indigo_400;
    static public final int indigo_500 = R.color.indigo_500;
    static public final int indigo_600 = R.color.indigo_600;
    static public final int indigo_700 = R.color.indigo_700;
    static public final int indigo_800 = R.color.indigo_800;
    static public final int indigo_900 = R.color.indigo_900;
    static public final int indigo_A100 = R.color.indigo_A100;
    static public final int indigo_A200 = R.color.indigo_A200;
    static public final int indigo_A400 = R.color.indigo_A400;
    static public final int indigo_A700 = R.color.indigo_A700;

    /**
     * Blue and light_blue below are two distinct ramps. Fields with matching suffixes, such as
     * blue_500 and light_blue_500, are unrelated resources and may hold unrelated values.
     */
    static public final int blue_50 = R.color.blue_50;
    static public final int blue_100 = R.color.blue_100;
    static public final int blue_200 = R.color.blue_200;
    static public final int blue_300 = R.color.blue_300;
    static public final int blue_400 = R.color.blue_400;
    static public final int blue_500 = R.color.blue_500;
    static public final int blue_600 = R.color.blue_600;
    static public final int blue_700 = R.color.blue_700;
    static public final int blue_800 = R.color.blue_800;
    static public final int blue_900 = R.color.blue_900;
    static public final int blue_A100 = R.color.blue_A100;
    static public final int blue_A200 = R.color.blue_A200;
    static public final int blue_A400 = R.color.blue_A400;
    static public final int blue_A700 = R.color.blue_A700;

    /**
     * As in every ramp, the suffix only orders names within the hue. Nothing in this class
     * requires a higher number to hold a darker value; that is set only by the XML.
     */
    static public final int light_blue_50 = R.color.light_blue_50;
    static public final int light_blue_100 = R.color.light_blue_100;
    static public final int light_blue_200 = R.color.light_blue_200;
    static public final int light_blue_300 = R.color.light_blue_300;
    static public final int light_blue_400 = R.color.light_blue_400;
    static public final int light_blue_500 = R.color.light_blue_500;
    static public final int light_blue_600 = R.color.light_blue_600;
    static public final int light_blue_700 = R.color.light_blue_700;
    static public final int light_blue_800 = R.color.light_blue_800;
    static public final int light_blue_900 = R.color.light_blue_900;
    static public final int light_blue_A100 = R.color.light_blue_A100;
    static public final int light_blue_A200 = R.color.light_blue_A200;
    static public final int light_blue_A400 = R.color.light_blue_A400;
    static public final int light_blue_A700 = R.color.light_blue_A700;

    /**
     * Cyan's field list must stay in step with the color XML. Adding cyan_A300 here without an XML
     * entry fails to compile, while adding it only to the XML leaves it reachable only through R.
     */
    static public final int cyan_50 = R.color.cyan_50;
    static public final int cyan_100 = R.color.cyan_100;
    static public final int cyan_200 = R.color.cyan_200;
    static public final int cyan_300 = R.color.cyan_300;
    static public final int cyan_400 = R.color.cyan_400;
    static public final int cyan_500 = R.color.cyan_500;
    static public final int cyan_600 = R.color.cyan_600;
    static public final int cyan_700 = R.color.cyan_700;
    static public final int cyan_800 = R.color.cyan_800;
    static public final int cyan_900 = R.color.cyan_900;
    static public final int cyan_A100 = R.color.cyan_A100;
    static public final int cyan_A200 = R.color.cyan_A200;
    static public final int cyan_A400 = R.color.cyan_A400;
    static public final int cyan_A700 = R.color.cyan_A700;

    /**
     * Teal holds fourteen ids like its neighbours. All of them are public and static, so any class
     * in the app can read them without a ColorResources instance.
     */
    static public final int teal_50 = R.color.teal_50;
    static public final int teal_100 = R.color.teal_100;
    static public final int teal_200 = R.color.teal_200;
    static public final int teal_300 = R.color.teal_300;
    static public final int teal_400 = R.color.teal_400;
    static public final int teal_500 = R.color.teal_500;
    static public final int teal_600 = R.color.teal_600;
    static public final int teal_700 = R.color.teal_700;
    static public final int teal_800 = R.color.teal_800;
    static public final int teal_900 = R.color.teal_900;
    static public final int teal_A100 = R.color.teal_A100;
    static public final int teal_A200 = R.color.teal_A200;
    static public final int teal_A400 = R.color.teal_A400;
    static public final int teal_A700 = R.color.teal_A700;

    /**
     * Green, light_green and lime below form three adjacent ramps of fourteen names each, 42 ids
     * in all, all in the same suffix order.
     */
    static public final int green_50 = R.color.green_50;
    static public final int green_100 = R.color.green_100;
    static public final int green_200 = R.color.green_200;
    static public final int green_300 = R.color.green_300;
    static public final int green_400 = R.color.green_400;
    static public final int green_500 = R.color.green_500;
    static public final int green_600 = R.color.green_600;
    static public final int green_700 = R.color.green_700;
    static public final int green_800 = R.color.green_800;
    static public final int green_900 = R.color.green_900;
    static public final int green_A100 = R.color.green_A100;
    static public final int green_A200 = R.color.green_A200;
    static public final int green_A400 = R.color.green_A400;
    static public final int green_A700 = R.color.green_A700;

    /**
     * Like light_blue, light_green is its own resource set: it shares suffixes with green but not
     * ids.
     */
    static public final int light_green_50 = R.color.light_green_50;
    static public final int light_green_100 = R.color.light_green_100;
    static public final int light_green_200 = R.color.light_green_200;
    static public final int light_green_300 = R.color.light_green_300;
    static public final int light_green_400 = R.color.light_green_400;
    static public final int light_green_500 = R.color.light_green_500;
    static public final int light_green_600 = R.color.light_green_600;
    static public final int light_green_700 = R.color.light_green_700;
    static public final int light_green_800 = R.color.light_green_800;
    static public final int light_green_900 = R.color.light_green_900;
    static public final int light_green_A100 = R.color.light_green_A100;
    static public final int light_green_A200 = R.color.light_green_A200;
    static public final int light_green_A400 = R.color.light_green_A400;
    static public final int light_green_A700 = R.color.light_green_A700;

    /**
     * Lime ends that run of three ramps. Its accent entries at the end follow the same A100, A200,
     * A400, A700 order.
     */
    static public final int lime_50 = R.color.lime_50;
    static public final int lime_100 = R.color.lime_100;
    static public final int lime_200 = R.color.lime_200;
    static public final int lime_300 = R.color.lime_300;
    static public final int lime_400 = R.color.lime_400;
    static public final int lime_500 = R.color.lime_500;
    static public final int lime_600 = R.color.lime_600;
    static public final int lime_700 = R.color.lime_700;
    static public final int lime_800 = R.color.lime_800;
    static public final int lime_900 = R.color.lime_900;
    static public final int lime_A100 = R.color.lime_A100;
    static public final int lime_A200 = R.color.lime_A200;
    static public final int lime_A400 = R.color.lime_A400;
    static public final int lime_A700 = R.color.lime_A700;

    /**
     * Yellow, amber, orange and deep_orange each carry fourteen names. Java reflection does not
     * guarantee field order, so code that needs 50 through 900 in sequence must name the fields
     * directly.
     */
    static public final int yellow_50 = R.color.yellow_50;
    static public final int yellow_100 = R.color.yellow_100;
    static public final int yellow_200 = R.color.yellow_200;
    static public final int yellow_300 = R.color.yellow_300;
    static public final int yellow_400 = R.color.yellow_400;
    static public final int yellow_500 = R.color.yellow_500;
    static public final int yellow_600 = R.color.yellow_600;
    static public final int yellow_700 = R.color.yellow_700;
    static public final int yellow_800 = R.color.yellow_800;
    static public final int yellow_900 = R.color.yellow_900;
    static public final int yellow_A100 = R.color.yellow_A100;
    static public final int yellow_A200 = R.color.yellow_A200;
    static public final int yellow_A400 = R.color.yellow_A400;
    static public final int yellow_A700 = R.color.yellow_A700;

    /**
     * Amber keeps the fourteen-name layout. Like every field here, it is set from R once, when the
     * class is initialised, and cannot be reassigned.
     */
    static public final int amber_50 = R.color.amber_50;
    static public final int amber_100 = R.color.amber_100;
    static public final int amber_200 = R.color.amber_200;
    static public final int amber_300 = R.color.amber_300;
    static public final int amber_400 = R.color.amber_400;
    static public final int amber_500 = R.color.amber_500;
    static public final int amber_600 = R.color.amber_600;
    static public final int amber_700 = R.color.amber_700;
    static public final int amber_800 = R.color.amber_800;
    static public final int amber_900 = R.color.amber_900;
    static public final int amber_A100 = R.color.amber_A100;
    static public final int amber_A200 = R.color.amber_A200;
    static public final int amber_A400 = R.color.amber_A400;
    static public final int amber_A700 = R.color.amber_A700;

    /**
     * Orange has the full set of fourteen ids, with the accents after 900 as in the other ramps.
     */
    static public final int orange_50 = R.color.orange_50;
    static public final int orange_100 = R.color.orange_100;
    static public final int orange_200 = R.color.orange_200;
    static public final int orange_300 = R.color.orange_300;
    static public final int orange_400 = R.color.orange_400;
    static public final int orange_500 = R.color.orange_500;
    static public final int orange_600 = R.color.orange_600;
    static public final int orange_700 = R.color.orange_700;
    static public final int orange_800 = R.color.orange_800;
    static public final int orange_900 = R.color.orange_900;
    static public final int orange_A100 = R.color.orange_A100;
    static public final int orange_A200 = R.color.orange_A200;
    static public final int orange_A400 = R.color.orange_A400;
    static public final int orange_A700 = R.color.orange_A700;

    /**
     * deep_orange is distinct from orange even at the same suffix, so swapping one for the other
     * changes which resource is read.
     */
    static public final int deep_orange_50 = R.color.deep_orange_50;
    static public final int deep_orange_100 = R.color.deep_orange_100;
    static public final int deep_orange_200 = R.color.deep_orange_200;
    static public final int deep_orange_300 = R.color.deep_orange_300;
    static public final int deep_orange_400 = R.color.deep_orange_400;
    static public final int deep_orange_500 = R.color.deep_orange_500;
    static public final int deep_orange_600 = R.color.deep_orange_600;
    static public final int deep_orange_700 = R.color.deep_orange_700;
    static public final int deep_orange_800 = R.color.deep_orange_800;
    static public final int deep_orange_900 = R.color.deep_orange_900;
    static public final int deep_orange_A100 = R.color.deep_orange_A100;
    static public final int deep_orange_A200 = R.color.deep_orange_A200;
    static public final int deep_orange_A400 = R.color.deep_orange_A400;
    static public final int deep_orange_A700 = R.color.deep_orange_A700;

    /**
     * Brown stops at brown_900. It has ten names and no accents, so a reference such as brown_A100
     * will not compile.
     */
    static public final int brown_50 = R.color.brown_50;
    static public final int brown_100 = R.color.brown_100;
    static public final int brown_200 = R.color.brown_200;
    static public final int brown_300 = R.color.brown_300;
    static public final int brown_400 = R.color.brown_400;
    static public final int brown_500 = R.color.brown_500;
    static public final int brown_600 = R.color.brown_600;
    static public final int brown_700 = R.color.brown_700;
    static public final int brown_800 = R.color.brown_800;
    static public final int brown_900 = R.color.brown_900;

    /**
     * Grey has the ten shades from 50 to 900 plus two extra names, grey_black_1000 and
     * grey_white_1000, twelve in all, and no accents.
     */
    static public final int grey_50 = R.color.grey_50;
    static public final int grey_100 = R.color.grey_100;
    static public final int grey_200 = R.color.grey_200;
    static public final int grey_300 = R.color.grey_300;
    static public final int grey_400 = R.color.grey_400;
    static public final int grey_500 = R.color.grey_500;
    static public final int grey_600 = R.color.grey_600;
    static public final int grey_700 = R.color.grey_700;
    static public final int grey_800 = R.color.grey_800;
    static public final int grey_900 = R.color.grey_900;
    /**
     * The two 1000 entries sit past the 900 end of the ramp. Their values live only in the color
     * XML.
     */
    static public final int grey_black_1000 = R.color.grey_black_1000;
    static public final int grey_white_1000 = R.color.grey_white_1000;

    /**
     * blue_grey ends the palette with ten shades, 50 to 900, and like brown and grey it has no
     * accent names.
     */
    static public final int blue_grey_50 = R.color.blue_grey_50;
    static public final int blue_grey_100 = R.color.blue_grey_100;
    static public final int blue_grey_200 = R.color.blue_grey_200;
    static public final int blue_grey_300 = R.color.blue_grey_300;
    static public final int blue_grey_400 = R.color.blue_grey_400;
    static public final int blue_grey_500 = R.color.blue_grey_500;
    static public final int blue_grey_600 = R.color.blue_grey_600;
    static public final int blue_grey_700 = R.color.blue_grey_700;
    static public final int blue_grey_800 = R.color.blue_grey_800;
    static public final int blue_grey_900 = R.color.blue_grey_900;

    /**
     * colors stands apart from the ramps, but it is still an R.color id and is resolved the same
     * way as the others.
     */
    static public final int colors = R.color.colors;

    /**
     * The four toggle ids form an on/off pair for a light case and for a dark case. A caller picks
     * one from two flags, so dark and on gives toggle_dark_on; the on and off ids it uses should
     * come from the same case.
     */
    static public final int toggle_light_on = R.color.toggle_light_on;
    static public final int toggle_light_off = R.color.toggle_light_off;
    static public final int toggle_dark_on = R.color.toggle_dark_on;
    static public final int toggle_dark_off = R.color.toggle_dark_off;

    // Misc
    static public final int black_with_70_percent_alpha_transparency = R.color.black_with_70_percent_alpha_transparency;
    /**
     * light_gray is its own resource with no link to the grey ramp. It is spelled gray, so a
     * search for grey alone will not find it.
     */
    static public final int light_gray = R.color.light_gray;

    /**
     * From here on the ids are grouped by prefix rather than by shade. Each one still compiles
     * only while R.color holds a field of that exact name, wherever the resource is defined.
     */
    static public final int common_action_bar_splitter = R.color.common_action_bar_splitter;
    /**
     * The wallet entries come in holo_dark and holo_light variants of foreground, hint and
     * highlighted-text colors. The declaration order mixes the two, so pick an entry by its
     * suffix, not by its position.
     */
    static public final int wallet_bright_foreground_holo_dark = R.color.wallet_bright_foreground_holo_dark;
    static public final int wallet_dim_foreground_holo_dark = R.color.wallet_dim_foreground_holo_dark;
    static public final int wallet_dim_foreground_disabled_holo_dark = R.color.wallet_dim_foreground_disabled_holo_dark;
    static public final int wallet_dim_foreground_inverse_holo_dark = R.color.wallet_dim_foreground_inverse_holo_dark;
    static public final int wallet_dim_foreground_inverse_disabled_holo_dark = R.color.wallet_dim_foreground_inverse_disabled_holo_dark;
    static public final int wallet_bright_foreground_disabled_holo_light = R.color.wallet_bright_foreground_disabled_holo_light;
    static public final int wallet_bright_foreground_holo_light = R.color.wallet_bright_foreground_holo_light;
    static public final int wallet_hint_foreground_holo_light = R.color.wallet_hint_foreground_holo_light;
    static public final int wallet_hint_foreground_holo_dark = R.color.wallet_hint_foreground_holo_dark;
    static public final int wallet_highlighted_text_holo_light = R.color.wallet_highlighted_text_holo_light;
    static public final int wallet_highlighted_text_holo_dark = R.color.wallet_highlighted_text_holo_dark;
    static public final int wallet_holo_blue_light = R.color.wallet_holo_blue_light;
    static public final int wallet_link_text_light = R.color.wallet_link_text_light;
    /**
     * The eight per-state sign-in text ids cover default, pressed, disabled and focused, once for
     * the dark set and once for the light set.
     */
    static public final int common_signin_btn_dark_text_default = R.color.common_signin_btn_dark_text_default;
    static public final int common_signin_btn_dark_text_pressed = R.color.common_signin_btn_dark_text_pressed;
    static public final int common_signin_btn_dark_text_disabled = R.color.common_signin_btn_dark_text_disabled;
    static public final int common_signin_btn_dark_text_focused = R.color.common_signin_btn_dark_text_focused;
    static public final int common_signin_btn_light_text_default = R.color.common_signin_btn_light_text_default;
    static public final int common_signin_btn_light_text_pressed = R.color.common_signin_btn_light_text_pressed;
    static public final int common_signin_btn_light_text_disabled = R.color.common_signin_btn_light_text_disabled;
    static public final int common_signin_btn_light_text_focused = R.color.common_signin_btn_light_text_focused;
    /**
     * The default background stands alone, with no dark or light variant.
     */
    static public final int common_signin_btn_default_background = R.color.common_signin_btn_default_background;
    /**
     * Unlike the eight entries above, text_dark and text_light carry no state suffix, so choosing
     * between them depends only on dark versus light.
     */
    static public final int common_signin_btn_text_dark = R.color.common_signin_btn_text_dark;
    static public final int common_signin_btn_text_light = R.color.common_signin_btn_text_light;
    /**
     * Two more wallet text ids sit apart from the group above. Here wallet_primary_text has only a
     * light variant and wallet_secondary_text only a dark one.
     */
    static public final int wallet_primary_text_holo_light = R.color.wallet_primary_text_holo_light;
    static public final int wallet_secondary_text_holo_dark = R.color.wallet_secondary_text_holo_dark;
    /**
     * white_to_blue_text is a lone text color id. Its colors are defined in XML, so this line
     * changes only if the resource is renamed.
     */
    static public final int white_to_blue_text = R.color.white_to_blue_text;
}
