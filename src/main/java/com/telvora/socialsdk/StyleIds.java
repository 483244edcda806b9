/*
 * Holds six style resource ids as compile-time constants, which run from 0x7f070000 to 0x7f070005
 * in declaration order.
 */
package com.telvora.socialsdk;

/**
 * Style resource ids.
 */
public final class StyleIds {

	/**
	 * IAPTheme : {@value}.
	 */
	public static final int Theme_IAPTheme = 0x7f070000;

	/**
	 * WalletFragmentDefaultDetailsTextAppearance : {@value}.
	 */
	public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f070001;

	/**
	 * WalletFragmentDefaultDetailsHeaderTextAppearance : {@value}.
	 */
	public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f070002;

	/**
	 * WalletFragmentDefaultButtonTextAppearance : {@value}.
	 */
	public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f070003;

	/**
	 * WalletFragmentDefaultStyle : {@value}.
	 */
	public static final int WalletFragmentDefaultStyle = 0x7f070004;

    /**
     * Its value follows WalletFragmentDefaultStyle, continuing the run without a gap.
     */
    public static final int AppTheme = 0x7f070005;
}
