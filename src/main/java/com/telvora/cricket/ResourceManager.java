/*
 * Process-wide provider of drawables and text for the game screens. It keeps the application
 * context and the package name from app info. It reads the screen size once at creation. It builds
 * team gradients, award icons and density-sized SVG art. SVG art is cached by ArtType name in one
 * map shared by getArtDrawable and getTeamDrawable.
 */
package com.telvora.cricket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.app.resources.DrawableIds;
import com.app.resources.IntegerRes;
import com.telvora.config.ColorMapping;
import com.telvora.cricket.match.Award;
import com.telvora.cricket.match.AwardTier;
import com.telvora.cricket.match.AwardType;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.TeamSize;
import com.telvora.svgcache.SvgImage;
import com.telvora.ui.util.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {
	private static final String TAG = "ResourceManager";
	private Context context;
	private ChallengeManager gameData;
	private int screenWidth;
	private int screenHeight;
	private static ResourceManager instance = null;
	private String packageName;
	/**
	 * Maps an ArtType name to its loaded SvgImage. Both art methods use the same key, so whichever
	 * method loads an image first fixes its size and config for the other.
	 */
	private Map drawableCache = new HashMap();
	
	private ResourceManager(Context applicationContext) {
		this.context = applicationContext;
		initialize();
	}
	
	public static ResourceManager getInstance(Context context) {
		if (instance == null) {
			// The application context is stored rather than the caller's, since the instance lives
			// for the whole process.
			instance = new ResourceManager(context.getApplicationContext());
		}
		
		return instance;
	}
	
    /**
     * Screen size is measured once here; later rotation or display changes are not picked up.
     */
    private void initialize() {
		gameData = ChallengeManager.getInstance(context);
		packageName = gameData.getAppInfo().getAppPackage();
		
		// Get screen width
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}
    
    
    public Drawable createGradientBackground(int teamColorA) {
    	// The gradient runs from a colour lightened by a factor of 1.7 to the team's own colour.
    	int teamColorB = DensityUtils.lightenColor(teamColorA, 1.7f);
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{teamColorB, teamColorA});
		gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		gd.setShape(GradientDrawable.RECTANGLE);

		// The radius is 35% of the screen height measured at start-up; a 1920-pixel-high screen
		// gives 672.
		gd.setGradientRadius((int)(screenHeight*0.35f));

		return gd;
    }
	
	/**
	 * Width follows the density bucket: 500 for bucket 1, 700 for 2 or 3 and 1000 for 4. Any other
	 * bucket uses the resource's own size.
	 */
	public Drawable getArtDrawable(ArtType pngType) {
		SvgImage svgImage = (SvgImage) drawableCache.get(pngType.name());
		if (svgImage == null) {
			boolean isSvg = true;
			final int screenAdjustment = DensityUtils.getDensityBucket(context);
			switch (screenAdjustment) {
			case 1:
				svgImage = new SvgImage(context,
						pngType.resourceId, 500, -1, isSvg);
				break;
			case 2:
			case 3:
				svgImage = new SvgImage(context,
						pngType.resourceId, 700, -1, isSvg);
				break;
			case 4:
				svgImage = new SvgImage(context,
						pngType.resourceId, 1000, -1, isSvg);
				break;
			default:
				svgImage = new SvgImage(context, pngType.resourceId);
			}
			// Art not marked cacheable, LOGO here, is reloaded on every call.
			if (pngType.cacheable) {
				drawableCache.put(pngType.name(), svgImage);
			}
		}
		
		return svgImage.createDrawable();
	}
	
	public Drawable getTeamDrawable(Team team) {
		return getTeamBackground(team);
	}
	
	public Drawable getTeamDrawable(Team team, ArtType pngType) {
		return getTeamDrawable(team, pngType, null);
	}

	/**
	 * Widths are smaller than in getArtDrawable: 450, 500 and 600 for the same buckets. ARGB_4444
	 * is applied only when the image is newly loaded here.
	 */
	public Drawable getTeamDrawable(Team team, ArtType pngType, AwardTier awardTier) {
		SvgImage svgImage = (SvgImage) drawableCache.get(pngType.name());
		if (svgImage == null) {
			final int screenAdjustment = DensityUtils.getDensityBucket(context);
			
			boolean isSvg = true;
			switch(screenAdjustment) {
			case 1:
				svgImage = new SvgImage(context,
						pngType.resourceId, 450, -1, isSvg);
				break;
			case 2:
			case 3:
				svgImage = new SvgImage(context,
						pngType.resourceId, 500, -1, isSvg);
				break;
			case 4:
				svgImage = new SvgImage(context,
						pngType.resourceId, 600, -1, isSvg);
				break;
			default:
				svgImage = new SvgImage(context, pngType.resourceId);
			}
			svgImage.setConfig(Bitmap.Config.ARGB_4444);
			if (pngType.cacheable) {
				drawableCache.put(pngType.name(), svgImage);
			}
		}
		League league = gameData.getProfile().getLeague();
		if (awardTier != null) {
			// A tier colour of -1, the default returned when the league has no colour for the tier
			// key, leaves the trophy colours as they are.
			int trophyColor = league.getColors().getCommonColors().getColor(awardTier.key, -1);
			if (trophyColor != -1) {
				svgImage.addColorMapping(new ColorMapping("trophy", trophyColor));
			}
		}
		// The image is rendered with the league's common colours and the team's colours on every
		// call, so one cached image serves every team.
		return svgImage.renderDrawable(league.getColors().getCommonColors(), team.getColors().getTeamColors());
	}
	
	/**
	 * Builds a drawable name from tier and size, such as GOLD with a LARGE CUP giving
	 * "gold_large_cup". A tier or combination not listed yields "no" for that part.
	 */
	public Drawable getAwardIcon(Award award) {
		AwardTier awardTier = award.getLevel();
		String tierKey = "no";
		if (awardTier == AwardTier.BRONZE) {
			tierKey = "bronze";
		} else if (awardTier == AwardTier.SILVER) {
			tierKey = "silver";
		} else if (awardTier == AwardTier.GOLD) {
			tierKey = "gold";
		} else if (awardTier == AwardTier.CRYSTAL) {
			tierKey = "crystal";
		}
		
		AwardType awardType = award.getType();
		TeamSize teamSize = award.getSize();
		String sizeKey = "no";
		if (awardType == AwardType.MEDAL &&
				teamSize == TeamSize.SMALL) {
			sizeKey = "small_medal";
		} else if (awardType == AwardType.MEDAL &&
				teamSize == TeamSize.MEDIUM) {
			sizeKey = "medium_medal";
		} else if (awardType == AwardType.MEDAL &&
				teamSize == TeamSize.LARGE) {
			sizeKey = "large_medal";
		} else if (awardType == AwardType.CUP &&
				teamSize == TeamSize.SMALL) {
			sizeKey = "small_cup";
		} else if (awardType == AwardType.CUP &&
				teamSize == TeamSize.MEDIUM) {
			sizeKey = "medium_cup";
		} else if (awardType == AwardType.CUP &&
				teamSize == TeamSize.LARGE) {
			sizeKey = "large_cup";
		}

		final String iconName = tierKey + "_" + sizeKey;
		
		Drawable awardDrawable = null;
		try {
			// getIdentifier returns 0 for an unknown name, and getDrawable(0) throws, so an
			// unknown icon lands in the catch and falls back to no_small_medal.
			int drawableId = context.getResources().getIdentifier(iconName,
					"drawable", packageName);
			awardDrawable = context.getResources().getDrawable(drawableId);
		} catch (Exception ex) {
			Log.e(TAG, "Something went wrong when loading award icon for "
					+ "[" + iconName + "]");
			awardDrawable = context.getResources().getDrawable(DrawableIds.no_small_medal);
		}
		
		return awardDrawable;
	}
	
	public Drawable getTeamBackground(Team team) {
		return createGradientBackground(team.getColors().getMainBackgroundColor());
	}
	
	public String getBallsText(int numBalls) {
		// Picks the plural form for numBalls and also passes numBalls as the format argument.
		String ballsText = context.getResources().getQuantityString(IntegerRes.numberOfBalls, numBalls, numBalls);
		
		return ballsText;
	}

	/**
	 * The gradient background is layer 0, drawn first, with the PLAYERS art on top of it.
	 */
	public Drawable getTeamLayerDrawable(Team team) {
		Drawable[] layers = new Drawable[2];
		layers[0] = getTeamDrawable(team);
		
		layers[1] = getTeamDrawable(team, ArtType.PLAYERS);
		
		return new LayerDrawable(layers);
	}
}
