/*
 * Builds a yes/no alert from five strings stored in its arguments. It reports the chosen button to
 * the host activity, which must implement ResultListener, along with the tag.
 */
package helpers;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes/no question. The answer goes to the hosting activity's onDialogResult with the tag that
 * tells the questions apart.
 */
public class ConfirmDialog extends DialogFragment {
    public interface ResultListener {
        void onDialogResult(Boolean status, String tag);
    }

    public static ConfirmDialog newInstance(String title, String message, String yes, String no, String tag) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("yes", yes);
        args.putString("no", no);
        args.putString("tag", tag);
        ConfirmDialog dialog = new ConfirmDialog();
        // Kept as fragment arguments, which are restored if the dialog is recreated, so the texts
        // and tag survive a rotation.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String tag = args.getString("tag");
        // Cast without a check: a host activity that does not implement ResultListener makes this
        // throw ClassCastException.
        ResultListener listener = (ResultListener) getActivity();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("yes"), (dialog, which) -> listener.onDialogResult(true, tag))
                .setNegativeButton(args.getString("no"), (dialog, which) -> listener.onDialogResult(false, tag))
                .create();
    }
}
