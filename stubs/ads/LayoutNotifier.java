package ads;

/** Stand-in for an ads SDK internal (the SDK can't be had): the app-wide layout notifier. */
public class LayoutNotifier {
}
