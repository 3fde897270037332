package typeface;

/** Stand-in for DivKit's typeface weight that a font provider is asked for. */
public enum FontWeight { LIGHT, MEDIUM, REGULAR, BOLD }
