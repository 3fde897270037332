package layout;

/** Stand-in for the per-view state AndroidX's ViewCompat keeps, under an R8 name. */
public class ViewState {
}
