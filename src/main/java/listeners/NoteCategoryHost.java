package listeners;

/** What the note category screen needs from the activity. */
public interface NoteCategoryHost extends MenuHelperHost {
}
