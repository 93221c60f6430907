package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.englishvocabulary.offlinehindi.R;
import com.englishvocabulary.offlinehindi.activity.DetailsActivity;

import app.items.ContentItem;

public class CopyToClipboardListener implements View.OnClickListener {
    public final DetailsActivity activity;

    public CopyToClipboardListener(DetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Copies the current page's title and details as plain text. Html.fromHtml strips the
        // markup, and the two parts are joined with no separator.
        ContentItem data = this.activity.items.get(this.activity.viewPager.getCurrentItem());
        ((ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Text Label", Html.fromHtml(data.title + data.details)));
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
