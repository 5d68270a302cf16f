/*
 * Six fixed levels whose values run from 0 to 100 in steps of 20.
 */
package app.beauty.model;

public enum BeautyLevel {
    BEAUTY_LEVEL_ZERO(0),
    BEAUTY_LEVEL_ONE(20),
    BEAUTY_LEVEL_TWO(40),
    BEAUTY_LEVEL_THREE(60),
    BEAUTY_LEVEL_FOUR(80),
    BEAUTY_LEVEL_FIVE(100);

    public int value;
    BeautyLevel(int value){ this.value=value;}
}
