/*
 * Walks every nested class of the generated R by reflection and checks that each field's id
 * resolves to a resource entry of the same name. It then looks that name up in each constant class
 * and compares the ids. A constant is compared only when its top 16 bits, the package and type
 * part, match the generated id, so same-named entries of other types are ignored. A final count
 * keeps the test from passing when the lookups match nothing.
 */
package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.res.Resources;

/** Every resource that the build packs has the id that the code's constant classes hold for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

	/**
	 * Searched by field name; only public static int fields are compared (see field).
	 */
	private static final Class<?>[] CONSTANTS = { DrawableIds.class, LayoutRes.class, XmlResources.class,
			DrawableRes.class, Styles.class, StringRes.class, IntegerValues.class, ViewIds.class, IntegerRes.class,
			IdRes.class, com.telvora.Colors.class, com.telvora.Dimens.class, com.telvora.Drawables.class,
			com.telvora.Ids.class, com.telvora.Integers.class, com.telvora.Layouts.class,
			com.telvora.RawResources.class, com.telvora.Strings.class, com.telvora.Styles.class,
			com.telvora.socialsdk.ColorIds.class, com.telvora.socialsdk.DrawableIds.class,
			com.telvora.socialsdk.StringIds.class, com.telvora.socialsdk.StyleIds.class,
			com.telvora.socialsdk.ViewIds.class };

	@Test
	public void packedResourcesKeepTheConstantIds() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field generated : type.getFields()) {
				int id = generated.getInt(null);
				// R field names have underscores where entry names have dots, so the entry name is
				// converted before comparing; an entry a.b matches field a_b.
				assertEquals(generated.getName(), res.getResourceEntryName(id).replace('.', '_'));
				for (Class<?> constants : CONSTANTS) {
					Field held = field(constants, generated.getName());
					// Comparing id >>> 16 matches package and type, so 0x7f020013 gives 0x7f02,
					// and a string constant that shares a drawable's name is skipped.
					if (held != null && (held.getInt(null) >>> 16) == (id >>> 16)) {
						// The message names the failing constant class and field.
						assertEquals(constants.getName() + "." + held.getName(), held.getInt(null), id);
						checked++;
					}
				}
			}
		}
		// Requires more than 300 matches, so a lookup that finds nothing fails instead of passing
		// vacuously.
		assertTrue(checked > 300);
	}

	/**
	 * Returns null for missing, non-static or non-int fields, so the caller skips them.
	 */
	private static Field field(Class<?> constants, String name) {
		try {
			Field f = constants.getField(name);
			return Modifier.isStatic(f.getModifiers()) && f.getType() == int.class ? f : null;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}
}
