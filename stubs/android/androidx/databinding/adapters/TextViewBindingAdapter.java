// Stands in for the androidx.databinding runtime (androidx.databinding:baseAdapters): the binding
// adapter behind android:text. It leaves the view alone when the text is unchanged, so a rebind does
// not reset the cursor or fire text watchers.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
