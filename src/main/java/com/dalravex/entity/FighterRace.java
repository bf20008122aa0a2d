/*
 * Six races, fixed when a fighter is constructed.
 */
package com.dalravex.entity;

public enum FighterRace {
    HUMAN, SAIYAN, NAMEKIAN, FROST_DEMON, BIO_ANDROID, MAJIN
}
