/*
 * Three modes whose int values 0, 1, 2 follow declaration order.
 */
package app.beauty.model;

public enum BeautyMode {
    Normal(0), Advanced(1), SKIN(2);

    public int value;
    BeautyMode(int value){
        this.value=value;
    }
}
