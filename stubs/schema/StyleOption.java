package schema;

/** Stand-in for DivKit's text style, in the framework's Typeface style order. */
public enum StyleOption { NORMAL, BOLD, ITALIC, BOLD_ITALIC }
