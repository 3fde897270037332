package listeners;

/** What the category screen needs from the activity. */
public interface CategoryHost extends MenuHelperHost {
}
