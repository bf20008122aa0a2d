/*
 * Four fighting styles, fixed when a fighter is constructed.
 */
package com.dalravex.entity;

public enum FighterArchetype {
    KI_SPECIALIST, MARTIAL_ARTIST, SPEEDSTER, GUARDIAN
}
