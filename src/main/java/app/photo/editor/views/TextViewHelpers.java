package app.photo.editor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.view.View;

/**
 * Asks for a text in a dialog and hands it to textViewBinder.
 */
public class TextViewHelpers {

    public interface TextBinder {
        void bind(View itemView, String item);
    }

    public final Activity activity;
    public TextBinder textViewBinder;

    public TextViewHelpers(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog; OK binds the entered text to target unless it is empty, Cancel closes it.
     */
    public AlertDialog askText(final View target) {
        final EditText input = new EditText(activity);
        input.setHint("Enter text");
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = input.getText().toString();
                if (!text.trim().isEmpty() && textViewBinder != null) {
                    textViewBinder.bind(target, text);
                }
            }
        };
        return new AlertDialog.Builder(activity)
                .setTitle("Add text")
                .setView(input)
                .setPositiveButton("OK", ok)
                .setNegativeButton("Cancel", null)
                .show();
    }
}
