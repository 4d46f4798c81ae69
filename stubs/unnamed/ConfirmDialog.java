// Stand-in for the material-dialogs library's dialog and its Builder, over android.app.AlertDialog;
// the library's support-library dependencies are not served here. Only the members the app calls.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {
    public AlertDialog alertDialog;

    public ConfirmDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public interface ButtonCallback {
        void onClick(ConfirmDialog dialog, DialogButton which);
    }

    public static class Builder {
        public Context context;
        public int titleRes;
        public int positiveRes;
        public int negativeRes;
        public ButtonCallback positiveCallback;
        public ButtonCallback negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            this.positiveRes = positiveRes;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            this.negativeRes = negativeRes;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        public ConfirmDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleRes);
            final ConfirmDialog dialog = new ConfirmDialog(null);
            // In this stub, pressing a button whose callback was never set throws a
            // NullPointerException, whereas the library simply skips a missing button callback.
            builder.setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    positiveCallback.onClick(dialog, DialogButton.POSITIVE);
                }
            });
            builder.setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    negativeCallback.onClick(dialog, DialogButton.NEGATIVE);
                }
            });
            dialog.alertDialog = builder.show();
            return dialog;
        }
    }
}
