// Stand-in for the material-dialogs library's dialog action (which button was pressed); the
// library's support-library dependencies are not served here.
package unnamed;

public enum DialogButton {
    POSITIVE,
    NEGATIVE
}
