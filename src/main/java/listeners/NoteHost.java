package listeners;

/** What the note screen needs from the activity. */
public interface NoteHost extends MenuHelperHost {
}
