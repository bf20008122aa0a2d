/*
 * Three moral sides under which FighterPersonality values are grouped.
 */
package com.dalravex.entity;

public enum FighterAlignment {
    GOOD, NEUTRAL, BAD
}
