/*
 * Builds a static table indexed by GameMode ordinal, where BALLS maps to 1, LEVELS maps to 2 and
 * every other entry stays 0. A NoSuchFieldError for either constant is swallowed, which leaves
 * that entry at 0.
 */
package com.telvora.config;

class ModeSwitchMap {
	
    static final int[] $SwitchMap$com$telvora$config$GameMode;

    static
    {
        $SwitchMap$com$telvora$config$GameMode = new int[GameMode.values().length];
        try
        {
            $SwitchMap$com$telvora$config$GameMode[GameMode.BALLS.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$telvora$config$GameMode[GameMode.LEVELS.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
    }
}
