package app.model;

import app.expression.Expression;

/** Stand-in for DivKit's slide transition model: the edge it slides from. */
public class TransitionInfo {

    public enum Direction { LEFT, TOP, RIGHT, BOTTOM }

    public Expression<Direction> direction;
}
