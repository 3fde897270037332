package app.container;

/** Stand-in for an item of a DivKit container. */
public interface Item {
}
