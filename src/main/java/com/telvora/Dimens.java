/*
 * Maps seven dimension names to fixed int ids, 2131492864 through 2131492870, one constant each;
 * padding_large, padding_medium and padding_small follow name order, not size.
 */
package com.telvora;

public final class Dimens {

    public static final int actionbar_compat_button_home_width = 2131492867;
    public static final int actionbar_compat_button_width = 2131492866;
    public static final int actionbar_compat_height = 2131492865;
    public static final int arrow_offset = 2131492864;
    public static final int padding_large = 2131492868;
    public static final int padding_medium = 2131492869;
    public static final int padding_small = 2131492870;

}
