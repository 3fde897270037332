package app.container;

/** Stand-in for a DivKit container that items are added to in order. */
public interface Container {

    void add(Item item);
}
