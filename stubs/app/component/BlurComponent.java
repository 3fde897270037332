package app.component;

/** Stand-in for DivKit's view component that a blur filter renders for. */
public interface BlurComponent {
}
