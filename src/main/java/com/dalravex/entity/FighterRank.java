/*
 * Ranks carrying a base power, which spawnAt scales randomly.
 */
package com.dalravex.entity;

public enum FighterRank {
    VETERAN(1500);

    public final int basePower;

    FighterRank(int basePower) {
        this.basePower = basePower;
    }
}
