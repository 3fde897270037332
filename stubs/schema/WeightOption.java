package schema;

/** Stand-in for DivKit's font weight of a text (div-font-weight). */
public enum WeightOption { LIGHT, MEDIUM, REGULAR, BOLD }
