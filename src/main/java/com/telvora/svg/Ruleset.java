/*
 * Holds a list of Rule objects that stays null until assigned, with id SvgSerializer.ID_RULESET.
 */
package com.telvora.svg;

import java.util.List;

public class Ruleset implements Team {
    List<Rule> rules;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_RULESET;
    }
}
