package listeners;

/** What the favourites screen needs from the activity. */
public interface FavouriteHost extends MenuHelperHost, SnackbarHost {
}
