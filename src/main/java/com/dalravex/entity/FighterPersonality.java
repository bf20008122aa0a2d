/*
 * Personality traits, each tied to one FighterAlignment, with a roll that picks only among traits
 * sharing an alignment.
 */
package com.dalravex.entity;

import static com.dalravex.entity.FighterAlignment.*;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.RandomSource;

public enum FighterPersonality {
    HONORABLE(GOOD), PROTECTIVE(GOOD), CALM(NEUTRAL), AMBITIOUS(NEUTRAL), CRUEL(BAD), ARROGANT(BAD);

    private final FighterAlignment alignment;

    FighterPersonality(FighterAlignment alignment) {
        this.alignment = alignment;
    }

    public FighterAlignment getAlignment() { return alignment; }

    /**
     * The filter keeps declaration order, so with two traits per alignment a draw of 0 gives the
     * first and 1 the second; for BAD, 0 gives CRUEL.
     */
    public static FighterPersonality roll(RandomSource r, FighterAlignment alignment) {
        List<FighterPersonality> options = Arrays.stream(values()).filter(p -> p.alignment == alignment).toList();
        return options.get(r.m_188503_(options.size()));
    }
}
